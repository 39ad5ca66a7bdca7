/*
 * Sorts an array in place by insertion. sort(p, r) also serves other sorts as a range sorter and
 * touches only the inclusive range p..r.
 */
package bt.algorithms.sorting.comparing;

import java.util.Arrays;

public class InsertSorting<T extends Comparable<T>> extends Sorting<T> 
{
	// The array to be sorted
	private T[] A;

	public InsertSorting(T[] A)
	{
		this.A = A;
	}

	// Identifies this sortingfunction
	public String getName() 
	{
		return "Beszuro rendezes";
	}

	// Sorts the array.
	public void sort() 
	{
		sort(0, A.length - 1);
	}

	public void sort(int p, int r) 
	{
		for (int j = p + 1; j <= r; j++)
		{
			T key = A[j];
			int i = j - 1;
			// Shifts each larger element one slot right, and stopping at equal ones keeps the sort
			// stable. For [3, 5, 2] with key 2, both 5 and 3 shift and 2 lands at index 0.
			while (i >= p && greater(A[i],key))
			{
				A[i + 1] = A[i];
				i = i - 1;
			}
			A[i + 1] = key;
		}
	}

	// Main method; i.e. program entry point.
	public static void main(String[] args) 
	{
		String[] stringArray = { "g", "b", "e", "z", "p", "t", "c", "v" };
		
		System.out.println(Arrays.toString(stringArray));
		
		InsertSorting<String> rendezes = new InsertSorting<String>(stringArray);
		rendezes.sort();
		
		System.out.println(Arrays.toString(stringArray));
	}
}
