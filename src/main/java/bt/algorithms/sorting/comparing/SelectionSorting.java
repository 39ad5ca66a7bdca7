package bt.algorithms.sorting.comparing;

import java.util.Arrays;

/*
Complexity Analysis of Selection Sort:
Time Complexity: O(n2) as there are two nested loops.
Auxiliary Space: O(1)
The good thing about selection sort is it never makes more than O(n) swaps and can be 
useful when memory write is a costly operation. 
*/
public class SelectionSorting<T extends Comparable<T>> extends Sorting<T> 
{
	private T[] A;

	public SelectionSorting(T[] A) 
	{
		this.A = A;
	}

	// Identifies this sortingfunction
	public String getName() 
	{
		return "Selection";
	}

	// Sorts the array.
	public void sort() 
	{
		// Exactly one swap per outer step, at most n - 1 in all; the last element needs no step. A
		// swap can carry A[i] past equal keys, so their order may change.
		int n = A.length;
		// One by one move boundary of unsorted subarray
        for (int i = 0; i < n-1; i++)
        {
            // Find the minimum element in unsorted array
            int min_idx = i;
            for (int j = i + 1; j < n; j++)
            {
            	// A strict comparison keeps the first of several equal minima.
            	if (less(A[j], A[min_idx]))
                {
                    min_idx = j;
                }
            }
            // Swap the found minimum element with the first element
            swap(A, min_idx, i);
        }
	}

	// Main method; i.e. program entry point.
	public static void main(String[] args) 
	{
		String[] stringArray = { "g", "b", "e", "z", "p", "t", "c", "v" };
		
		System.out.println(Arrays.toString(stringArray));
		
		Sorting<String> rendezes = new SelectionSorting<String>(stringArray);
		rendezes.sort();
		
		System.out.println(Arrays.toString(stringArray));
	}
}
