/*
 * Gives a stored value a comparable key used for searching.
 */
package bt.datastruct.linkedlist;

public interface Element<K> {

	public abstract K key();
}
