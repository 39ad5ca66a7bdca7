package bt.common.bytes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteUtilsTest
{
	@Test
	public void bitsAndBCD()
	{
		assertEquals("111111111111111111100101", Integer.toBinaryString(ByteUtils.setBitsValue(0x00FFFFFF, 4, 0, 5)));
		assertEquals(127, ByteUtils.getValueFromBCD(ByteUtils.getValueFromHexaChars("0127")));
		assertEquals(0x127, ByteUtils.getBCDFromValue((short) 127));
		assertEquals(3, ByteUtils.or((byte) 0x01, (byte) 0x02));
		assertEquals((short) 0x8101, ByteUtils.toShort(ByteUtils.fromShort((short) 0x8101)));
	}
}
