package bt.common.file.xml;

/**
 * A name and value pair of an XML tag.
 */
public class Attribute {

	protected String name;
	protected String value;

	public Attribute(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
