package bt.common.file.html;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.htmlparser.Node;
import org.junit.Test;

public class HtmlReaderTest
{
	@Test
	public void attributesAndContentOfTheLinks() throws Exception
	{
		HtmlReader html = new HtmlReader("<html><body><a href='x.html' id='1'>X</a><a href='y.html' id='2'>Y</a></body></html>", "UTF-8");
		// The upper-case tag name still finds both lower-case a tags.
		Vector<Node> links = html.getSubNodes(html.getDocument(), "A", true);
		assertEquals(2, links.size());
		// Picks the href of the link whose id is 2.
		assertEquals("y.html", html.getAttributeValueWhere(links, "href", "id", "2"));
	}
}
