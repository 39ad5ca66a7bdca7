package bt.algorithms.sorting.comparing;

import java.util.Arrays;

public class ShellSorting<T extends Comparable<T>> extends Sorting<T> 
{
	// The array to be sorted
	protected T[] A;

	public ShellSorting(T[] A) 
	{
		this.A = A;
	}

	// Identifies this sortingfunction
	public String getName() 
	{
		return "Shell";
	}

	// Sorts the array.
	public void sort() 
	{
		// Gaps halve down to 1: n = 8 gives 4, 2, 1. The final gap-1 pass is a plain insertion
		// sort, so the result is sorted whatever the earlier gaps did.
		int n = A.length;
		// Start with a big gap, then reduce the gap
		for (int gap = n/2; gap > 0; gap /= 2)
        {
            // Do a gapped insertion sort for this gap size.
            // The first gap elements a[0..gap-1] are already in gapped order
            // keep adding one more element until the entire array is gap sorted 
            for (int i = gap; i < n; i += 1)
            {
                // add a[i] to the elements that have been gap sorted
                // save a[i] in temp and make a hole at position i
                T key = A[i];
 
                // shift earlier gap-sorted elements up until the correct location for a[i] is found
                int j = i;
                // j >= gap keeps j - gap from going below zero.
                while (j >= gap  &&  greater(A[j - gap], key))
                {
                    A[j] = A[j - gap];
                    j -= gap;
                }
                 
                //  put temp (the original a[i]) in its correct location
                A[j] = key;
            }
        }
	}

	// Main method; i.e. program entry point.
	public static void main(String[] args) 
	{
		Integer[] array = { 5, 3, 2, 6, 4, 1, 3, 7 };

		System.out.println(Arrays.toString(array));
		
		Sorting<Integer> rendezes = new ShellSorting<Integer>(array);
		rendezes.sort();
		
		System.out.println(Arrays.toString(array));
	}
}
