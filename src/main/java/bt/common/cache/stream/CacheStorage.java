package bt.common.cache.stream;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * It is a cache storage.
 */
public interface CacheStorage<K> {
    /**
     * Returns a prepared stream to read from new value for given key.
     */
    public InputStream getInputStream(K key);

    /**
     * Creates a prepared stream that can be used for writing new value for given key.
     */
    public OutputStream createOutputStream(K key);

    /**
     * Call this method, for example, from a finally block, to indicate that you have finished writing
     * streams, and have successfully finished doing so. If this method was called with false for
     * successFlag - implementation should rollback the changes, if any were made.
     */
    public void writingFinished(K key, boolean successFlag);
}
