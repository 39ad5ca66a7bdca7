/*
 * Merge sort that hands short ranges to insertion sort. Both sorters are built on the same array,
 * so insertSorting.sort(p, r) works directly on the ranges MergeSorting splits off.
 */
package bt.algorithms.sorting.comparing;

import java.util.Arrays;

public class InsertMergeSorting<T extends Comparable<T>> extends MergeSorting<T>
{
	private int k;
	private InsertSorting<T> insertSorting;
	
	public InsertMergeSorting(T[] A, int k)
	{
		super(A);
		this.k = k;
		this.insertSorting = new InsertSorting<T>(A);
	}
	
	// Identifies this sortingfunction
	public String getName() 
	{
		return "Beszuro-osszefesulo rendezes";
	}
	
	protected void sort(int p, int r) 
	{
		int db = r - p + 1;
		// super.sort recurses through this override, so every range of length 2..k-1 is insertion
		// sorted. With k = 5 and 8 elements, halves 0..3 and 4..7 are insertion sorted, then
		// merged. Length 1 falls through to super.sort, which does nothing.
		if (db > 1 && db < k)
		{
			insertSorting.sort(p, r);
		}
		else
		{
			super.sort(p, r);
		}
	}
	
	// Main method; i.e. program entry point.
	public static void main(String[] args) 
	{
		String[] stringArray = { "g", "b", "e", "z", "p", "t", "c", "v" };
		
		System.out.println(Arrays.toString(stringArray));
		
		InsertMergeSorting<String> rendezes = new InsertMergeSorting<String>(stringArray, 5);
		rendezes.sort();
		
		System.out.println(Arrays.toString(stringArray));
	}
}
