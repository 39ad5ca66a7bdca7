/*
 * Deals elements onto piles, then repeatedly takes the pile with the smallest top from a priority
 * queue. A pile only receives values no larger than its top, so pile tops stay ascending left to
 * right and a binary search finds the target pile. For 7 3 5 1 4 8 2 the piles are [7,3,1],
 * [5,4,2], [8].
 */
package bt.algorithms.sorting.comparing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Stack;

public class PatienceSorting<T extends Comparable<T>> extends Sorting<T> 
{
	// The array to be sorted
	private T[] A;

	public PatienceSorting(T[] A) 
	{
		this.A = A;
	}

	// Identifies this sortingfunction
	public String getName() 
	{
		return "Passziansz";
	}

	// Sorts the array.
	public void sort() 
	{
		List<Pile<T>> piles = new ArrayList<Pile<T>>();
		
		for (T x : A)
		{
			Pile<T> newPile = new Pile<T>();
			newPile.push(x);
			int i = Collections.binarySearch(piles, newPile);
			// A negative result encodes -(insertion point) - 1. The ~ operator turns it back into
			// the index of the first pile whose top is at least x.
			i = i < 0 ? ~i : i;
			if (i != piles.size())
			{
				piles.get(i).push(x);
			}
			else
			{
				piles.add(newPile);
			}
		}
		PriorityQueue<Pile<T>> heap = new PriorityQueue<Pile<T>>(piles);
		for (int c = 0; c < A.length; c++)
		{
			// The pile leaves the queue before pop changes its top and is offered again
			// afterwards, so the queue never orders by a stale key.
			Pile<T> smallPile = heap.poll();
			A[c] = smallPile.pop();
			if (!smallPile.isEmpty())
			{
				heap.offer(smallPile);
			}
		}
	}

	// Secondary class
	private static class Pile<T extends Comparable<T>> extends Stack<T> implements Comparable<Pile<T>> 
	{
		/**
		 * Piles compare by their top element, for both the binary search and the queue.
		 */
		@Override
		public int compareTo(Pile<T> y) 
		{
			return peek().compareTo(y.peek());
		}
	}
	
	public static void main(String[] args)
	{
		Integer[] A = { 7, 3, 5, 1, 4, 8, 2 };
		PatienceSorting<Integer> sorting = new PatienceSorting<Integer>(A);
		sorting.sort();
		System.out.println(Arrays.toString(sorting.A));
	}
}
