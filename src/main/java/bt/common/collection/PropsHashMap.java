package bt.common.collection;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Hash map that stores all types of objects associated
 * with generic key values. A <code>null</code> value is
 * treated as a missing key by the mandatory getters.
 * 
 * @param <K> the key type.
 */
public class PropsHashMap<K> implements Serializable {
	protected Map<K, Object> hashtable;
	
	/**
	 * Constructs a <code>PropsHashMap</code>.
	 */
	public PropsHashMap() {
		hashtable = new HashMap<K, Object>();
	}
	
	/**
	 * Constructs a <code>PropsHashMap</code> with some initial size.
	 */
	public PropsHashMap(int size) {
		hashtable = new HashMap<K, Object>(size);
	}
	
	/**
	 * Gets an object for specified key.
	 * 
	 * @param key the key of the object.
	 * @return object if any, otherwise <code>null</code>.
	 */
	public Object get(K key) {
		// Returns null both for an absent key and for a key stored with null.
		return hashtable.get(key);
	}
	
	/**
	 * Associates given object with specified key.
	 * 
	 * @param key the object key.
	 * @param value the object.
	 */
	public void put(K key, Object value) {
		hashtable.put(key, value);
	}
	
	/**
	 * Clears the hash map of any associated values.
	 */
	public void clear() {
		hashtable.clear();
	}
	
	/**
	 * Removes object registered with specified key from the hash map.
	 * 
	 * @param key the key of the object to remove.
	 * @return removed object if any, otherwise <code>null</code>.
	 */
	public Object remove(K key) {
		return hashtable.remove(key);
	}
	
	/**
	 * Determines whether the hash map contains object
	 * associated with specified key.
	 * 
	 * @param key the key of the object to query.
	 * @return <code>true</code> if there is an object associated,
	 * otherwise <code>false</code>.
	 */
	public boolean containsKey(K key) {
		return hashtable.containsKey(key);
	}
	
	/**
	 * @return the number of associations in this hash map.
	 */
	public int size() {
		return hashtable.size();
	}
	
	/**
	 * Gets a set of all keys associated with a value.
	 * 
	 * @return the key set.
	 */
	public Set<K> keySet() {
		return hashtable.keySet();
	}
	
	/**
	 * Gets an object for specified key and throws an exception
	 * if no such key exists.
	 * 
	 * @param key the key of the object.
	 * @return the object.
	 * @throws NoSuchKeyException if no such key is registered.
	 */
	public Object getMandatoryObject(K key) throws NoSuchKeyException {
		Object o = get(key);
		// A stored null counts as missing, the same as an absent key.
		if (o == null)
			throw new NoSuchKeyException(key);
		
		return o;
	}
	
	/**
	 * Gets an object for specified key and returns the default value
	 * if no such key exists.
	 * 
	 * @param key the key of the object.
	 * @param defaultValue the value to return if map contains no such key.
	 * @return the object, or default value if no such key is found.
	 */
	public Object getOptionalObject(K key, Object defaultValue) throws NoSuchKeyException {
		try {
			// Only NoSuchKeyException falls back to the default. Any other runtime exception
			// propagates.
			return getMandatoryObject(key);
		} catch (NoSuchKeyException e) {
			return defaultValue;
		}
	}
	
	/**
	 * Gets a string for specified key and throws an exception
	 * if no such key exists.
	 * 
	 * @param key the key of the string.
	 * @return string representation of the object.
	 * @throws NoSuchKeyException if no such key is registered.
	 */
	public String getMandatoryString(K key) throws NoSuchKeyException {
		Object o = getMandatoryObject(key);
		// o is never null here because getMandatoryObject throws first, so the null branch is
		// never taken.
		return o == null ? null : o.toString();
	}
	
	/**
	 * Gets a string for specified key and returns the default value
	 * if no such key exists.
	 * 
	 * @param key the key of the string.
	 * @param defaultValue the value to return if map contains no such key.
	 * @return string representation of the object, or default value if no such key is found.
	 */
	public String getOptionalString(K key, String defaultValue) throws NoSuchKeyException {
		try {
			return getMandatoryString(key);
		} catch (NoSuchKeyException e) {
			return defaultValue;
		}
	}
	
	/**
	 * Gets a long for specified key and throws an exception
	 * if no such key exists.
	 * 
	 * @param key the key of the long.
	 * @return long representation of the object.
	 * @throws NoSuchKeyException if no such key is registered.
	 */
	public long getMandatoryLong(K key) throws NoSuchKeyException {
		Object o = getMandatoryObject(key);
		
		// Any Number is converted with longValue, so a Double 3.9 gives 3. Other values are parsed
		// from toString.
		if (o instanceof Number)
			return ((Number)o).longValue();
		// "12" gives 12, while "12.0" throws NumberFormatException. The optional getters do not
		// catch this, so a bad value is not replaced by the default.
		return Long.parseLong(o.toString());
	}
	
	/**
	 * Gets a long for specified key and returns the default value
	 * if no such key exists.
	 * 
	 * @param key the key of the long.
	 * @param defaultValue the value to return if map contains no such key.
	 * @return long representation of the object or default value if no such key is found.
	 */
	public Long getOptionalLong(K key, Long defaultValue) throws NoSuchKeyException {
		try {
			// The primitive result is boxed, and defaultValue may be null.
			return getMandatoryLong(key);
		} catch (NoSuchKeyException e) {
			return defaultValue;
		}
	}
	
