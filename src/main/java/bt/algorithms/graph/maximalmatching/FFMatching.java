/*
 * Finds a matching in a bipartite graph by reducing it to a flow problem. A copy of the graph gets
 * a source node with an edge of weight 1.0 to each node of L, and a sink node with an edge of
 * weight 1.0 from each node of R. Ford-Furkelson is then run on a Net built from that copy. Every
 * edge of the resulting flow that leaves the source or enters the sink is removed, and the
 * remaining L-R edges are returned.
 */
package bt.algorithms.graph.maximalmatching;

import bt.algorithms.graph.maximalflow.FordFurkelson;
import bt.datastruct.graph.Edge;
import bt.datastruct.graph.Graph;
import bt.datastruct.net.Net;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class FFMatching<T>
// Maximalis parositas kereses Ford-Furkelson segitsegevel
{
	protected Graph<T> graph;
	protected Set<T> L;

	protected Set<T> R;

	protected T dummyTermelo;

	protected T dummyFogyaszto;

	public FFMatching(Graph<T> graph, Set<T> L, Set<T> R, T dummyTermelo, T dummyFogyaszto)
	{
		this.graph = graph;
		this.L = L;
		this.R = R;
		this.dummyFogyaszto = dummyFogyaszto;
		this.dummyTermelo = dummyTermelo;
	}

	public Vector<Edge<T>> matching()
	{
		// The dummy nodes and edges are added to the copy returned by cloneGraph, never to graph
		// itself.
		Graph<T> G2 = graph.cloneGraph();
		G2.newNode(dummyTermelo);
		G2.newNode(dummyFogyaszto);
		// Capacity 1.0 on each source edge lets an L node carry at most one unit of flow, so it is
		// matched at most once; the R-to-sink edges give R nodes the same limit.
		Iterator<T> iterator = L.iterator();
		while (iterator.hasNext())
			G2.newEdge(dummyTermelo, iterator.next(), 1.0);
		iterator = R.iterator();
		while (iterator.hasNext())
			G2.newEdge(iterator.next(), dummyFogyaszto, 1.0);

		Net<T> net = new Net<T>(G2, dummyTermelo, dummyFogyaszto);
		FordFurkelson<T> ff = new FordFurkelson<T>(net);
		Vector<Edge<T>> maximal = ff.getMaximalFlow();
		// The loop walks backward so that removeElementAt(i) does not shift the indices still to
		// be checked.
		for (int i = maximal.size() - 1; i >= 0; i--)
		{
			Edge<T> el = maximal.elementAt(i);
			// dummyTermelo and dummyFogyaszto must differ from every real node, or real matching
			// edges would also be dropped here.
			if (el.element1().equals(dummyTermelo) || el.element2().equals(dummyFogyaszto))
				maximal.removeElementAt(i);
		}
		return maximal;
	}

	public static void main(String[] args)
	{
		Graph<String> g = new bt.datastruct.graph.neighbourlist.Graph<String>(false);
		g.newEdge("l1", "r1");
		g.newEdge("l2", "r1");
		g.newEdge("l2", "r3");
		g.newEdge("l3", "r2");
		g.newEdge("l3", "r3");
		g.newEdge("l3", "r4");
		g.newEdge("l4", "r3");
		g.newEdge("l5", "r3");
		Set<String> L = new HashSet<String>();
		L.add("l1");
		L.add("l2");
		L.add("l3");
		L.add("l4");
		L.add("l5");
		Set<String> R = new HashSet<String>();
		R.add("r1");
		R.add("r2");
		R.add("r3");
		R.add("r4");

		FFMatching<String> ffp = new FFMatching<String>(g, L, R, "termelo", "fogyaszto");
		Vector<Edge<String>> elek = ffp.matching();
		System.out.println(elek);
	}
}
