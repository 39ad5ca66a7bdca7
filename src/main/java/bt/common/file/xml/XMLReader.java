package bt.common.file.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reads an XML document into a DOM tree and helps to walk it.
 */
public class XMLReader {

	protected Document document;

	public XMLReader(File file) throws Exception {
		try (InputStream is = new FileInputStream(file)) {
			parse(is);
		}
	}

	public XMLReader(InputStream is) throws Exception {
		parse(is);
	}

	protected void parse(InputStream is) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// no DOCTYPE, so no external entities are read
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		document = factory.newDocumentBuilder().parse(is);
	}

	/**
	 * Returns the root element of the document.
	 */
	public Node getRoot() {
		return document.getDocumentElement();
	}

	/**
	 * Returns the direct element children of the node with the given name.
	 */
	public List<Node> getSubNodes(Node node, String name) {
		List<Node> list = new LinkedList<Node>();
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(name)) {
				list.add(n);
			}
		}
		return list;
	}

	/**
	 * Returns the first direct element child of the node with one of the given names, or null.
	 */
	public Node getFirstSubNode(Node node, String... names) {
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				for (String name : names) {
					if (n.getNodeName().equals(name)) {
						return n;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the value of the attribute; fails when the node has no such attribute.
	 */
	public String getMandatoryAttributeValue(Node node, String name) {
		Node attribute = node.getAttributes() == null ? null : node.getAttributes().getNamedItem(name);
		if (attribute == null) {
			throw new IllegalArgumentException("Missing attribute '" + name + "' of <" + node.getNodeName() + ">");
		}
		return attribute.getNodeValue();
	}

	/**
	 * Returns the text content of the node.
	 */
	public String getContent(Node node) {
		return node.getTextContent();
	}

	public void close() throws IOException {
		document = null;
	}
}
