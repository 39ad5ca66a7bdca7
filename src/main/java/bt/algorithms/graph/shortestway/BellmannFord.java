package bt.algorithms.graph.shortestway;

import bt.datastruct.graph.Edge;
import bt.datastruct.graph.Graph;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Bellman-Ford algoritmus.
 * Negatív és pozitív súlyú élekből is állhat a gráf.
 * Negatív kör megléte esetén az algoritmus null-lal tér vissza.
 *  
 * @param <T> csúcsok típusa
 */
public class BellmannFord<T> extends ShortestWay<T> {

	public BellmannFord (Graph<T> graph, T startNode) {
		super(graph, startNode);
	}

	/**
	 * Ha talál negatív kört, akkor nem térnek vissza eredménnyel
	 * @return a csúcsokhoz rendelt legrövidebb út adatok, vagy null
	 */
	public Hashtable<T, NodeData<T> > shortestWay () {
		Hashtable<T, NodeData<T>> nodeData = egyForrasKezdoertek();
		// A shortest path without cycles has at most n-1 edges, so n-1 rounds of relaxing every
		// edge are enough to settle all estimates. With 0 or 1 nodes no round runs.
		for (int i = 1; i <= graph.numberOfNodes()-1; i++) {
			Vector<Edge<T>> edges = graph.edges();
			for (Edge<T> edge : edges) {
				kozelit(edge.element1(), edge.element2(), edge.weight(), nodeData);
			}
		}
		// negatív hosszú kör csekkolása
		Vector<Edge<T>> edges = graph.edges();
		for (Edge<T> edge : edges) {
			NodeData<T> udata = nodeData.get(edge.element1());
			NodeData<T> vdata = nodeData.get(edge.element2());
			// An edge that can still lower an estimate after n-1 rounds means a negative cycle is
			// reachable from the start. Unreached nodes stay infinite, and infinity plus a weight
			// never triggers this.
			if (vdata.legrovidebbUtBecsles > udata.legrovidebbUtBecsles + edge.weight())
				return null;
		}
		return nodeData;
	}
	
	public static void main (String[] args) {
		Graph<Character> graf = new bt.datastruct.graph.neighbourlist.Graph<Character>(false);
		graf.newEdge('z', 'u', 6);
		graf.newEdge('z', 'x', 7);
		graf.newEdge('u', 'x', 8);
		graf.newEdge('u', 'v', 5);
		graf.newEdge('v', 'u', -2);
		graf.newEdge('u', 'y', -4);
		graf.newEdge('x', 'v', -3);
		graf.newEdge('x', 'y', 9);
		graf.newEdge('y', 'z', 2);
		graf.newEdge('y', 'v', 7);
		ShortestWay<Character> d = new BellmannFord<Character>(graf, 'z');
		System.out.println(d.shortestWay());
	}
}
