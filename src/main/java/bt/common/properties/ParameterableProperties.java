package bt.common.properties;

import bt.common.properties.loader.OriginalLoader;
import bt.common.properties.loader.PropertiesLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * Properties whose values may reference other properties as %name%. The raw values live in
 * origProperties, and this table holds only the evaluated results, rebuilt after each change.
 */
public class ParameterableProperties extends Properties {
	private static final long serialVersionUID = -795930099794712919L;

	protected static final String PARAMETER_SEPARATOR = "%";
	
	/**
	 * Properties loader that is used to load the properties file
	 */
	protected PropertiesLoader loader;
	
	/**
	 * Contains meta data of the loaded properties file in a list of
	 * ordered key values and separators.
	 */
	protected FileMetaData fileMetaData = null;

	/**
	 * The property file internally uses a special separator character
	 * that can be used to group key values<br>
	 * e.g. "client" , ":" -> client:ip, client:port, client:timeout
	 */
	protected String groupSeparator;
	
	/**
	 * original (unevaluated), manually created parameters 
	 */
	protected Properties origProperties = new Properties();
	
	/**
	 * @param groupSeparator the separator used for grouping keys
	 */
	public ParameterableProperties(String groupSeparator) {
		this(groupSeparator, new OriginalLoader());
	}

	/**
	 * @param groupSeparator  the separator between the group name and the key
	 * @param fileName  the fileName of the properties file
	 * @throws IOException
	 */
	public ParameterableProperties(String groupSeparator, String fileName) 
		throws IOException {
		this(groupSeparator, new OriginalLoader(), fileName);
	}

	/**
	 * @param groupSeparator  the separator between the group name and the key
	 * @param file  the properties file to be loaded
	 * @throws IOException
	 */
	public ParameterableProperties(String groupSeparator, File file)
		throws IOException {
		this(groupSeparator, new OriginalLoader(), file);
	}
	
	/**
	 * @param groupSeparator  the separator between the group name and the key
	 * @param loader  the reader that will load the properties file
	 */
	public ParameterableProperties(String groupSeparator, PropertiesLoader loader) {
		this.groupSeparator = groupSeparator;
		this.loader = loader;
	}
	
	/**
	 * @param groupSeparator  the separator between the group name and the key
	 * @param loader  the reader that will load the properties file
	 * @param fileName  the fileName of the properties file
	 * @throws IOException
	 */
	public ParameterableProperties(String groupSeparator, 
			PropertiesLoader loader, String fileName) throws IOException {
		this(groupSeparator, loader);
		FileInputStream fis = new FileInputStream(fileName);
		load(fis);
		fis.close();
	}
	
	/**
	 * @param groupSeparator  the separator between the group name and the key
	 * @param loader  the reader that will load the properties file
	 * @param file  the properties file to be loaded
	 * @throws IOException
	 */
	public ParameterableProperties(String groupSeparator,
			PropertiesLoader loader, File file) throws IOException {
		this(groupSeparator, loader);
		FileInputStream fis = new FileInputStream(file);
		load(fis);
		fis.close();
	}
	
	public void setLoader(PropertiesLoader loader) {
		this.loader = loader;
	}
	
