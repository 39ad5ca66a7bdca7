package bt.common.json;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class JsonHelperTest
{
	@Test
	public void javaObjectsToJson() throws Exception
	{
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("items", Arrays.asList("x", new String[] { "a", "b" }, null));
		map.put("size", 2);
		JSONObject json = (JSONObject) JsonHelper.convertJavaToJson(map);
		// The nested String array becomes a JSON array, and the null item becomes an empty string.
		assertEquals("[\"x\",[\"a\",\"b\"],\"\"]", json.getJSONArray("items").toString());
		assertEquals("2", json.getString("size"));
	}
}
