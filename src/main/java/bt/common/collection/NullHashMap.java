package bt.common.collection;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Map containing hash table capable of storing <code>null</code> values.
 *
 * @param <K> the key type.
 * @param <V> the stored value type.
 */
public class NullHashMap<K, V> implements Serializable {
	private static final long serialVersionUID = 5349523351714477460L;
	
	/** Object that is used when storing <code>null</code> value. */
	private static class NullObject implements Serializable {
		private static final long serialVersionUID = -4265978425860550853L;
		
		public int hashCode() {
			// Derived from the class name, so the hash is the same for every instance and every
			// run.
			return getClass().getName().hashCode();
		}
		
		public boolean equals(Object o) {
			if (o == null || !(o instanceof NullObject))
				return false;
			return true;
		}
		
		public String toString() {
			return "null";
		}
	}
	
	/** An instance of <code>NullObject</code> put as a value instead of <code>null</code> value. */
	private static final NullObject nullObject = new NullObject();
	/** The internal map. */
	protected Map<K, Object> map;
	
	/**
	 * Constructs a <code>NullHashMap</code>.
	 */
	public NullHashMap() {
		map = new HashMap<K, Object>();
	}
	
	/**
	 * Constructs a <code>NullHashMap</code> with some initial size.
	 */
	public NullHashMap(int size) {
		map = new HashMap<K, Object>(size);
	}
	
	/**
	 * Converts stored object into <code>V</code> object, handling
	 * cases when <code>null</code> values are stored.
	 * 
	 * @param o the object to convert.
	 * @return converted object instance.
	 * @throws NoSuchKeyException if no such key is registered.
	 */
	@SuppressWarnings("unchecked")
	private V convertObject(Object o, K key) throws NoSuchKeyException {
		// put never stores null, so null from the internal map always means the key is absent.
		if (o == null)
			throw new NoSuchKeyException(key.toString());
		
		// Uses equals rather than ==, so sentinel copies from deserialization are recognised.
		if (o.equals(nullObject))
			return null;
		
		return (V)o;
	}
	
	/**
	 * Gets an object for specified key.
	 * 
	 * @param key the key of the object.
	 * @return object if any - otherwise throws <code>NoSuchKeyException</code>.
	 * @throws NoSuchKeyException if no such key is registered.
	 */
	public V get(K key) throws NoSuchKeyException {
		return convertObject(map.get(key), key);
	}
	
	/**
	 * Gets an object for specified key, or specified value if key does not exist.
	 * 
	 * @param key the key of the object.
	 * @param defaultValue the value to return if map contains no such key.
	 * @return the object, or default value if no such key is found.
	 */
	@SuppressWarnings("unchecked")
	public V get(K key, V defaultValue) {
		Object o = map.get(key);
		
		// The default applies only to absent keys. A key stored with a null value returns null,
		// not defaultValue.
		if (o == null)
			return defaultValue;
		
		if (o.equals(nullObject))
			return null;
		
		return (V)o;
	}
	
	/**
	 * Associates given object with specified key.
	 * <code>null</code> object is also permitted in this version
	 * of hash map.
	 * 
	 * @param key the object key.
	 * @param value the object (or <code>null</code>).
	 */
	public void put(K key, V value) {
		// Replacing null with the sentinel keeps "absent" and "stored null" distinguishable.
		map.put(key, (value != null) ? value : nullObject);
	}
	
	/**
	 * Clears the hash map of any associated values.
	 */
	public void clear() {
		map.clear();
	}
	
	/**
	 * Removes object registered with specified key from the hash map.
	 * 
	 * @param key the key of the object to remove.
	 * @return removed object if any, otherwise throws <code>NoSuchKeyException</code>.
	 * @throws NoSuchKeyException if no such key is registered.
	 */
	public V remove(K key) throws NoSuchKeyException {
		return convertObject(map.remove(key), key);
	}
	
	/**
	 * Same as <code>remove()</code>, but does not check if
	 * specified key exists.
	 * 
	 * @param key the key whose value to remove.
	 */
	public void fastRemove(K key) {
		// Does not throw when the key is absent, unlike remove.
		map.remove(key);
	}
	
	/**
	 * Determines whether the hash map contains object
	 * associated with specified key. This is also
	 * true if object with specified key is null.
	 * 
	 * @param key the key of the object to query.
	 * @return <code>true</code> if object with this key
	 * exists (even being <code>null</code>),
	 * otherwise <code>false</code>.
	 */
	public boolean containsKey(K key) {
		// Also true for keys stored with null, because the sentinel occupies the entry.
		return map.containsKey(key);
	}
	
	/**
	 * @return the number of associations in this hash map.
	 */
	public int size() {
		return map.size();
	}
	
	/**
	 * Gets a set of all keys associated with a value.
	 * 
	 * @return the key set.
	 */
	public Set<K> keySet() {
		return map.keySet();
	}
	
	public int hashCode() {
		return map.hashCode();
	}
	
	public boolean equals(Object o) {
		if (o == null || !(o instanceof NullHashMap))
			return false;
		
		NullHashMap<?, ?> nhm = (NullHashMap<?, ?>)o;
		// Compares the internal maps. Sentinels are all equal, so null-valued entries match
		// between two maps.
		return map.equals(nhm.map);
	}
	
	public String toString() {
		// Null values print as "null" through the sentinel's toString.
		return map.toString();
	}
}
