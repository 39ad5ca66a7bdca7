package bt.common.cache.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MemoryCacheTest
{
	@Test
	public void storedExpiredAndCleared() throws Exception
	{
		Cache<String> cache = new MemoryCache<String>(10);
		cache.storeObject("a", "alma");
		// The 20 ms sleep must outlast b's lifetime of 1, while a, stored without a lifetime, must
		// remain.
		cache.storeObjectFor("b", "barack", 1);
		Thread.sleep(20);
		assertEquals("alma", cache.getObject("a"));
		assertNull(cache.getObject("b"));
		cache.clearObject("a");
		assertNull(cache.getObject("a"));
		assertEquals(0, cache.getStoredKeys().size());
	}
}
