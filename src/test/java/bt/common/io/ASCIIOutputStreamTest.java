package bt.common.io;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class ASCIIOutputStreamTest
{
	@Test
	public void hexRoundTrip() throws Exception
	{
		StringWriter sw = new StringWriter();
		ASCIIOutputStream aos = new ASCIIOutputStream(sw, true);
		aos.write(new byte[] { 1, 2, (byte) 165 });
		aos.close();
		// Each byte becomes two upper-case hex digits, so 165 becomes A5.
		assertEquals("0102A5", sw.toString());
		ASCIIInputStream ais = new ASCIIInputStream(new StringReader(sw.toString()));
		assertEquals(1, ais.read());
		assertEquals(2, ais.read());
		// Read back as 0–255, not as the signed byte -91.
		assertEquals(165, ais.read());
		assertEquals(-1, ais.read());
	}
}
