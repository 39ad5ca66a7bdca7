package bt.datastruct.stack;

import bt.datastruct.linkedlist.Iterator;
import bt.datastruct.linkedlist.LinkedList;

/**
 * Verem láncolt listával: a teteje a lista eleje.
 */
public class Stack<T> extends LinkedList<T> {

	public void push(T element) {
		insertAtTheBegin(element);
	}

	public T pop() {
		return removeAtTheBegin();
	}

	public T top() {
		return firstElement();
	}

	/**
	 * A tető alatti elem, null, ha nincs.
	 */
	public T underTop() {
		Iterator<T> it = iterator();
		if (!it.hasNext()) {
			return null;
		}
		it.next();
		return it.hasNext() ? it.next() : null;
	}
}