	public PropertiesLoader getLoader() {
		return this.loader;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Enumeration<String> propertyNames() {
		return (Enumeration<String>)super.propertyNames();
	}
	
	@Override
	public synchronized String setProperty(String key, String value) {
		// Stores the raw value, then re-evaluates every entry so that dependents see the change.
		// The old value returned is the raw one, and each call rebuilds the whole table.
		String oldValue = (String)this.origProperties.setProperty(key, value);
		evaluateProperties();
		return oldValue;
	}
	
	public String getSpecifiedProperty(String key) throws IllegalArgumentException {
		// Checks the evaluated table, so a key set only through a loader counts once evaluation
		// has run.
		if (!containsKey(key))
			throw new IllegalArgumentException("Missing property: "+key);
		return getProperty(key);
	}
	
	public String getOptionalProperty(String key, String defValue) {
		if (!containsKey(key))
			return defValue;
		return getProperty(key);
	}
	
	public int getSpecifiedIntProperty(String key) throws IllegalArgumentException {
		return Integer.parseInt(getSpecifiedProperty(key));
	}

	public int getOptionalIntProperty(String key, int defValue) 
			throws IllegalArgumentException {
		// The default goes through a string round trip. A present non-numeric value throws
		// NumberFormatException.
		return Integer.parseInt(getOptionalProperty(key, Integer.toString(defValue)));
	}
	
	public long getSpecifiedLongProperty(String key) throws IllegalArgumentException {
		return Long.parseLong(getSpecifiedProperty(key));
	}
	
	public float getSpecifiedFloatProperty(String key) throws IllegalArgumentException {
		return Float.parseFloat(getSpecifiedProperty(key));
	}
	
	public double getSpecifiedDoubleProperty(String key) throws IllegalArgumentException {
		return Double.parseDouble(getSpecifiedProperty(key));
	}
	
	public boolean getSpecifiedBooleanProperty(String key) throws IllegalArgumentException {
		return Boolean.parseBoolean(getSpecifiedProperty(key));
	}

	public boolean getOptionalBooleanProperty(String key, boolean defValue) 
			throws IllegalArgumentException {
		return Boolean.parseBoolean(getOptionalProperty(key, Boolean.toString(defValue)));
	}
	
	/**
	 * Get all properties of groupName group and return it in an instance
	 * The group name is removed from the keys
	 *   
	 * @param groupName  the name of the group to be retrieved
	 * @return The properties instance of the specified group
	 */
	public ParameterableProperties getGroupProperties(String groupName) {
		// With group "client" and separator ":", the key "client:port" becomes "port" in the copy.
		// Every copied entry re-evaluates the copy, so cost grows with the square of the group
		// size.
		String fullName = groupName+this.groupSeparator;
		ParameterableProperties p = new ParameterableProperties(this.groupSeparator);
		Enumeration<String> keys = propertyNames();
		while (keys.hasMoreElements()) {
			String key = keys.nextElement();
			if (key.startsWith(fullName)) {
				String newkey = key.substring(fullName.length());
				String value = getProperty(key);
				p.setProperty(newkey, value);
			}
		}
		return p;
	}
	
	/**
	 * Get group names defined by the existing keys
	 * @return list of group names
	 */
	public Vector<String> getGroups() {
		Vector<String> res = new Vector<String>();
		Enumeration<String> keys = propertyNames();
		while (keys.hasMoreElements()) {
			String key = keys.nextElement();
			// The group is the text before the first separator, and keys without one belong to no
			// group. Groups are listed in first-seen order, without duplicates.
			int groupIndex = key.indexOf(this.groupSeparator);
			if (groupIndex != -1) {
				key = key.substring(0, groupIndex);
				if (!res.contains(key)) res.addElement(key);
			}
		}
		return res;
	}
	
	/**
	 * Loads the properties file using the internal file loader.
	 * 
	 * @see ParameterableProperties#setLoader(PropertiesLoader)
	 * @see PropertiesLoader#load(java.util.Properties, InputStream, String)
	 */
	@Override
	public void load(InputStream inStream) throws IOException {
		// The loader fills origProperties and returns the layout. Evaluation must follow it, or
		// the visible table would stay stale.
		this.fileMetaData = this.loader.load(this.origProperties, inStream, this.groupSeparator);
		evaluateProperties();
	}
	
	protected void evaluateProperties() {
		// Clearing first removes keys that are no longer in origProperties.
		clear();
		@SuppressWarnings("unchecked")
		Enumeration<String> names = (Enumeration<String>)this.origProperties.propertyNames();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			String value = this.origProperties.getProperty(name);
			String newvalue = evaluate(value);
			// Calls the superclass directly. The override would write the evaluated value back as
			// raw and start another full evaluation.
			super.setProperty(name, newvalue);
		}
	}
	
	protected String evaluate(String value) {
		int firstindex = value.indexOf(PARAMETER_SEPARATOR);
		if (firstindex == -1) return value;
		int secondindex = value.indexOf(PARAMETER_SEPARATOR, firstindex+1);
		if (secondindex == -1) return value;
		String first = value.substring(0, firstindex);
		String parameterName = value.substring(firstindex+1, secondindex);
		String second = value.substring(secondindex+1);
		// Looks up the raw value and evaluates it recursively, so nested references resolve
		// whatever order the keys are visited in.
		String newparameterName = this.origProperties.getProperty(parameterName, "");
		StringBuilder sb = new StringBuilder();
		sb.append(first);
		sb.append(evaluate(newparameterName));
		sb.append(evaluate(second));
		return sb.toString();
	}
	
	/**
	 * Writes the current properties to the given stream
	 * 
	 * @see ParameterableProperties#setLoader(PropertiesLoader)
	 * @see PropertiesLoader#store(java.util.Properties, FileMetaData, OutputStream, String)
	 */
	public synchronized void store(OutputStream out) throws IOException {
		store(out, null);
	}

	@Override
	public synchronized void store(OutputStream out, String header)
			throws IOException {
		// Writes the raw values, so %name% references survive a store. The header argument is
		// ignored.
		this.loader.store(this.origProperties, this.fileMetaData, out, this.groupSeparator);
	}
	
	public static void main(String[] args) throws IOException {
		FileInputStream fis = new FileInputStream("c:\\uj.properties");
		ParameterableProperties props = new ParameterableProperties("_");
		props.load(fis);
		fis.close();
		
		Set<Object> keys = props.keySet();
		for (Object obj : keys) {
			String key = (String)obj;
			System.out.println(key+"="+props.getProperty(key));
		}
	}
}
