/*
 * Stores a string-to-string map that converts to and from a state string of name=value pairs
 * joined by commas. Names and values are escaped for both "," and "=" when written. On reading,
 * the string is split first on commas and then on "=", and a value of NULL comes back as null.
 * Entries appear in whatever order the map's key set yields.
 */
package bt.common.string.stringizable;

import bt.common.collection.NullHashMap;
import bt.common.string.StringUtil;

import java.util.List;

public class StringizableProperties implements Stringizable {

	protected NullHashMap<String, String> properties = new NullHashMap<String, String>();
	
	public StringizableProperties() {		
	}
	
	public StringizableProperties(String s) {		
		fromStateString(s);
	}
	
	public StringizableProperties(NullHashMap<String, String> properties) {		
		this.properties = properties;
	}
	
	public String getProperty(String s) {
		return properties.get(s);
	}
	
	public void setProperty(String name, String value) {
		properties.put(name, value);
	}
	
	public String toString() {
		return properties.toString();
	}
	
	/**
	 * Existing entries are cleared first. Each comma token is split on "=", and its first and
	 * second parts become the name and value, so every token needs both parts.
	 */
	public void fromStateString(String s) {
		properties.clear();
		List<String> l = StringUtil.tokenizeBySpecialCharacters(s, ",");
		for (String v : l) {
			// token <-> propertyName=propertyValue
			List<String> property = StringUtil.tokenizeBySpecialCharacters(v, "=");
			String name = property.get(0);
			String value = property.get(1);
			properties.put(name, value.equals("NULL") ? null : value);
		}
	}
	
	public String toStateString() {		
		StringBuilder sb = new StringBuilder();
		for (String name: properties.keySet()) {
			if (sb.length()>0) sb.append(",");
			String value = properties.get(name);
			// Both separators are escaped in the name and the value, so an "=" inside a value
			// cannot be mistaken for the pair separator when the string is read back.
			sb.append(StringUtil.escapeString(name, ",=")).append("=").append(value==null ? "NULL" : StringUtil.escapeString(value, ",="));
		}
		return sb.toString();
	}
	
	/**
	 * Demo: the comma in the first value is escaped, and the null address is written as NULL and
	 * read back as null.
	 */
	public static void main(String[] args) {
		StringizableProperties props = new StringizableProperties();		
		props.setProperty("name", "Mara, Holt");
		props.setProperty("age", "23");
		props.setProperty("address", null);		
		System.out.println(props);
		String s = props.toStateString();			
		System.out.println(s);
		StringizableProperties p = new StringizableProperties();
		p.fromStateString(s);
		System.out.println(p);
	}
}
