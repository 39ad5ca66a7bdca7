/*
 * Creates a new item whenever a pool needs one.
 */
package bt.common.pool;

public interface PoolItemFactory<T> {
	public T newItem();
}
