/*
 * Hands out reusable items. getItem takes a free item first, otherwise asks the factory for a new
 * one. Once the in-use count reaches the maximum, it blocks until releaseItem moves an item back
 * and wakes one waiter. Free and in-use items sit in two vectors guarded by the pool's own
 * monitor. shutdown succeeds only when nothing is in use; it empties the free list and makes
 * getItem return null until restart.
 */
package bt.common.pool;

import java.util.Vector;

public class ObjectPool<T> implements Pool<T> {
    protected PoolItemFactory<T> factory = null;
    protected Vector<T> poolItems = null;
    protected Vector<T> usedItems = null;
    protected int capacity;
    protected boolean active;

    /**
     * Creates initialCapacity items eagerly; both vectors are presized to the maximum unless it is
     * CAPACITY_LIMITLESS.
     */
    public ObjectPool(int initialCapacity, int maximumCapacity,
            PoolItemFactory<T> factory) {
        this.factory = factory;
        this.capacity = maximumCapacity;
        if (maximumCapacity == CAPACITY_LIMITLESS) {
            this.poolItems = new Vector<T>(initialCapacity);
            this.usedItems = new Vector<T>(initialCapacity);
        } else {
            this.poolItems = new Vector<T>(maximumCapacity);
            this.usedItems = new Vector<T>(maximumCapacity);
        }
        for (int i = 0; i < initialCapacity; i++) {
            T item = factory.newItem();
            this.poolItems.add(item);
        }
        this.active = true;
    }

    @Override
    public T getItem() {
        T item;
        try {
            while (true) {
                if (!this.active)
                    return null;
                synchronized (this) {
                    if (this.poolItems.size() > 0) {
                        item = this.poolItems.remove(0);
                        this.usedItems.add(item);
                        return item;
                    }
                    // The limit counts only items in use: with maximum 2 and one item preloaded,
                    // the first call takes it, the second creates one, and the third waits.
                    if ((capacity != CAPACITY_LIMITLESS)
                            && (this.usedItems.size() >= capacity)) {
                        // After a wakeup the loop rechecks active and the free list; an interrupt
                        // ends the wait and returns null.
                        wait();
                    } else {
                        item = factory.newItem();
                        this.usedItems.add(item);
                        return item;
                    }
                }
            }
        } catch (InterruptedException e) {
            return null;
        }
    }

    @Override
    public void releaseItem(T item) {
        synchronized (this) {
            this.usedItems.remove(item);
            if (!this.poolItems.contains(item)) {
                this.poolItems.addElement(item);
            }
            // Wakes one thread blocked in getItem so it can take the freed item.
            notify();
        }
    }

    @Override
    public PoolItemFactory<T> getFactory() {
        return factory;
    }

    @Override
    public int getMaximumCapacity() {
        return this.capacity;
    }

    @Override
    public synchronized int getNumberOfCreatedItems() {
        return this.usedItems.size() + this.poolItems.size();
    }

    @Override
    public synchronized int getNumberOfFreeItems() {
        return this.poolItems.size();
    }

    @Override
    public synchronized int getNumberOfUsedItems() {
        return this.usedItems.size();
    }

    @Override
    public boolean restart() {
        if (this.active) {
            boolean successfull = shutdown();
            if (!successfull) {
                return false;
            }
        }
        this.active = true;
        return true;
    }

    @Override
    public boolean shutdown() {
        // Refuses while any item is in use, which also makes restart report failure.
        if (this.usedItems.size() > 0)
            return false;
        this.active = false;
        this.poolItems.removeAllElements();
        return true;
    }
}
