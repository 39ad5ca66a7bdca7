/*
 * Computes single-source shortest paths with Dijkstra's method on a Fibonacci heap. Each node's
 * NodeData is inserted into the heap, and its handle is kept in treeElement. The loop then
 * repeatedly extracts the smallest estimate and relaxes that node's outgoing edges through
 * kozelit, which lowers keys through those handles. The same NodeData objects are both the heap
 * elements and the returned result.
 */
package bt.algorithms.graph.shortestway;

import bt.datastruct.fibonacciheap.FibonacciHeap;
import bt.datastruct.graph.EdgeEndpoint;
import bt.datastruct.graph.Graph;

import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Dijkstra algoritmusa, Fibonacci-kupaccal számolva.
 * 
 * @param <T> a csúcspontok típusa
 */
public class Dijkstra<T> extends ShortestWay<T> {

	/**
	 * Belső segédosztály csúcsok összehasonlításához.
	 * A rendezés a legrövidebb útbecslés szerint történik, a
	 * csúcsadatokat az itt kapott hash-táblából szerzi meg.
	 */
	static class Comp<T2> implements Comparator<T2> {
		protected Hashtable<T2, NodeData<T2> > nodeData;
		
		public Comp (Hashtable<T2, NodeData<T2>> nodeData) {
			this.nodeData = nodeData;
		}
		
		public int compare(T2 t1, T2 t2) {
			NodeData<T2> cs1 = nodeData.get(t1);
			NodeData<T2> cs2 = nodeData.get(t2);
			return Double.compare(cs1.legrovidebbUtBecsles, cs2.legrovidebbUtBecsles);
		}	
	}
	
	public Dijkstra (Graph<T> graph, T startNode) {
		super(graph, startNode);
	}

	public Hashtable<T, NodeData<T> > shortestWay() {
		Hashtable<T, NodeData<T>> nodeData = egyForrasKezdoertek();
		FibonacciHeap<NodeData<T>,Double> Q =
			new FibonacciHeap<>();
		Enumeration<T> e = nodeData.keys();
		while (e.hasMoreElements()) {
			NodeData<T> nd = nodeData.get(e.nextElement());
			// The handle has to be saved here, because kozelit can only reach a node's heap entry
			// through treeElement when it calls decreaseKey.
			nd.treeElement = Q.insert(nd);
		}
		while (!Q.empty()) {
			// The start node is removed first, since only it begins at 0. A node still at infinity
			// when removed improves nothing, because infinity plus any weight is never smaller.
			NodeData<T> udata = Q.removeMinimum();
			Iterator<EdgeEndpoint<T>> neighbours = graph.neighbours(udata.node);
			while (neighbours.hasNext()) {
				EdgeEndpoint<T> neighbour = neighbours.next();
				kozelit(udata.node, neighbour.element(), neighbour.weight(), nodeData, Q);
			}
		}
		return nodeData;
	}
	
	/**
	 * Changes the estimate through decreaseKey instead of writing the field directly, so the
	 * heap's ordering follows the lowered key; prev records u as the new predecessor.
	 */
	protected void kozelit (T u, T v, double weight,
			Hashtable<T, NodeData<T>> nd, FibonacciHeap<NodeData<T>,Double> Q) {
		NodeData<T> udata = nd.get(u);
		NodeData<T> vdata = nd.get(v);
		double newvalue = udata.legrovidebbUtBecsles + weight;
		if (vdata.legrovidebbUtBecsles > newvalue) {
			Q.decreaseKey(vdata.treeElement, newvalue);
			vdata.prev = u;
		}
	}

	public static void main(String[] args) {
		Graph<Integer> graf = new bt.datastruct.graph.nodematrix.Graph(5, false);
		graf.newEdge(1, 2, 4);
		graf.newEdge(1, 3, 13);
		graf.newEdge(1, 5, 0);
		graf.newEdge(2, 4, 0);
		graf.newEdge(2, 5, 10);
		graf.newEdge(3, 2, 0);
		graf.newEdge(4, 3, 0);
		graf.newEdge(4, 1, 2);
		graf.newEdge(5, 4, 2);
		Dijkstra<Integer> d = new Dijkstra<Integer>(graf, 1);
		System.out.println(d.shortestWay());
	}

}
