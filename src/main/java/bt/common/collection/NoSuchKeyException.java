package bt.common.collection;

/**
 * Exception thrown when no such key is found in the map.
 */
public class NoSuchKeyException extends RuntimeException {
	private static final long serialVersionUID = -6151350037835011200L;

	private Object key;
	
	/**
	 * Constructs a <code>NoSuchKeyException</code> with the specified key.
	 * 
	 * @param key the nonexisting key.
	 */
	public NoSuchKeyException(Object key) {
		// The message uses the key's string form, so a null key reads "No such key: null".
		super("No such key: "+key);
		
		// Keeps the key for callers. NullHashMap passes key.toString(), so there getKey returns a
		// String.
		this.key = key;
	}
	
	/**
	 * @return the nonexisting key which caused this exception.
	 */
	public Object getKey() {
		return key;
	}
}
