/*
 * Produces new Entity objects by copying a stored prototype instead of constructing them; main
 * shows the copy has the same value but is a distinct object.
 */
package bt.designpattern.prototype;

public class Example {
    public static class Entity implements Cloneable {
        protected String value;

        public Entity(String value) {
            this.value = value;
        }

        @Override
        public Entity clone() {
            try {
                // Object.clone makes a shallow field-by-field copy, so the copy shares the same
                // value String.
                Entity copy = (Entity) super.clone();

                return copy;
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public static class EntityMaker {
        protected Entity prototype;

        public EntityMaker(Entity prototype) {
            this.prototype = prototype;
        }

        public Entity makeEntity() {
            return prototype.clone();
        }
    }

    public static void main(String[] args) {
        Entity prototype = new Entity("alma");
        EntityMaker maker = new EntityMaker(prototype);
        Entity clone = maker.makeEntity();
        System.out.println(clone);
        // Prints false, since clone returns a new object.
        System.out.println((prototype == clone));
    }
}
