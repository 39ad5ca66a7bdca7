package bt.common.properties;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bt.common.properties.loader.OriginalLoader;

public class ParameterablePropertiesTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void commentsAndOrderKeptOnStore() throws Exception
	{
		File file = tmp.newFile("uj.properties");
		// The file is ISO-8859-1 and holds both comment markers, a blank line, a %b% reference and
		// a backslash-continued line.
		Files.write(file.toPath(), "# comment\nb=2\n\n! other\na = %b%0\nlong=x\\\n  y\n".getBytes("ISO-8859-1"));
		ParameterableProperties props = new ParameterableProperties("_", file);
		// %b% is replaced by b's value, so "%b%0" becomes "2" + "0" = "20".
		assertEquals("20", props.getProperty("a"));
		assertEquals("xy", props.getProperty("long"));
		props.setProperty("b", "3");
		props.setProperty("c", "T\u0151r\u0171  ");
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		props.store(os);
		assertEquals("# comment\nb=3\n\n! other\na=%b%0\nlong=xy\nc=T\\u0151r\\u0171  \n", os.toString("ISO-8859-1"));
		// what is stored loads back the same, characters beyond Latin-1 and trailing spaces too
		Properties back = new Properties();
		new OriginalLoader().load(back, new ByteArrayInputStream(os.toByteArray()), "_");
		assertEquals("T\u0151r\u0171  ", back.getProperty("c"));
	}
}
