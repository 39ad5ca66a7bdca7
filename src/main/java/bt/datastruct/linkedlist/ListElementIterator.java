/*
 * Same walk as Iterator, but it yields the nodes themselves, which can be passed to insertBefore,
 * insertAfter or remove.
 */
package bt.datastruct.linkedlist;

public class ListElementIterator<T> implements java.util.Iterator<LinkedList.ListElement<T>> {

	private LinkedList.ListElement<T> next;
	private LinkedList.ListElement<T> nil;
	private boolean reverse;
	
	ListElementIterator(LinkedList<T> lista, boolean reverse) {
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
	public LinkedList.ListElement<T> next() {
		// The cursor moves on before the node is returned, and remove leaves a node's links
		// intact, so removing the returned node does not break the walk.
		LinkedList.ListElement<T> elem = next;
		if (!reverse) next = next.next;
		else next = next.prev;
		return elem;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
