/*
 * Builds an Entity in fixed steps: Director drives a Builder through createNew, buildColor and
 * buildPrice, and each Builder subclass decides the values set. The Builder holds the entity being
 * built, so the Director reads the result back through it.
 */
package bt.designpattern.builder;

public class Example {
    public static class Entity {
        protected String color;
        protected int price;

        public void setColor(String color) {
            this.color = color;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        @Override
        public String toString() {
            return new StringBuilder().append("color: ").append(color).append(
                ", price: ").append(price).toString();
        }
    }

    public static abstract class Builder {
        protected Entity entity;

        /**
         * Must run before buildColor or buildPrice, which both write to entity and would throw
         * NullPointerException otherwise; each call drops the reference to the previous entity.
         */
        public void createNew() {
            entity = new Entity();
        }

        public abstract void buildColor();

        public abstract void buildPrice();

        public Entity getEntity() {
            return entity;
        }
    }

    public static class NiceBuilder extends Builder {
        @Override
        public void buildColor() {
            entity.setColor("white");
        }

        @Override
        public void buildPrice() {
            entity.setPrice(10);
        }
    }

    public static class UglyBuilder extends Builder {
        @Override
        public void buildColor() {
            entity.setColor("brown");
        }

        @Override
        public void buildPrice() {
            entity.setPrice(3);
        }
    }

    public static class Director {
        protected Builder builder;

        public void setBuilder(Builder builder) {
            this.builder = builder;
        }

        public Entity getEntity() {
            return builder.getEntity();
        }

        /**
         * Requires setBuilder first. Calling this again starts a new Entity, so getEntity returns
         * only the latest one.
         */
        public void constructEntity() {
            builder.createNew();
            builder.buildColor();
            builder.buildPrice();
        }
    }

    public static void main(String[] args) {
        Director director = new Director();
        director.setBuilder(new NiceBuilder());
        director.constructEntity();
        Entity entity = director.getEntity();
        // With NiceBuilder this prints "color: white, price: 10".
        System.out.println(entity);
    }
}
