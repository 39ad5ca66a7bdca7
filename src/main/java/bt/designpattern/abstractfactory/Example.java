/*
 * Shows code that depends only on the Factory and Entity interfaces, with FactoryImpl choosing the
 * concrete EntityImpl; running main prints "doIt()".
 */
package bt.designpattern.abstractfactory;

public class Example {
    public interface Entity {
        public void doIt();
    }

    public static class EntityImpl implements Entity {
        @Override
        public void doIt() {
            System.out.println("doIt()");
        }
    }

    public interface Factory {
        public Entity createEntity();
    }

    public static class FactoryImpl implements Factory {
        @Override
        public EntityImpl createEntity() {
            return new EntityImpl();
        }
    }

    public static void main(String[] args) {
        Factory factory = new FactoryImpl();
        Entity entity = factory.createEntity();
        entity.doIt();
    }
}
