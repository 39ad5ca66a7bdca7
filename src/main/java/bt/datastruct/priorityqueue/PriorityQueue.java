/*
 * Max-priority queue that passes every operation to a Heap created with a fixed capacity. The main
 * method inserts integers, pops one, and then drains the rest while Maximum() is non-null.
 */
package bt.datastruct.priorityqueue;

import bt.datastruct.heap.Heap;

public class PriorityQueue<T extends Comparable<T>> {

	protected Heap<T> heap;
	
	public PriorityQueue(int capacity) {
		heap = new Heap<T>(capacity);
	}
	
	public void Insert(T elem) {
		heap.insertIntoHeap(elem);
	}
	
	public T Maximum() {
		return heap.Maximum();
	}
	
	public T PopMax() {
		return heap.PopMax();
	}
	
	public static void main(String args[]) {

		PriorityQueue<Integer> sor = new PriorityQueue<Integer>(20);
		sor.Insert(3);
		
		sor.Insert(1);
		sor.Insert(5);
		System.out.println(sor.PopMax());
		sor.Insert(2);
		sor.Insert(9);
		sor.Insert(3);

		while (sor.Maximum() != null) {
			System.out.println(sor.PopMax());
		}	
	}

}
