package bt.algorithms;

import bt.algorithms.sorting.comparing.FastSorting;
import bt.algorithms.sorting.comparing.InsertSorting;
import bt.algorithms.sorting.comparing.RandomFastSorting;

import java.util.Arrays;

/**
 * Selecting algorithms.
 * @param <T> The desired type.
 */

public class Selecting<T extends Comparable<T>> {

	/**
	 * Elements.
	 */
	
	private T[] coll;
	
	/**
	 * Constructor.
	 * @param coll Elements.
	 */
	
	public Selecting(T[] coll) {
		// The array is kept by reference. randomSelectMin and selectMin reorder its elements in
		// place.
		this.coll = coll;
	}
	
	/**
	 * Find the minimum from array.
	 * @return The minimum or null if the array is empty.
	 */
	
	public T minimum() {
		if (coll.length == 0) {
			return null;
		}
		T min = (T)coll[0];
		for (int i = 1; i < coll.length; i++) {
			T act = (T)coll[i];
			// Strict comparison keeps the first of equal minima. The same holds for maxima below.
			if (min.compareTo(act) > 0) {
				min = act;
			}
		}
		return min;
	}
	
	/**
	 * Find the maximum from array.
	 * @return The maximum or null if the array is empty.
	 */
	
	public T maximum() {
		if (coll.length == 0) {
			return null;
		}
		T max = (T)coll[0];
		for (int i = 1; i < coll.length; i++) {
			T act = (T)coll[i];
			if (max.compareTo(act) < 0) {
				max = act;
			}
		}
		return max;
	}
	
	/**
	 * Find the minimum and maximum from array.
	 * @param minmax Output array of length at least 2, minmax[0] is the min,
	 * minmax[1] is the max, both set to null if the array is empty.
	 * @ideas Only 3n/2 while two separate values would be 2n.
	 * Split the array and use either minimum, or maximum element after comparing
	 * a pair of elements.
	 */
	
	public void minmax(T[] minmax) {
		if (coll.length == 0) {
			minmax[0] = minmax[1] = null;
			return;
		}
		if (coll.length == 1) {
			minmax[0] = minmax[1] = coll[0];
			return;
		}
			
		T max = null;
		T min = null;
		// Each pair is compared once. Its smaller element is then checked against min, its larger
		// against max. That is 3 comparisons per 2 elements: 6 elements take 7 instead of 10.
		if (coll[0].compareTo(coll[1]) < 0) {	// The array has at least two elements here
			min = (T)coll[0];
			max = (T)coll[1];
		} else {
			min = (T)coll[1];
			max = (T)coll[0];
		}
		
		for (int i = 2; i < coll.length; i += 2) {
			T actMin = null;
			T actMax = null;
		
			// With an odd length, the last element stands alone and serves as both candidates.
			if (i + 1 < coll.length) {
				if (coll[i].compareTo(coll[i + 1]) < 0) {
					actMin = (T)coll[i];
					actMax = (T)coll[i + 1];
				} else {
					actMin = (T)coll[i + 1];
					actMax = (T)coll[i];
				}
			} else {
				actMin = (T)coll[i];		// The last value
				actMax = (T)coll[i];
			}
			
			if (min.compareTo(actMin) > 0) {
				min = actMin;
			}
			
			if (max.compareTo(actMax) < 0) {
				max = actMax;
			}
			
		}
		
		minmax[0] = min;
		minmax[1] = max;
		
	}
	
	/**
	 * The i-th smallest element from the array (randomized algorithm).
	 * @param i i smallest element from the given array. i must be positive.
	 * The method does not check if i <= coll.length.
	 * @return The i-th smallest element.
	 */
	
	public T randomSelectMin(int i) {
		if (coll.length == 0) {
			return null;
		}
		// i is 1-based: i = 1 gives the minimum.
		return randomSelectMin(0, coll.length - 1, i);
	}
	
