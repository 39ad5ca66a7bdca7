/*
 * Demo that fills one binomial heap with 7 keys and another with 19, merges them with composeHeaps
 * and prints the result. Seven inserts leave roots of degree 0, 1 and 2 (7 = 1+2+4), and nineteen
 * leave degrees 0, 1 and 4 (19 = 1+2+16).
 */
package bt.datastruct.binomialheap;

public class Test {
	
	/**
	 * Integer-keyed element whose key is the stored number; minimalKey returns Integer.MIN_VALUE,
	 * so remove can push any node to the top.
	 */
	public static class Node implements Element<Integer> {
		private int name;
		public Node(int name) {
			this.name = name;
		}
		public Integer key() {
			return name;
		}
		
		public void setKey(Integer ujKey) {
			this.name = ujKey;
		}
		
		public Integer minimalKey() {
			return Integer.MIN_VALUE;
		}
		
		public String toString() {
			return ""+name;
		}
		

		public void key(Integer newKey) {
			
		}
	}
	

	public static void main(String[] args) {
		BinomialHeap<Node, Integer> kupac = new BinomialHeap<Node, Integer>();
		
		kupac.insert(new Node(41));
		kupac.insert(new Node(28));
		kupac.insert(new Node(33));
		kupac.insert(new Node(15));
		kupac.insert(new Node(25));
		kupac.insert(new Node(7));
		kupac.insert(new Node(12));
		
		
		BinomialHeap<Node, Integer> kupac2 = new BinomialHeap<Node, Integer>();
		kupac2.insert(new Node(55));
		kupac2.insert(new Node(45));
		kupac2.insert(new Node(32));
		kupac2.insert(new Node(30));
		kupac2.insert(new Node(8));
		kupac2.insert(new Node(22));
		kupac2.insert(new Node(24));
		kupac2.insert(new Node(23));
		kupac2.insert(new Node(50));
		kupac2.insert(new Node(48));
		kupac2.insert(new Node(31));
		kupac2.insert(new Node(29));
		kupac2.insert(new Node(17));
		kupac2.insert(new Node(10));
		kupac2.insert(new Node(44));
		kupac2.insert(new Node(6));
		kupac2.insert(new Node(37));
		kupac2.insert(new Node(3));
		kupac2.insert(new Node(18));
		
		
		BinomialHeap<Node, Integer> k = BinomialHeap.composeHeaps(kupac, kupac2);
		
		System.out.println(k);
	}

}
