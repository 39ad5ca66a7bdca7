/*
 * Exercises RedBlackTree with keyed Node records. It inserts seven cities, prints them in key
 * order through the in-order iterator, looks one up, and prints the minimum and maximum. It then
 * removes two keys and prints the remaining order.
 */
package bt.datastruct.redblacktree;

import bt.datastruct.linkedlist.Element;

import java.util.Iterator;

public class Test {

	/**
	 * The key is the name string, so nodes are ordered alphabetically by String.compareTo; number
	 * is only payload printed by toString.
	 */
	public static class Node implements Element<String> {
		
		private String name;
		private int number;
		
		public Node(String string, int i) {
			this.name = string;
			this.number = i;
		}

		@Override
		public String key() {
			return name;
		}
		
		@Override
		public String toString() {
			return name + ": " + number;
		}
		
	}
	
	
	public static void main(String[] args) {
		
		RedBlackTree<Node, String> tree = new RedBlackTree<>();
		tree.insert(new Node("Budapest", 10));
		tree.insert(new Node("Vac", 1));
		tree.insert(new Node("Szolnok", 2));
		
		tree.insert(new Node("Debrecen", 8));
		tree.insert(new Node("Szeged", 4));
		tree.insert(new Node("Nyiregyhaza", 3));
		tree.insert(new Node("Miskolc", 6));

		Iterator<Node> it = tree.inorderIterator();
		while (it.hasNext()) {
			System.out.println(it.next());
		}
		
		System.out.println("\nMiskolc number: " + tree.search("Miskolc").number);
		System.out.println("\nMinimum: " + tree.minimum());
		System.out.println("Maximum: " + tree.maximum());
		
		System.out.println("\nDelete Miskolc");
		System.out.println("Delete Szeged\n");
		// Removal is by key; the printout afterwards shows the five remaining names in
		// alphabetical order.
		tree.remove("Miskolc");
		tree.remove("Szeged");
		
		it = tree.inorderIterator();
		while (it.hasNext()) {
			System.out.println(it.next());
		}
		
	}
	
}
