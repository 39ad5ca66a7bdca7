/*
 * Lets the LegacyLine class be used through the Shape interface: Line holds one LegacyLine and
 * forwards each draw call with the same coordinates.
 */
package bt.designpattern.adapter;

public class Example {
    public interface Shape {
        public void draw(int x1, int y1, int x2, int y2);
    }

    public static class LegacyLine {
        public void draw(int x1, int y1, int x2, int y2) {
            System.out.println("line from (" + x1 + ',' + y1 + ") to (" + x2
                + ',' + y2 + ')');
        }
    }

    public static class Line implements Shape {
        private LegacyLine adaptee = new LegacyLine();

        @Override
        public void draw(int x1, int y1, int x2, int y2) {
            adaptee.draw(x1, y1, x2, y2);
        }
    }

    public static void main(String[] args) {
        Shape shape = new Line();
        // Prints "line from (0,0) to (100,100)".
        shape.draw(0, 0, 100, 100);
    }
}
