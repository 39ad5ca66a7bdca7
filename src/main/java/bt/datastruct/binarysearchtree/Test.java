/*
 * Exercises BinarySearchTree with string-keyed nodes. It inserts seven cities and prints them in
 * key order through the in-order iterator. It then looks one up by key, prints the minimum and
 * maximum, removes one key and prints the order again.
 */
package bt.datastruct.binarysearchtree;

import bt.datastruct.linkedlist.Element;

import java.util.Iterator;

/**
 * Test for this binary-tree implementation.
 */
public class Test
{
    /**
     * Ordered by name alone; number is only carried along for printing.
     */
    public static class Node implements Element<String>
    {
        private String name;
        private int number;

        public Node(final String name, final int number)
        {
            this.name = name;
            this.number = number;
        }

        public String key()
        {
            return name;
        }

        public String toString()
        {
            return name + ": " + number;
        }
    }

    public static void main(final String[] args)
    {
        final BinarySearchTree<Node, String> tree = new BinarySearchTree<Node, String>();

        // The first insert becomes the root, and String keys compare lexicographically, so
        // Budapest is the minimum and Vac the maximum.
        tree.insert(new Node("Miskolc", 6));
        tree.insert(new Node("Szeged", 4));
        tree.insert(new Node("Szolnok", 2));
        tree.insert(new Node("Debrecen", 8));
        tree.insert(new Node("Vac", 1));
        tree.insert(new Node("Nyiregyhaza", 3));
        tree.insert(new Node("Budapest", 10));

        Iterator<Node> it = tree.inorderIterator();
        while (it.hasNext())
        {
            System.out.println(it.next());
        }

        System.out.println("\nMiskolc number: " + (tree.search("Miskolc")).number);
        System.out.println("\nMinimum: " + tree.minimum());
        System.out.println("Maximum: " + tree.maximum());

        System.out.println("\nDelete Miskolc\n");
        // Miskolc is the root with both children, so removal copies its successor Nyiregyhaza (a
        // leaf under Szeged) into the root node and unlinks that leaf.
        tree.remove("Miskolc");

        it = tree.inorderIterator();
        while (it.hasNext())
        {
            System.out.println(it.next());
        }
    }
}
