/*
 * Finds single-source shortest paths in a DAG. It visits the nodes in topological order and
 * relaxes each node's outgoing edges exactly once, so every node is final before its edges are
 * used.
 */
package bt.algorithms.graph.shortestway;

import bt.algorithms.graph.TopologicalSorting;
import bt.datastruct.graph.EdgeEndpoint;
import bt.datastruct.graph.neighbourlist.Graph;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * DAG gráf legrövidebb utainak kiszámolása topologikus rendezéssel
 * 
 * @param <T> csúcsok típusa
 */
public class KIG<T> extends ShortestWay<T> {

	public KIG (Graph<T> graph, T startNode) {
		super(graph, startNode);
	}

	@Override
	public Hashtable<T, NodeData<T>> shortestWay () {
		Vector<T> sorting = TopologicalSorting.sort(graph);
		Hashtable<T, NodeData<T>> nodeData = egyForrasKezdoertek();
		
		// In the example from 's', this gives t=2, u=6, v=5 (via u's -1 edge) and x=3 (via v's -2
		// edge). 'r' has no incoming edge, so it stays infinite and prints as -.
		for (T node : sorting) {
			Iterator<EdgeEndpoint<T>> neighbours = graph.neighbours(node);
			while (neighbours.hasNext()) {
				EdgeEndpoint<T> neighbour = neighbours.next();
				kozelit(node, neighbour.element(), neighbour.weight(), nodeData);
			}
		}
		
		return nodeData;
	}
	
	public static void main(String[] args) {
		Graph<Character> graf = new Graph<Character>(false);
		graf.newEdge('r', 's', 5);
		graf.newEdge('r', 't', 3);
		graf.newEdge('s', 't', 2);
		graf.newEdge('s', 'u', 6);
		graf.newEdge('t', 'u', 7);
		graf.newEdge('t', 'v', 4);
		graf.newEdge('t', 'x', 2);
		graf.newEdge('u', 'v', -1);
		graf.newEdge('u', 'x', 1);
		graf.newEdge('v', 'x', -2);
		ShortestWay<Character> d = new KIG<Character>(graf, 's');
		System.out.println(d.shortestWay());
	}

}
