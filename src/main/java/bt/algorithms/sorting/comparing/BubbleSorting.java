/*
 * Sorts an array in place with bubble sort, swapping adjacent out-of-order pairs through the
 * Sorting helpers.
 */
package bt.algorithms.sorting.comparing;

import java.util.Arrays;

public class BubbleSorting<T extends Comparable<T>> extends Sorting<T> 
{
	protected T[] A;

	public BubbleSorting(T[] A) 
	{
		this.A = A;
	}

	// Identifies this sortingfunction	
	public String getName() 
	{
		return "Bubble";
	}

	// Sorts the array.
	public void sort() 
	{
		int n = A.length;
		for (int i = 0; i < n - 1; i++)
		{
			// After pass i the i + 1 largest values already sit at the end, so the scan stops
			// before them.
			for (int j = 0; j < n - i - 1; j++)
			{
				// Strict greater leaves equal neighbours in order, which keeps the sort stable.
				if (greater(A[j],A[j+1]))
				{
					swap(A,j+1,j);
				}
			}
		}
	}

	// Main method; i.e. program entry point.
	public static void main(String[] args) 
	{
		Integer[] array = { 5, 3, 2, 6, 4, 1, 3, 7 };

		System.out.println(Arrays.toString(array));
		Sorting<Integer> rendezes = new BubbleSorting<Integer>(array);
		rendezes.sort();
		System.out.println(Arrays.toString(array));
	}
}
