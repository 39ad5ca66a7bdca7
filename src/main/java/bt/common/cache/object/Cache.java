package bt.common.cache.object;

import java.util.Set;

public interface Cache<T> {
    /**
     * Stores object under given key.
     */
    void storeObject(String key, T object);

    /**
     * Stores object until the given absolute time in milliseconds. From then on it reads as not
     * available.
     */
    void storeObjectUntil(String key, T object, long timeInMillis);

    /**
     * Stores object for the given number of milliseconds, counted from the moment of the call.
     */
    void storeObjectFor(String key, T object, long deltaTimeInMillis);

    /**
     * Retrieves stored object by given key. If object is not stored or is not available - returns null.
     */
    T getObject(String key);

    /**
     * Clears value for given key. If there is no given key, does nothing.
     */
    void clearObject(String key);

    /** Removes key and value for given key. If there is no given key, does nothing. Be sure that call to
     * {@link #getStoredKeys()} does not return given key anymore.
     * @param key Key that should be removed, fully.
     */
    void removeObject(String key);

    void clearAll();
    /**
     * Unlike clearAll, this drops the keys as well, so getStoredKeys returns an empty set
     * afterwards.
     */
    void removeAll();

    boolean containsKey(String key);
    Set<String> getStoredKeys();
}
