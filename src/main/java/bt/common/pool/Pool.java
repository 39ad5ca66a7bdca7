/*
 * Contract for a blocking item pool with a capacity limit, usage counts and shutdown/restart;
 * CAPACITY_LIMITLESS (-1) means no upper bound.
 */
package bt.common.pool;

public interface Pool<T> {
	public static final int CAPACITY_LIMITLESS = -1;
	public T getItem();
	public void releaseItem(T item);
	
	public PoolItemFactory<T> getFactory();
	public int getMaximumCapacity();
	public int getNumberOfCreatedItems();
	public int getNumberOfFreeItems();
	public int getNumberOfUsedItems();

	public boolean shutdown();
	public boolean restart();
}
