/*
 * Circular doubly linked list built around one sentinel node, nil, whose next is the first element
 * and whose prev is the last. An empty list has nil linked to itself. Every node therefore has
 * non-null neighbours, so insertions and removals rewire pointers without null checks. The
 * iterators and toString walk from nil until they come back to it.
 */
package bt.datastruct.linkedlist;

public class LinkedList<T> implements Cloneable {

	public static class ListElement<TL> {
		
		ListElement<TL> next;
		ListElement<TL> prev;
		public TL element;
		
		public ListElement(TL element) {
			this.element = element;
		}
	}
	
	
	/**
	 * Sentinel node whose element is null.
	 */
	protected ListElement<T> nil = null;
	
	public LinkedList() {
		nil = new ListElement<T>(null);
		nil.next = nil;
		nil.prev = nil;
	}

	
	
	public boolean isEmpty() {
		if (nil.next == nil)
			return true;
		return false;
	}
	
	public void insertAtTheBegin(T element) {

		ListElement<T> le = new ListElement<T>(element);
		// On an empty list nil.next is nil itself, so these steps make le both the first and the
		// last node.
		le.next = nil.next;
		nil.next.prev = le;
		nil.next = le;
		le.prev = nil;
	}

	public void insertAtTheEnd(T element) {

		ListElement<T> le = new ListElement<T>(element);
		le.prev = nil.prev;
		nil.prev.next = le;
		nil.prev = le;
		le.next = nil;
	}

	/**
	 * le2 must be a node of this list; passing nil inserts at the end.
	 */
	public void insertBefore(ListElement<T> le2, T element) {
		
		ListElement<T> le = new ListElement<T>(element);
		le.prev = le2.prev;
		le.next = le2;
		le2.prev.next = le;
		le2.prev = le;
	}
	
	public void insertAfter(ListElement<T> le2, T element) {
		
		ListElement<T> le = new ListElement<T>(element);
		le.next = le2.next;
		le.prev = le2;
		le2.next.prev = le;
		le2.next = le;
	}
	
	
	/**
	 * The removed node keeps its own links; it just becomes unreachable from the list.
	 */
	public void remove(ListElement<T> le) {
		
		le.prev.next = le.next;
		le.next.prev = le.prev;
	}

	public void removeAll() {
		while (!isEmpty()) 
			removeAtTheBegin();
	}
	
	/**
	 * On an empty list this returns nil's null element, and remove(nil) leaves the list unchanged.
	 */
	public T removeAtTheBegin() {
		
		T value = firstElement();
		remove(nil.next);
		return value;
	}

	
	public T removeAtTheEnd() {
		
		T value = lastElement();
		remove(nil.prev);
		return value;
	}	

	
	public T firstElement() {
		return nil.next.element;
	}
	
	public T lastElement() {
		return nil.prev.element;
	}	
	
	
	public Iterator <T> iterator() {
		return iterator(false);
	} 
	
	public Iterator <T> iterator(boolean reverse) {
		return new Iterator<T>(this, reverse);
	}

	public ListElementIterator<T> listElementIterator() {
		return listElementIterator(false);
	} 
	
	public ListElementIterator<T> listElementIterator(boolean reverse) {
		return new ListElementIterator<T>(this, reverse);
	}
	
	
	
	@Override 
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		for (ListElement<T> x=nil.next; x!=nil; x=x.next) {
			// Puts a separator before every element except the first; a null element would throw
			// on toString.
			if (x != nil.next)	sb.append(", ");
			sb.append(x.element.toString());
		}
		sb.append(")");
		return sb.toString();
	}
	

	@Override 
	// shallow copy
	public LinkedList<T> clone() {
		// Object.clone copies only the nil reference, so the copy shares the sentinel and every
		// node with this list, and an insertion into one shows up in the other.
		try {
			return (LinkedList<T>) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Appends three strings, printing the last one each time, then removes from the end until the
	 * list prints as ().
	 */
	public static void main(String[] args) {

		LinkedList<String> l = new LinkedList<String>();
		l.insertAtTheEnd("a");
		System.out.println(l.lastElement());
		l.insertAtTheEnd("b");
		System.out.println(l.lastElement());
		l.insertAtTheEnd("c");
		System.out.println(l.lastElement());
		System.out.println(l);
		
		l.removeAtTheEnd();
		System.out.println(l);
		l.removeAtTheEnd();
		System.out.println(l);
		l.removeAtTheEnd();
		System.out.println(l);
	}
	

	
}
