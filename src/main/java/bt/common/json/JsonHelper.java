/*
 * Builds org.json values: a wrapper object holding items and errors, a small id/value pair, and a
 * recursive conversion of maps, collections and arrays into JSON objects and arrays. Every leaf
 * value becomes a string.
 */
package bt.common.json;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper
{
    public static String generateJsonItems(JSONArray items, String errors) throws JSONException
    {
        JSONObject itemsObject = new JSONObject();
        itemsObject.put("items", items);
        // org.json's put removes the key when the value is null, so a null errors string gives
        // output with only items.
        itemsObject.put("errors", errors);
        return itemsObject.toString();
    }

    public static JSONObject getJsonItemObject(String id, String value) throws JSONException
    {
        JSONObject item = new JSONObject();
        item.put("id", id);
        item.put("value", value);
        return item;
    }

    public static Object convertJavaToJson(Object o) throws JSONException
    {
        if (o == null) {
            // Null becomes an empty string, not JSON null, so a missing value and "" look the same
            // in the output.
            return "";
        } else if (o instanceof Map) {
            // Keys are assumed to be Strings. The unchecked cast lets a map with other key types
            // fail with ClassCastException inside the loop.
            Map<String, Object> map = (Map) o;
            JSONObject object = new JSONObject();
            for (String key : map.keySet()) {
                object.put(key, convertJavaToJson(map.get(key)));
            }
            return object;
        } if (o instanceof Collection) {
            Collection<Object> collection = (Collection) o;
            JSONArray array = new JSONArray();
            for (Object value : collection) {
                array.put(convertJavaToJson(value));
            }
            return array;
        } else if (o.getClass().isArray()) {
            // Reflection handles primitive arrays too, boxing each element; for example,
            // int[]{1,2} becomes ["1","2"].
            int length = Array.getLength(o);
            JSONArray array = new JSONArray();
            for (int i = 0; i < length; i++) {
                array.put(convertJavaToJson(Array.get(o, i)));
            }
            return array;
        } else {
            // Numbers and booleans are turned into text as well, so the Integer 2 put under "size"
            // in main comes out as "2", not 2.
            return o.toString();
        }
    }

    public static void main(String[] args) throws Exception
    {
        Map<String, Object> itemsMap = new HashMap<String, Object>();
        itemsMap.put("1", "elso \"a\"");
        itemsMap.put("2", "masodik");
        // Reusing key "2" replaces "masodik" with the array, so the printed map holds that key
        // once.
        itemsMap.put("2", new String[] {"a", "b", "c"});

        Collection<Object> items = new LinkedList<Object>();
        items.add(itemsMap);
        items.add("valami");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("items", items);
        map.put("size", 2);

        System.out.println(convertJavaToJson(map));

        System.out.println(getJsonItemObject("state", "open"));
    }
}
