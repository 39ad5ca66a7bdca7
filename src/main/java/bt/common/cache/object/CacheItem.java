/*
 * Holds one cached value behind a soft reference, together with an expiry time in epoch
 * milliseconds. The value disappears either when that time passes or when the garbage collector
 * reclaims it.
 */
package bt.common.cache.object;

import java.lang.ref.SoftReference;

public class CacheItem<T> {

    /**
     * Expiry marker meaning the item never times out; setObjectUntil with this value also never
     * expires.
     */
    public static final long NEVER_EXPIRE = -1L;
    
    protected SoftReference<T> reference;
    protected long expirationDateInMillis;

    public void setObject(T object) {
        this.reference = new SoftReference<T>(object);
        expirationDateInMillis = CacheItem.NEVER_EXPIRE;
    }

    public void setObjectUntil(T object, long timeInMillis) {
        this.reference = new SoftReference<T>(object);
        expirationDateInMillis = timeInMillis;
    }

    /**
     * For example, a delta of 5000 at time 1000 gives expiry 6000, while a delta equal to
     * NEVER_EXPIRE keeps the item permanent.
     */
    public void setObjectFor(T object, long deltaTimeInMillis) {
        this.reference = new SoftReference<T>(object);
        if (deltaTimeInMillis == CacheItem.NEVER_EXPIRE) {
            expirationDateInMillis = CacheItem.NEVER_EXPIRE;
        } else {
            expirationDateInMillis = System.currentTimeMillis()
                    + deltaTimeInMillis;
        }
    }

    public T getObject() {
        long current = System.currentTimeMillis();
        // Expiry is inclusive: with expiry 6000, a read at exactly 6000 already returns null.
        if (expirationDateInMillis != CacheItem.NEVER_EXPIRE
                && current >= expirationDateInMillis) {
            // Has been expired!
            return null;
        }
        // We have no info about this object.
        if (reference == null) {
            return null;
        }
        return reference.get();
    }

    public void clear() {
        if (reference != null) {
            reference.clear();
            reference = null;
        }
    }
}
