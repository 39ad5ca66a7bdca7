/*
 * Keeps one instance per key in a static map, creating it on the first request for that key.
 */
package bt.designpattern.multiton;

import java.util.HashMap;
import java.util.Map;

public class Example {
    public static class Multiton {
        private static Map<Object, Object> instances =
            new HashMap<Object, Object>();

        public static Object getInstance(Object key) {
            // Locking the map makes the check and the insert one step across threads; key must be
            // non-null because toString is called on it.
            synchronized (instances) {
                Object instance = instances.get(key);
                if (instance == null) {
                    instance = new String("[" + key.toString() + "]");
                    instances.put(key, instance);
                }

                return instance;
            }
        }
    }

    public static void main(String[] args) {
        System.out.println(Multiton.getInstance("alma"));
    }
}
