/*
 * Keeps a binary max-heap in the leading heapSize slots of a Vector, with the children of index i
 * at 2i+1 and 2i+2. kupacol sifts one element down until neither child is larger. buildHeap
 * applies it bottom-up over the whole heap. insertIntoHeap moves smaller parents down along the
 * path to the root, and PopMax moves the last heap element to the root and sifts it down.
 */
package bt.datastruct.heap;

import java.util.Collections;
import java.util.Vector;

public class Heap <T extends Comparable<T>> {
	
	protected Vector<T> A;
	/**
	 * Number of leading Vector slots that belong to the heap; PopMax shrinks it without removing
	 * elements from the Vector.
	 */
	protected int heapSize;
	
	public Heap(int capacity) {
		this(new Vector<T>(capacity));
	}
	
	public Heap(Vector<T> A) {
		this.A = A;
		heapSize = A.size();
	}
	
	public int heapSize() {
		return heapSize;
	}
	
	public void heapSize(int heapSize) {
		this.heapSize = heapSize;
	}
	
	public void buildHeap() {
		// Starts at the last node that has a child: for heapSize 10, i runs from 4 down to 0, so
		// both subtrees of i are already heaps when i is sifted.
		for (int i=heapSize()/2-1; i>=0; i--)
			kupacol(i);
	}
	
	// kupacépítés az elemek egyenkénti beszúrásával
	public void buildHeap2() {
		int size=heapSize();
		heapSize(1);
		for (int i=1; i<size; i++)
			insertIntoHeap(A.elementAt(i));
	}
	
	public void kupacol(int i) {
		int l = Left(i);
		int r = Right(i);
		int greater;
		// Picks the largest of i and its existing children; on equal values i is kept, so no swap
		// happens.
		if (l < heapSize() && A.elementAt(l).compareTo(A.elementAt(i)) > 0)
				greater = l;
		else greater = i;
		if ((r<heapSize()) && A.elementAt(r).compareTo(A.elementAt(greater)) > 0)
				greater = r;
		if (greater != i) {
			Swap(i, greater);
			kupacol(greater);
		}
	}
	
	public void insertIntoHeap(T element) {
		heapSize(heapSize()+1);
		int i = heapSize()-1;
		A.addElement(null);
		// Parents are shifted down instead of swapped, so element is written only once, into its
		// final slot.
		while ((i>0) && (A.elementAt( Parent(i)) .compareTo(element) < 0)) {
			A.setElementAt(A.elementAt(Parent(i)), i);
			i=Parent(i);
		}
		A.setElementAt(element, i);
	}
	
	public T Maximum() {
		if (heapSize()<1) return null;
		return A.firstElement();
	}
	
	public T PopMax() {
		if (heapSize()<1) return null;
		T max = A.firstElement();
		// Overwrites the root with the last heap element; with heapSize 1 this copies the root
		// onto itself and the heap becomes empty.
		A.setElementAt(A.elementAt(heapSize()-1), 0);
		heapSize(heapSize()-1);
		kupacol(0);
		return max;
	}

	public void Swap(int i1, int i2) {
		T tmp=A.elementAt(i1);
		A.setElementAt(A.elementAt(i2),i1);
		A.setElementAt(tmp,i2);
	}

	public int Root() { return 0; }
	
	public int Parent(int index) { return (index-1)/2; }
	
	public int Left(int index) { return 2*index+1; };
	
	public int Right(int index) { return 2*(index+1); };

	
	
public static void main(String[] args) {
	
	Integer[] array = {2, 8, 10, 14, 9, 1, 3, 16, 7, 4};
	Vector<Integer> v = new Vector<Integer>(array.length);
	Collections.addAll(v, array);
	System.out.println(v);
	
	Heap<Integer> kupac = new Heap<Integer>(v);
	kupac.buildHeap();
	
	System.out.println(v);
}

}
