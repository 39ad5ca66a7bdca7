package bt.common.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import bt.common.string.stringizable.StringizableList;
import bt.common.string.stringizable.StringizableProperties;

public class StringUtilTest
{
	@Test
	public void stringizableListRoundTrip()
	{
		StringizableList list = new StringizableList();
		list.add("alma");
		// The comma and backslash must be escaped in the state string and come back unchanged.
		list.add("a,b\\c");
		// A null element must survive the round trip as null, not as an empty string.
		list.add(null);
		StringizableList back = new StringizableList(list.toStateString());
		assertEquals(list.getList(), back.getList());
		// An empty list must read back as empty, not as one empty element.
		assertEquals(0, new StringizableList(new StringizableList().toStateString()).getList().size());
	}

	@Test
	public void stringizablePropertiesRoundTrip()
	{
		StringizableProperties props = new StringizableProperties();
		props.setProperty("name", "Mara, Holt");
		// '=' and ',' occur in both the key and the value, so both separators need escaping.
		props.setProperty("a=b", "x=y,z");
		props.setProperty("address", null);
		StringizableProperties back = new StringizableProperties(props.toStateString());
		assertEquals("Mara, Holt", back.getProperty("name"));
		assertEquals("x=y,z", back.getProperty("a=b"));
		assertNull(back.getProperty("address"));
		// Empty properties must read back with no entries at all.
		assertEquals("{}", new StringizableProperties(new StringizableProperties().toStateString()).toString());
	}
}
