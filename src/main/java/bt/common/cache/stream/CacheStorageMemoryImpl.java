/*
 * Stores byte values in memory in two steps. createOutputStream registers a fresh buffer under the
 * key, and writingFinished with success snapshots its bytes behind a soft reference, while failure
 * just discards the buffer. Readers keep seeing the last committed value until then, and get null
 * once the collector clears it.
 */
package bt.common.cache.stream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class CacheStorageMemoryImpl<K> implements CacheStorage<K> {

    protected Map<K, SoftReference<byte[]>> cache = new HashMap<K, SoftReference<byte[]>>();
    protected Map<K, ByteArrayOutputStream> streams = new HashMap<K, ByteArrayOutputStream>();
    
    @Override
    public InputStream getInputStream(K key) {
        SoftReference<byte[]> ref = cache.get(key);
        if (ref == null) {
            return null;
        } else {
            byte[] array = ref.get();
            if (array == null) {
                // The collected entry is dropped so later lookups miss directly.
                cache.remove(key);
                return null;
            } else {
                return new ByteArrayInputStream(array);
            }
        }
    }

    @Override
    public OutputStream createOutputStream(K key) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
        streams.put(key, baos);
        return baos;
    }

    @Override
    public void writingFinished(K key, boolean success) {
        ByteArrayOutputStream baos = streams.remove(key);
        if (success && baos != null) {
            byte[] data = baos.toByteArray();
            cache.put(key, new SoftReference<byte[]>(data));
        }
    }

}
