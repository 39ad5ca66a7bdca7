package bt.algorithms.sorting.comparing;

import bt.datastruct.heap.Heap;

import java.util.Collections;
import java.util.Vector;

public class HeapSorting<T extends Comparable<T>> extends Sorting<T> 
{
	// The array to be sorted
	private Vector<T> A;

	public HeapSorting(Vector<T> A) 
	{
		this.A = A;
	}

	// Identifies this sorting function
	public String getName() 
	{
		return "Kupac";
	}

	// Sorts the array.
	public void sort() 
	{
		Heap<T> heap = new Heap<T>(A);
		heap.buildHeap();
		// Each step swaps the root with the last heap element, shrinks the heap by one and
		// restores the heap from the root. A single remaining element needs no step.
		for (int i = A.size() - 1; i >= 1; i--)
		{
			heap.Swap(0, i);
			heap.heapSize(heap.heapSize() - 1);
			heap.kupacol(0);
		}
	}

	// Main method; i.e. program entry point.
	public static void main(String[] args) 
	{
		Integer[] array = { 4, 1, 3, 2, 16, 9, 10, 14, 8, 7 };
		Vector<Integer> v = new Vector<Integer>();

		Collections.addAll(v, array);
		
		System.out.println(v);
		
		HeapSorting<Integer> rendezes = new HeapSorting<Integer>(v);
		rendezes.sort();
		
		System.out.println(v);
	}
}
