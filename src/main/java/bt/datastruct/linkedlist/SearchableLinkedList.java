/*
 * List of keyed elements searched linearly from the front, where the first matching key wins.
 */
package bt.datastruct.linkedlist;

public class SearchableLinkedList <T extends Element<K>, K extends Comparable<K>> 
extends LinkedList<T> {
	
	public T search(K key) {
		// With no match search2 returns nil, so this returns null.
		return search2(key).element;
	}
	
	private ListElement<T> search2(K key) {
		ListElement<T> x = nil.next;
		while (x!=nil && key.compareTo(x.element.key())!=0)
			x = x.next;	
		return x;
	}
	
	
	public void remove(K key) {
		ListElement<T> le = search2(key);
		if (le != nil)
			super.remove(le);
	}
}
