package bt.common.file.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Node;

public class XMLTest
{
	@Test
	public void writtenTreeReadBack() throws Exception
	{
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		XMLWriter xml = new XMLWriter(os, true);
		xml.openTag("layout");
		xml.openTag("tree", new Attribute("layout", "a<b"));
		xml.openTag("branch");
		xml.openTag("tree", new Attribute("layout", "inner"));
		xml.closeTag();
		xml.closeTag();
		xml.openTag("property", new Attribute("name", "title"));
		xml.writeString(" x & y ", true);
		xml.closeTag();
		xml.close();

		XMLReader reader = new XMLReader(new ByteArrayInputStream(os.toByteArray()));
		Node tree = reader.getFirstSubNode(reader.getRoot(), "component", "tree");
		assertEquals("a<b", reader.getMandatoryAttributeValue(tree, "layout"));
		assertEquals(1, reader.getSubNodes(reader.getRoot(), "tree").size());
		List<Node> properties = reader.getSubNodes(tree, "property");
		assertEquals(" x & y ", reader.getContent(properties.get(0)));
		assertNull(reader.getFirstSubNode(tree, "component"));
	}

	@Test(expected = org.xml.sax.SAXParseException.class)
	public void documentTypeDeclarationIsRefused() throws Exception
	{
		new XMLReader(new ByteArrayInputStream("<!DOCTYPE a [<!ENTITY b \"c\">]><a>&b;</a>".getBytes()));
	}

	@Test(expected = IllegalArgumentException.class)
	public void missingMandatoryAttribute() throws Exception
	{
		XMLReader reader = new XMLReader(new ByteArrayInputStream("<a/>".getBytes()));
		reader.getMandatoryAttributeValue(reader.getRoot(), "b");
	}
}
