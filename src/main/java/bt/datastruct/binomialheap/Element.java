/*
 * Adds the key setter and lowest-key value that decreaseKey and remove rely on.
 */
package bt.datastruct.binomialheap;

public interface Element<K> extends bt.datastruct.linkedlist.Element<K> {
	public void key(K newKey);
	
	public K minimalKey();
}
