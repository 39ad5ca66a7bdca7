package bt.algorithms.encoding;

import bt.datastruct.priorityqueue.PriorityQueue;

/**
 * Huffman-fa építése karakterek gyakorisága alapján.
 * A levelekben vannak a karakterek, a belső csúcsok gyakorisága
 * a két gyerekük gyakoriságának összege.
 */

public class Huffmann {

    /**
     * A fa egy csúcsa. Levél esetén a karaktert tartalmazza,
     * belső csúcs esetén csak a gyakoriságot és a két gyereket.
     */

    static class Node implements Comparable<Node> {

        Node left;
        Node right;
        char character;
        int gyakorisag = 0;

        Node(char character, int gyakorisag) {
            this.character = character;
            this.gyakorisag = gyakorisag;
        }

        Node(int gyakorisag) {
            // Internal nodes carry char 0 and are recognised by having children.
            this((char) 0, gyakorisag);
        }

        /** Fordítva dolgozunk, mivel a kisebb gyakoriságúak nagyobb prioritásúak */

        @Override
        public int compareTo(Node csucs) {
            // Reversed so that PopMax yields the lowest frequency. The subtraction cannot overflow
            // while both counts are non-negative.
            return csucs.gyakorisag - gyakorisag;
        }

    }

    private Node root = null;		// gyökér

    /**
     * Felépíti a Huffman-fát a megadott karakterekből, a gyökér a root lesz.
     * @param C A karakterek gyakoriságukkal.
     */

    public void encode(Character[] C) {

        int n = C.length;
        // 2n - 1 is the number of nodes: n leaves plus n - 1 merged ones. Empty input gives
        // capacity -1.
        PriorityQueue<Node> Q = new PriorityQueue<>(2 * C.length - 1);

        // Create

        for (Character k : C) {
            Q.Insert(new Node(k.character(), k.gyakorisag()));
        }

        // Converting to a huffman tree

        Node x, y, z;

        // Each merge pops two nodes and pushes one, so n - 1 merges leave only the root. The
        // sample gives 5+9=14, 12+13=25, 14+16=30, 25+30=55, 45+55=100.
        for (int i = 0; i < n - 1; i++) {
            // The lower-frequency node of the pair becomes the left child.
            x = Q.PopMax();
            y = Q.PopMax();
            z = new Node(x.gyakorisag + y.gyakorisag);
            z.left = x;
            z.right = y;
            Q.Insert(z);
        }

        // The remaining node is the root
        root = Q.PopMax();

    }

    public Node getRoot() {
        return root;
    }

    public static void main(String[] args) {

        Character []C = new Character[] {
        		new Character('f', 5),
        		new Character('e', 9),
        		new Character('c', 12),
        		new Character('b', 13),
        		new Character('d', 16),
        		new Character('a', 45)
        };

       Huffmann h= new Huffmann();
       h.encode(C);
    }

}
