/*
 * Picks the concrete Entity class from a boolean in one static method, so callers see only the
 * Entity interface; main asks for false and prints "It's false".
 */
package bt.designpattern.factorymethod;

public class Example {
    public interface Entity {
        public void doIt();
    }

    public static class TrueEntity implements Entity {
        @Override
        public void doIt() {
            System.out.println("It\'s true");
        }
    }

    public static class FalseEntity implements Entity {
        @Override
        public void doIt() {
            System.out.println("It\'s false");
        }
    }

    public static class EntityFactory {
        public static Entity createEntity(boolean value) {
            // true yields a TrueEntity and false yields a FalseEntity.
            if (value == true) {
                return new TrueEntity();
            } else {
                return new FalseEntity();
            }
        }
    }

    public static void main(String[] args) {
        Entity entity = EntityFactory.createEntity(false);
        entity.doIt();
    }
}
