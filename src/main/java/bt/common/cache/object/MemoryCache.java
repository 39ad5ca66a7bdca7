/*
 * Keeps string-keyed values in a Hashtable of CacheItem wrappers, taking wrappers from an object
 * pool and handing them back when an entry is cleared, removed or found empty. Store calls reuse
 * the wrapper already under the key. Reads drop entries whose value has expired or been collected,
 * so such keys linger only until the next read or clear.
 */
package bt.common.cache.object;

import bt.common.pool.ObjectPool;
import bt.common.pool.Pool;
import bt.common.pool.PoolItemFactory;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class MemoryCache<T> implements Cache<T> {

    protected Hashtable<String, CacheItem<T>> cache;
    protected Pool<CacheItem<T>> cacheItemPool;

    public static class CacheItemFactory<T> implements PoolItemFactory<CacheItem<T>> {
        @Override
        public CacheItem<T> newItem() {
            return new CacheItem<T>();
        }
    }

    public MemoryCache(int initialCapacity) {
        cache = new Hashtable<String, CacheItem<T>>(initialCapacity);
        cacheItemPool = new ObjectPool<CacheItem<T>>(initialCapacity, -1, new CacheItemFactory<T>());
    }

    /**
     * Returns the key's existing wrapper or a pooled one, and always puts it under the key, so the
     * three store methods overwrite in place.
     */
    protected CacheItem<T> getCacheItem(String key) {
        CacheItem<T> item = cache.get(key);
        if (item == null) {
            item = cacheItemPool.getItem();
        }
        
        cache.put(key, item);
        return item;
    }
    
    @Override
    public void storeObject(String key, T object) {
        CacheItem<T> item = getCacheItem(key);
        item.setObject(object);
    }

    @Override
    public void storeObjectUntil(String key, T object, long timeInMillis) {
        CacheItem<T> item = getCacheItem(key);
        item.setObjectUntil(object, timeInMillis);
    }

    @Override
    public void storeObjectFor(String key, T object, long deltaTimeInMillis) {
        CacheItem<T> item = getCacheItem(key);
        item.setObjectFor(object, deltaTimeInMillis);
    }

    @Override
    public T getObject(String key) {
        CacheItem<T> item = cache.get(key);
        if (item == null) {
            return null;
        }

        T object = item.getObject();
        
        // A null here means expired, collected or stored as null; in each case the entry leaves
        // the table and its wrapper returns to the pool.
        if (object == null) {
            cache.remove(key);
            cacheItemPool.releaseItem(item);
        }

        return object;
    }

    @Override
    public void clearObject(String key) {
        CacheItem<T> item = cache.get(key);
        if (item == null) {
            return;
        }
        // The soft reference is dropped before the wrapper goes back to the pool.
        item.clear();
        cache.remove(key);
        cacheItemPool.releaseItem(item);
    }

    @Override
    public void removeObject(String key) {
        CacheItem<T> item = cache.get(key);
        cache.remove(key);
        cacheItemPool.releaseItem(item);
}

    @Override
    public void clearAll() {
        // Iterates a copy of the keys, because clearObject removes from the table and Hashtable's
        // key iterator would throw ConcurrentModificationException.
        for (String key : getStoredKeys()) {
            clearObject(key);
        }
    }

    @Override
    public void removeAll() {
        for (String key : getStoredKeys()) {
            removeObject(key);
        }
    }

    @Override
    public boolean containsKey(String key) {
        // Also true for entries whose value has expired or been collected but which no read has
        // removed yet.
        return cache.containsKey(key);
    }

    @Override
    public Set<String> getStoredKeys() {
        return new HashSet<String>(cache.keySet());
    }

    /**
     * Stores a thousand 100000-byte arrays and, after each store, counts how many are still
     * readable; the count can fall once the collector clears soft references.
     */
    public static void main(String[] args) {
        Cache<byte[]> cache = new MemoryCache<byte[]>(100);
        for(int i = 1; i <= 1000; i++) {
            String key = Integer.toString(i);
            byte[] array = new byte[100000];
            cache.storeObject(key, array);

            int stored = 0;
            for (String k : cache.getStoredKeys()) {
                if (cache.getObject(k) != null) {
                    stored++;
                }
            }
                    
            System.out.println(key + ", stored: " + stored);
        }

    }
}
