/*
 * Parses HTML with the htmlparser library into a node list and offers lookups over it: sub-nodes
 * by tag name, first matches along a path of tag names, and nodes or values chosen by an attribute
 * value. The name-based overloads all reduce to the single-node getSubNodes or getFirstSubNode,
 * which filter a node's children by tag name and can optionally search deeper. The attribute-based
 * methods compare values through Utils.equals and cast each node to Tag. The parsed list is kept
 * in document and read by getDocument.
 */
package bt.common.file.html;

import bt.common.Utils;
import bt.common.file.FileUtils;

import java.io.File;
import java.util.Vector;

import org.htmlparser.Node;
import org.htmlparser.Parser;
import org.htmlparser.Tag;
import org.htmlparser.filters.TagNameFilter;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.SimpleNodeIterator;

/**
 * A wrapper for HTMLNodes to read out content of HTML sites.
 */
public class HtmlReader {


  protected NodeList document;

  public HtmlReader(String string, String encoding) throws Exception {
    Parser parser  = Parser.createParser(string, encoding);
    // Passing null asks the parser for all top-level nodes with no filter applied.
    this.document = parser.parse(null);
  }

  public HtmlReader(File file, String encoding) throws Exception {
    this(FileUtils.getFileData(file, encoding), encoding);
  }

  /**
   * Returns the first HTML tag found among the parsed nodes.
   */
  public Node getDocument() {
    return this.document.extractAllNodesThatMatch(new TagNameFilter("HTML")).elementAt(0);
  }

  public Vector<Node> getSubNodes(Node node, String name, boolean recursive) {
    Vector<Node> ret = new Vector<Node>();
    NodeList list = node.getChildren();
    // A node with no children yields an empty vector rather than null.
    if(list != null) {
      list = list.extractAllNodesThatMatch(new TagNameFilter(name), recursive);
      SimpleNodeIterator it = list.elements();
      while(it.hasMoreNodes()) {
        ret.add(it.nextNode());
      }
      return ret;
    } else {
      return ret;
    }
  }

  public Vector<Node> getSubNodes(NodeList nodes, String name, boolean recursive) {
    Vector<Node> ret = new Vector<Node>(nodes.size());
    for(int i = 0; i < nodes.size(); i++) {
      ret.addAll(this.getSubNodes(nodes.elementAt(i), name, recursive));
    }
    return ret;

  }

  public Vector<Node> getSubNodes(Vector<Node> nodes, String name, boolean recursive) {
    Vector<Node> ret = new Vector<Node>();
    for(Node node: nodes) {
      ret.addAll(this.getSubNodes(node, name, recursive));
    }
    return ret;
  }

  public Vector<Node> getSubNodes(Node node, String[] names, boolean recursive) {
    Vector<Node> nodes = new Vector<Node>(1);
    nodes.addElement(node);
    return getSubNodes(nodes, names, recursive);
  }

  /**
   * Walks a path of tag names level by level: each name is matched below every node found for the
   * previous name, so {"body","table","tr"} yields every tr under any table under body.
   */
  public Vector<Node> getSubNodes(Vector<Node> nodes, String[] names, boolean recursive) {
    for(String name: names) {
      nodes = getSubNodes(nodes, name, recursive);
    }
    return nodes;
  }

  public Node getFirstSubNode(Node node, String name, boolean recursive) {
    NodeList list;
    NodeList children = node.getChildren();
    if(children != null) {
      list = children.extractAllNodesThatMatch(new TagNameFilter(name), recursive);
      if (list.size() > 0) {
        return list.elementAt(0);
      }
    }
    return null;
  }

  /**
   * Keeps one entry per input node in the same order, storing null where no match exists, so
   * positions line up with the input.
   */
  public Vector<Node> getFirstSubNodes(Vector<Node> nodes, String name, boolean recursive) {
    Vector<Node> ret = new Vector<Node>(nodes.size());
    for (Node node: nodes) {
      ret.addElement(this.getFirstSubNode(node, name, recursive));
    }
    return ret;
  }

  /**
   * Follows the path by taking only the first match at each step, and returns null as soon as a
   * step finds nothing.
   */
  public Node getFirstSubNode(Node node, String[] names, boolean recursive) {
    for(String name: names) {
      node = this.getFirstSubNode(node, name, recursive);
      if(node == null) {
        return null;
      }
    }
    return node;
  }

  public String getTagName(Node node) {
    if(node instanceof Tag) {
      return ((Tag)node).getTagName().toLowerCase();
    } else {
      return null;
    }

  }

  /**
   * The node is cast to Tag, so passing a text node or any other non-tag node throws a
   * ClassCastException.
   */
  public String getAttributeValue(Node node, String attributeName) {
    return ((Tag)node).getAttribute(attributeName);
  }

  public Vector<Node> getNodesByAttributeValueWhere(Vector<Node> nodes, String whereAttributeName, String whereAttributeValue) {
    Vector<Node> resp = new Vector<Node>();
    for(Node node: nodes) {
			if(Utils.equals(getAttributeValue(node, whereAttributeName), whereAttributeValue)) {
        resp.add(node);
      }
    }
    return resp;
  }

  public String getAttributeValueWhere(Vector<Node> nodes, String attributeName, String whereAttributeName, String whereAttributeValue) {
    for(Node node: nodes) {
      if(Utils.equals(getAttributeValue(node, whereAttributeName), whereAttributeValue)) {
        return getAttributeValue(node, attributeName);
      }
    }
    return null;
  }

  /**
   * A node is kept only once even if several listed values match, because the inner loop stops at
   * the first match.
   */
  public Vector<Node> getNodesByAttributeValueWhere(Vector<Node> nodes, String whereAttributeName, String[] whereAttributeValues) {
    Vector<Node> resp = new Vector<Node>();
    String value;
    for(Node node: nodes) {
      for(String whereAttributeValue: whereAttributeValues) {
        value = getAttributeValue(node, whereAttributeName);
        if(Utils.equals(value, whereAttributeValue)) {
          resp.add(node);
          break;
        }
      }
    }
    return resp;
  }

  /**
   * Returns the requested attribute of the first node whose where-attribute equals any listed
   * value, or null if none does.
   */
  public String getAttributeValueWhere(Vector<Node> nodes, String attributeName, String whereAttributeName, String[] whereAttributeValues) {
    String value;
    for(Node node: nodes) {
      value = getAttributeValue(node, whereAttributeName);
      for(String whereAttributeValue: whereAttributeValues) {

        if(Utils.equals(value, whereAttributeValue)) {
          return getAttributeValue(node, attributeName);
        }
      }
    }
    return null;
  }

  public String getContentValue(Node node) {
    String text = node.getText();
    return text;
  }

  public String getContentValueWhere(Vector<Node> nodes, String whereAttributeName, String whereAttributeValue) {
    for(Node node: nodes) {
      if(Utils.equals(getAttributeValue(node, whereAttributeName), whereAttributeValue)) {
        return getContentValue(node);
      }
    }
    return null;
  }

}
