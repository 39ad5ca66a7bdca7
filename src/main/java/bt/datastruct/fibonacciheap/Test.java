/*
 * Builds a small Fibonacci heap by hand, without calling insert, and then runs two key decreases
 * on it so the cut and cascading-cut paths are exercised. The root list is n7, n18, n38 with n7 as
 * the minimum, subtrees are attached through newChild, and some nodes are marked by setting the
 * flag directly. Because nodes are linked manually, numberOfNodes stays 0.
 */
package bt.datastruct.fibonacciheap;

import bt.datastruct.binomialheap.Element;

/**
 * A Fibonacci-kupac tesztje.
 */
public class Test
{
	/**
	 * Heap payload whose integer in name is also its key, so decreaseKey changes it through
	 * key(Integer).
	 */
	public static class Node implements Element<Integer>
	{
		private int name;

		public Node(int name)
		{
			this.name = name;
		}
		
		@Override
		public Integer key() {
			return this.name;
		}

		@Override
		public void key(Integer newKey) {
			this.name = newKey;
		}

		/**
		 * remove lowers a node's key to this value so that the node becomes the minimum and is
		 * then extracted.
		 */
		@Override
		public Integer minimalKey() {
			// a legkisebb int ertek
			return Integer.MIN_VALUE;
		}
		
		@Override
		public String toString()
		{
			return Integer.toString(this.name);
		}
	}
	
	@SuppressWarnings("unused")
	public static void main(String[] args)
	{
		
		FibonacciHeap<Node, Integer> kupac = new FibonacciHeap<Node, Integer>();
		TreeElement<Node, Integer> n7 = new TreeElement<Node, Integer>(new Node(7), kupac.nil());
		kupac.minimalNode = n7;
		TreeElement<Node, Integer> n18 = new TreeElement<Node, Integer>(new Node(18), kupac.nil());
		TreeElement<Node, Integer> n38 = new TreeElement<Node, Integer>(new Node(38), kupac.nil());
		// Each node is still a one-element ring, so the chain splice adds a single node; adding
		// n38 and then n18 after n7 gives the order n7, n18, n38.
		FibonacciHeap.append(n7, n38, true);
		FibonacciHeap.append(n7, n18, true);
		TreeElement<Node, Integer> n21 = new TreeElement<Node, Integer>(new Node(21), kupac.nil());
		TreeElement<Node, Integer> n39 = new TreeElement<Node, Integer>(new Node(39), kupac.nil());
		n18.newChild(n21);
		n18.newChild(n39);
		TreeElement<Node, Integer> n52 = new TreeElement<Node, Integer>(new Node(52), kupac.nil());
		n21.newChild(n52);
		TreeElement<Node, Integer> n41 = new TreeElement<Node, Integer>(new Node(41), kupac.nil());
		n38.newChild(n41);
		TreeElement<Node, Integer> n24 = new TreeElement<Node, Integer>(new Node(24), kupac.nil());
		TreeElement<Node, Integer> n17 = new TreeElement<Node, Integer>(new Node(17), kupac.nil());
		TreeElement<Node, Integer> n23 = new TreeElement<Node, Integer>(new Node(23), kupac.nil());
		n7.newChild(n24);
		n7.newChild(n23);
		n7.newChild(n17);
		TreeElement<Node, Integer> n30 = new TreeElement<Node, Integer>(new Node(30), kupac.nil());
		n17.newChild(n30);
		TreeElement<Node, Integer> n26 = new TreeElement<Node, Integer>(new Node(26), kupac.nil());
		TreeElement<Node, Integer> n46 = new TreeElement<Node, Integer>(new Node(46), kupac.nil());
		n24.newChild(n26);
		n24.newChild(n46);
		TreeElement<Node, Integer> n35 = new TreeElement<Node, Integer>(new Node(35), kupac.nil());
		n26.newChild(n35);
		
		// megjelolgetes
		n26.megjelol = true;
		n18.megjelol = true;
		n39.megjelol = true;
		
		// Since 15 < 24, n46 is cut to the root list; its parent n24 was unmarked and has parent
		// n7, so n24 only gets marked.
		kupac.decreaseKey(n46, 15);
		// Since 5 < 26, n35 is cut; n26 was marked, so it is cut too, and then n24 (marked by the
		// previous call) is cut; the cascade stops at root n7, and n35 becomes the minimum.
		kupac.decreaseKey(n35, 5);
	}
}
