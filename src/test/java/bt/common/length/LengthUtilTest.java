package bt.common.length;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LengthUtilTest
{
	@Test
	public void dotsToMillimetresAndLengthString()
	{
		assertEquals(51, LengthUtil.getLengthInMM(1600, 800));
		assertEquals("1 m 2 cm 3 mm", LengthUtil.getLengthString(1023, true));
		// 1023 mm is 1 m 2 cm 3 mm; false drops the mm part but keeps the trailing space.
		assertEquals("1 m 2 cm ", LengthUtil.getLengthString(1023, false));
	}
}