	private T randomSelectMin(int p, int r, int i) {
		if (p == r) {
			return (T)coll[p];
		}
		int q = (new RandomFastSorting<T>(coll)).randomSplit(p, r);
		// k counts the elements in p..q. If i is beyond them, the search skips those k and
		// continues on the right. For example, p = 0, q = 2, i = 4 asks for the 1st smallest of
		// 3..r.
		int k = q - p + 1;
		if (i <= k) {
			return (T)randomSelectMin(p, q, i);
		} else {
			return (T)randomSelectMin(q + 1, r, i - k);
		}
		
	}
	
	/**
	 * The i-th smallest element from the array (deterministic algorithm).
	 * @param i i smallest element from the given array. i must be positive.
	 * The method does not check if i <= coll.length.
	 * @return The i-th smallest element.
	 * @ideas The quicksort's partitoning idea can be exploited. Approach:
	 * 1. Find a good split element x and split the array
	 * 2. if x is the i-th element then return with x, otherwise recurse to
	 *    i-th on the appropriate category.
	 */
	
	public T selectMin(int i) {
		if (coll.length == 0) {
			return null;
		}
		return selectMin(0, coll.length - 1, i);
	}
	
	/**
	 * The i-th smallest element from the array (deterministic algorithm).
	 * Finds i in the range p..r.
	 * @param p Begin.
	 * @param r End, including.
	 * @param i i smallest element from the given array [p..r].
	 * The method does not check if i <= coll.length.
	 * @return The i-th smallest element.
	 */
	
	private T selectMin(int p, int r, int i) {
		if (p == r) {
			return (T)coll[p];
		}
		T median = selectMedian(coll, p, r);
		FastSorting<T> sort = new FastSorting<>(coll);
		int index = sort.split(median, p, r);
		// Same 1-based counting as in randomSelectMin: k elements fall in p..index.
		int k = index - p + 1;
		if (i <= k) {
			return (T)selectMin(p, index, i);
		} else {
			return (T)selectMin(index + 1, r, i - k);
		}
		
	}
	
	/**
	 * Segédfüggvény a selectMin()-hoz.
	 * @param coll A rendezendő sorozat a p..r tartományban.
	 * @param p Kezdőindex.
	 * @param r Végindex.
	 * @return Az ötös csoportok mediánjainak mediánja.
	 */
	
	private T selectMedian(T []coll, int p, int r) {
		
		int length = r - p + 1;
		// There are length / 5 + 1 groups, so 6 elements give 2 groups.
		int groups = length / 5 + 1;		// Csoportok száma
		// A generic T[] cannot be created. The cast at the recursive call works because T erases
		// to Comparable.
		Comparable []medians = new Comparable[groups];

		for (int k = 0; k < groups; k++) {
			int si = p + k * 5;				// Csoport eleje
			int ei = Math.min(si + 5, p + length - 1);		// Csoport vége
			InsertSorting<T> sort = new InsertSorting<>(coll);
			sort.sort(si, ei);
			// This is the middle index of the sorted group.
			T median = coll[(ei + si) / 2];
			medians[k] = median;

		}

		if (medians.length == 1) {
			return (T)medians[0];
		} else {	// Rekurzió
			// Each level shrinks the array to length / 5 + 1 medians, so the recursion ends with
			// one, for example 12 → 3 → 1.
			return selectMedian((T[])medians, 0, medians.length - 1);
		}

	}
	
	public static void main(String[] args) {
		
		Integer c[] = new Integer[] { 1, 6, 4, 8, 3, 2 };
		
		System.out.println(Arrays.toString(c));
		
		Selecting<Integer> k = new Selecting<>(c);
		
		System.out.println("Minimum: " + k.minimum());
		System.out.println("Maximum: " + k.maximum());
		
		Integer[] minmax = new Integer[2];
		k.minmax(minmax);
		System.out.println("Minmax: " + Arrays.toString(minmax));
		// randomSelectMin has already reordered c here. selectMin still finds the same 4th
		// smallest value.
		System.out.println("3. legkisebb: " + k.randomSelectMin(3));	// 3
		System.out.println("4. legkisebb: " + k.selectMin(4));	// 4
	}
	
}