	/**
	 * Gets an int for specified key and throws an exception
	 * if no such key exists.
	 * 
	 * @param key the key of the int.
	 * @return int representation of the object.
	 * @throws NoSuchKeyException if no such key is registered.
	 */
	public int getMandatoryInt(K key) throws NoSuchKeyException {
		Object o = getMandatoryObject(key);
		
		// intValue truncates and wraps: Double 3.9 gives 3, Long 4294967301 gives 5.
		if (o instanceof Number)
			return ((Number)o).intValue();
		// Non-numeric text throws NumberFormatException, which also escapes getOptionalInt.
		return Integer.parseInt(o.toString());
	}
	
	/**
	 * Gets an int for specified key and returns the default value
	 * if no such key exists.
	 * 
	 * @param key the key of the int.
	 * @param defaultValue the value to return if map contains no such key.
	 * @return int representation of the object or default value if no such key is found.
	 */
	public Integer getOptionalInt(K key, Integer defaultValue) throws NoSuchKeyException {
		try {
			return getMandatoryInt(key);
		} catch (NoSuchKeyException e) {
			return defaultValue;
		}
	}
	
	/**
	 * Gets a short for specified key and throws an exception
	 * if no such key exists.
	 * 
	 * @param key the key of the short.
	 * @return short representation of the object.
	 * @throws NoSuchKeyException if no such key is registered.
	 */
	public short getMandatoryShort(K key) throws NoSuchKeyException {
		Object o = getMandatoryObject(key);
		
		// shortValue wraps: Integer 70000 gives 70000-65536 = 4464.
		if (o instanceof Number)
			return ((Number)o).shortValue();
		return Short.parseShort(o.toString());
	}
	
	/**
	 * Gets a short for specified key and returns the default value
	 * if no such key exists.
	 * 
	 * @param key the key of the short.
	 * @param defaultValue the value to return if map contains no such key.
	 * @return short representation of the object or default value if no such key is found.
	 */
	public Short getOptionalShort(K key, Short defaultValue) throws NoSuchKeyException {
		try {
			return getMandatoryShort(key);
		} catch (NoSuchKeyException e) {
			return defaultValue;
		}
	}
	
	/**
	 * Gets a double for specified key and throws an exception
	 * if no such key exists.
	 * 
	 * @param key the key of the double.
	 * @return double representation of the object.
	 * @throws NoSuchKeyException if no such key is registered.
	 */
	public double getMandatoryDouble(K key) throws NoSuchKeyException {
		Object o = getMandatoryObject(key);
		
		if (o instanceof Number)
			return ((Number)o).doubleValue();
		// Double.parseDouble accepts forms such as "1e3", which gives 1000.0.
		return Double.parseDouble(o.toString());
	}
	
	/**
	 * Gets a double for specified key and returns the default value
	 * if no such key exists.
	 * 
	 * @param key the key of the double.
	 * @param defaultValue the value to return if map contains no such key.
	 * @return double representation of the object or default value if no such key is found.
	 */
	public Double getOptionalDouble(K key, Double defaultValue) throws NoSuchKeyException {
		try {
			return getMandatoryDouble(key);
		} catch (NoSuchKeyException e) {
			return defaultValue;
		}
	}
	
	/**
	 * Gets a float for specified key and throws an exception
	 * if no such key exists.
	 * 
	 * @param key the key of the float.
	 * @return float representation of the object.
	 * @throws NoSuchKeyException if no such key is registered.
	 */
	public float getMandatoryFloat(K key) throws NoSuchKeyException {
		Object o = getMandatoryObject(key);
		
		// A Double narrowed through floatValue may lose precision.
		if (o instanceof Number)
			return ((Number)o).floatValue();
		return Float.parseFloat(o.toString());
	}
	
	/**
	 * Gets a float for specified key and returns the default value
	 * if no such key exists.
	 * 
	 * @param key the key of the float.
	 * @param defaultValue the value to return if map contains no such key.
	 * @return float representation of the object or default value if no such key is found.
	 */
	public Float getOptionalFloat(K key, Float defaultValue) throws NoSuchKeyException {
		try {
			return getMandatoryFloat(key);
		} catch (NoSuchKeyException e) {
			return defaultValue;
		}
	}
	
	/**
	 * Gets a boolean for specified key and throws an exception
	 * if no such key exists.
	 * 
	 * @param key the key of the boolean.
	 * @return boolean representation of the object.
	 * @throws NoSuchKeyException if no such key is registered.
	 */
	public boolean getMandatoryBoolean(K key) throws NoSuchKeyException {
		Object o = getMandatoryObject(key);
		
		// Any non-Boolean goes through Boolean.parseBoolean. Only "true" in any letter case gives
		// true; "yes", "1" or an Integer 1 give false, and nothing throws.
		if (o instanceof Boolean)
			return ((Boolean)o).booleanValue();
		return Boolean.parseBoolean(o.toString());
	}
	
	/**
	 * Gets a boolean for specified key and returns the default value
	 * if no such key exists.
	 * 
	 * @param key the key of the boolean.
	 * @param defaultValue the value to return if map contains no such key.
	 * @return boolean representation of the object or default value if no such key is found.
	 */
	public Boolean getOptionalBoolean(K key, Boolean defaultValue) throws NoSuchKeyException {
		try {
			// The default is used only for a missing or null value. An unparsable value gives
			// false, not the default.
			return getMandatoryBoolean(key);
		} catch (NoSuchKeyException e) {
			return defaultValue;
		}
	}
}
