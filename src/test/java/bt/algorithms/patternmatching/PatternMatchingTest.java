package bt.algorithms.patternmatching;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PatternMatchingTest
{
	@Test
	public void theThreeMatchersAgree()
	{
		String text = "ababacbababababa";
		// The patterns cover no match ("cd"), the whole text, and one longer than the text (19
		// characters against 16).
		for (String pattern : new String[] { "a", "ab", "bab", "cd", "babab", "ababacbababababa", "babhbabhbabhbabhbab" }) {
			assertEquals(pattern, SimplePatternMatching.match(text, pattern), BoyerMoore.match(text, pattern));
			assertEquals(pattern, SimplePatternMatching.match(text, pattern), RabinKarp.match(text, pattern));
		}
		// Overlapping matches are all reported: "babab" starts at 6, 8 and 10.
		assertEquals("[6, 8, 10]", BoyerMoore.match(text, "babab").toString());
	}

	@Test
	public void prefixFunction()
	{
		// For example, at index 4 "ababa" has "aba" as its longest proper prefix that is also a
		// suffix, so the value is 3.
		assertArrayEquals(new int[] { 0, 0, 1, 2, 3, 0, 1 }, KMP.calculatePrefixFunction("ababaca"));
	}
}
