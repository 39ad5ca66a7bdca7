/*
 * Quicksort from FastSorting with a random pivot. Overriding split makes the inherited sort loop
 * call randomSplit, which moves a randomly picked element to p and then runs the Hoare partition.
 */
package bt.algorithms.sorting.comparing;

import bt.math.RandomGenerator;

import java.util.Arrays;

public class RandomFastSorting<T extends Comparable<T>> extends FastSorting<T> 
{
	public RandomFastSorting(T[] A) 
	{
		super(A);
	}

	// Identifies this sortingfunction
	public String getName() 
	{
		return "VeletlenGyors";
	}

	protected int split(int p, int r) 
	{
		return randomSplit(p, r);
	}

	public int randomSplit(int p, int r) 
	{
		int i = strazsa(p, r);
		// The Hoare partition uses A[p] as its pivot, so the picked element must be moved there
		// first.
		swap(A, p, i); // csere
		// Calling split here instead of super.split would reenter randomSplit without end.
		return super.split(p, r); // Particionalas
	}

	protected int strazsa(int p, int r) 
	{
		return RandomGenerator.nextInt(p, r);
	}

	// Main method; i.e. program entry point.
	
	public static void main(String[] args) 
	{
		Integer[] array = { 5, 3, 2, 6, 4, 1, 3, 7 };

		System.out.println(Arrays.toString(array));
		
		RandomFastSorting<Integer> rendezes = new RandomFastSorting<Integer>(array);
		rendezes.sort();
		
		System.out.println(Arrays.toString(array));
	}
}
