package bt.algorithms.sorting.comparing;

import java.util.Arrays;

public class FastSorting<T extends Comparable<T>> extends Sorting<T> 
{
	// The array to be sorted
	protected T[] A;

	public FastSorting(T[] A) 
	{
		this.A = A;
	}

	// Identifies this sortingfunction
	public String getName() 
	{
		return "Gyors";
	}

	// Sorts the array.
	public void sort() 
	{
		sort2(0, A.length - 1);
	}

	protected void sort(int p, int r) 
	{
		if (p < r)
		{
			int q = split(p, r);
			sort(p, q); // rekurzivan rendezi az also reszt
			sort(q + 1, r); // rekurzivan rendezi a felso reszt
		}
	}

	/**
	 * Recurses only on the lower part and loops on the upper part, in place of a second recursive
	 * call.
	 */
	protected void sort2(int p, int r) 
	{
		while (p < r)
		{
			int q = split(p, r);
			sort2(p, q); // rekurzivan rendezi az also reszt
			p = q + 1;
		}
	}

	protected int split(int p, int r) 
	{
		return split(A[p], p, r);
	}

	// Hoare particionlas
	public int split(T x, int p, int r) 
	{
		// Hoare partition around x. With x = A[p], it returns j in [p, r) with every element of
		// [p, j] <= x <= every element of [j+1, r]. That is why q is not excluded from either
		// recursive call.
		int i = p - 1; // Az AL utolso pozicioja
		int j = r + 1; // A AF elso pozicioja
		while (true)
		{
			do { --j; } while (greater(A[j],x));

			do { i++; } while (less(A[i],x));
			
			if (i < j)
			{
				swap(A, i, j);
			}
			else
			{
				return j;
			}
		}
	}

	// Lomuto particionlas 
	protected int lomutos_split(int p, int r) 
	{
		T x = A[r]; // A csere elem
		int i = p - 1; // Az AL utolso pozicioja
		for (int j = p; j <= r; j++) // A [p,r] tartomany bejarasa
		{
			// Ha kisebb mint az x akkor a pozicioja utan allo AL-be erkezik!
			if (lessEquals(A[j],x)) 
			{
				i++;
				swap(A, i, j);
			}
		}
		// When every element is <= x, i reaches r. Returning r - 1 keeps both parts non-empty.
		if (i < r)
		{
			return i;
		}
		else
		{
			return i - 1;
		}
	}

	// Main method; i.e. program entry point.
	public static void main(String[] args) 
	{
		Integer[] array = { 5, 3, 2, 6, 4, 1, 3, 7 };

		System.out.println(Arrays.toString(array));
		
		FastSorting<Integer> rendezes = new FastSorting<Integer>(array);
		rendezes.sort();
		
		System.out.println(Arrays.toString(array));
	}
}
