/*
 * Creates each Entity only on its first request by id and returns the cached one afterwards, using
 * a static map shared by all callers.
 */
package bt.designpattern.lazyinitialization;

import java.util.HashMap;
import java.util.Map;

public class Example {
    public static class Entity {
        protected String id;

        public Entity(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public static class Entities {
        protected static Map<String, Entity> entities =
            new HashMap<String, Entity>();

        /**
         * Synchronized on the class, so two threads asking for the same new id cannot both create
         * and store separate entities.
         */
        public synchronized static Entity getEntity(String id) {
            Entity entity = entities.get(id);
            if (entity == null) {
                // Lazy initialization
                entity = new Entity(id);
                entities.put(id, entity);
            }
            return entity;
        }
    }

    public static void main(String[] args) {
        Entity entity = Entities.getEntity("alma");
        System.out.println(entity);
    }
}
