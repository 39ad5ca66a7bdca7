/*
 * Walks a LinkedList's values forward or backward, stopping when it reaches the sentinel; remove
 * is unsupported.
 */
package bt.datastruct.linkedlist;

public class Iterator<T> implements java.util.Iterator<T> {

	private LinkedList.ListElement<T> next;
	private LinkedList.ListElement<T> nil;
	private boolean reverse;
	
	Iterator(LinkedList<T> lista, boolean reverse) {
		this.reverse = reverse;
		nil = lista.nil;
		if (!reverse) next = nil.next;
		else next = nil.prev;
	}

	@Override
	public boolean hasNext() {
		if (next != nil)
			return true;
		return false;
	}

	@Override
	public T next() {
		// There is no end check: calling next at the end returns the sentinel's null element and
		// wraps around.
		T elem = next.element;
		if (!reverse) next = next.next;
		else next = next.prev;
		return elem;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
