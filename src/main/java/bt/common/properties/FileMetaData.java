package bt.common.properties;

import java.util.AbstractList;
import java.util.HashSet;
import java.util.Vector;

/**
 * Encapsulates meta data of a properties file such as an ordered list
 * of its key values and separators.
 */
public class FileMetaData {
	/**
	 * Keeps the keys and the other lines in file order.
	 */
	protected AbstractList<String> elements = new Vector<String>();
	/**
	 * Key entries are also kept in a set, so isKeyElement can tell them apart. A plain line whose
	 * text equals a key also reports true.
	 */
	protected HashSet<String> keys = new HashSet<String>();
	
	public void addLineElement(String line) {
		this.elements.add(line);
	}
	
	public void addKeyElement(String key) {
		this.elements.add(key);
		this.keys.add(key);
	}
	
	public int getNumberOfElements() {
		return this.elements.size();
	}
	
	public boolean isKeyElement(String key) {
		return this.keys.contains(key);
	}
	
	public String getElement(int index) {
		return this.elements.get(index);
	}
}
