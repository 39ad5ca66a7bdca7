/*
 * Demo that builds a B-tree of minimum degree 3, where nodes hold at most five keys, inserts 24
 * single-letter keys and then removes five of them. Because 24 keys exceed one node's capacity,
 * the inserts cause splits. Nothing is printed.
 */
package bt.datastruct.btree;

import bt.datastruct.linkedlist.Element;

public class Test {

    
    /**
     * String-keyed element whose key is its name.
     */
    public static class Node implements Element<String>{
    	private String name;
		public Node(String name) {
			this.name = name;
		}
		public String key() {
			return name;
		}
		public String toString() {
			return name;
		}
    }

    public static void main(String[] arg) {
        BTree<Node, String> fa = new BTree<Node, String>(3);

        fa.insert(new Node("G"));
        fa.insert(new Node("M"));
        fa.insert(new Node("P"));
        fa.insert(new Node("X"));
        fa.insert(new Node("A"));
        fa.insert(new Node("C"));
        fa.insert(new Node("D"));
        fa.insert(new Node("E"));
        fa.insert(new Node("J"));
        fa.insert(new Node("K"));
        fa.insert(new Node("N"));
        fa.insert(new Node("O"));
        fa.insert(new Node("R"));
        fa.insert(new Node("S"));
        fa.insert(new Node("T"));
        fa.insert(new Node("U"));
        fa.insert(new Node("V"));
        fa.insert(new Node("Y"));
        fa.insert(new Node("Z"));
        fa.insert(new Node("B"));
        fa.insert(new Node("Q"));
        fa.insert(new Node("L"));
        fa.insert(new Node("F"));
        fa.insert(new Node("W"));
        
        

        fa.remove("K");
        fa.remove("L");
        fa.remove("X");
        fa.remove("T");
        fa.remove("S");
        
    }
}
