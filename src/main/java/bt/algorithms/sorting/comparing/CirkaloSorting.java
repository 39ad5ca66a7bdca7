/*
 * Sorts an array in place by recursion on overlapping ranges: first two thirds, last two thirds,
 * then first two thirds again.
 */
package bt.algorithms.sorting.comparing;

import java.util.Arrays;

public class CirkaloSorting<T extends Comparable<T>> extends Sorting<T> 
{
	// The array to be sorted
	protected T[] A;

	public CirkaloSorting(T[] A) 
	{
		this.A = A;
	}

	// Identifies this sortingfunction
	
	public String getName() 
	{
		return "Cirkalo";
	}

	// Sorts the array.
	public void sort() 
	{
		sort(0, A.length - 1);
	}

	protected void sort(int i, int j) 
	{
		if (greater(A[i],A[j]))
		{
			swap(A,i,j);
		}
			
		// Ranges of one or two elements are already ordered by the end swap above.
		if (i + 1 >= j) 
		{
			return;
		}
		
		// For i = 0 and j = 7, k = 8 / 3 = 2, giving calls on 0..5, 2..7 and 0..5.
		int k = (j - i + 1) / 3;
		
		sort(i, j - k);
		sort(i+k, j);
		sort(i, j - k);
	}

	// Main method; i.e. program entry point.
	public static void main(String[] args)
	{
		Integer[] array = { 5, 3, 2, 6, 4, 1, 3, 7 };

		System.out.println(Arrays.toString(array));
		
		CirkaloSorting<Integer> rendezes = new CirkaloSorting<Integer>(array);
		rendezes.sort();
		
		System.out.println(Arrays.toString(array));
	}
}
