package bt.algorithms.graph.minimalisfeszitofa;

import bt.datastruct.disjunctsetforest.DisjunctSetForest;
import bt.datastruct.disjunctsetforest.SetElement;
import bt.datastruct.graph.Edge;
import bt.datastruct.graph.neighbourlist.Graph;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Builds a minimum spanning forest by Kruskal's method. Each node starts in its own set of a
 * DisjunctSetForest, and the edges are sorted by ascending weight. An edge is kept only when its
 * endpoints lie in different sets, after which the two sets are merged. A disconnected graph
 * yields one tree per component.
 */
public class Kruskal<T> implements MinimalisFeszitoFa<T>
{
	protected Graph<T>	graph;

	public Kruskal(Graph<T> graph)
	{
		this.graph = graph;
	}

	public Set<bt.datastruct.graph.Edge<T>> mff()
	{
		// A = {}
		Set<Edge<T>> A = new HashSet<Edge<T>>();

		// Maps each node to its SetElement so that edge endpoints can be found; every edge
		// endpoint must be a node from nodes(), or get returns null.
		Hashtable<T, SetElement<T>> setElements = new Hashtable<T, SetElement<T>>();
		DisjunctSetForest<T> set = new DisjunctSetForest<T>();
		Iterator<T> nodes = graph.nodes();
		while (nodes.hasNext())
		{
			T node = nodes.next();
			setElements.put(node, set.createSet(node));
		}

		// rendezes az elek sulya szerint
		Vector<Edge<T>> edges = graph.edges();
		// Collections.sort is stable, so among equal weights the edge listed first by edges() is
		// tried first.
		Collections.sort(edges, new Comp<T>());
		// O(E*log(E))

		for (Edge<T> edge : edges)
		{
			SetElement<T> elem1 = setElements.get(edge.element1());
			SetElement<T> elem2 = setElements.get(edge.element2());
			// Equal representatives mean the endpoints are already joined by edges in A. In main,
			// g-h (1), c-i (2), f-g (2), a-b (4) and c-f (4) are taken, so g-i (6) is rejected as
			// a cycle.
			if (set.findSet(elem1) != set.findSet(elem2))
			{
				A.add(edge);
				set.merge(elem1, elem2);
			}
		}

		// O(E)

		return A;
	}

	static class Comp<T2> implements Comparator<Edge<T2>>
	{
		/**
		 * Double.compare yields ascending weight order and stays consistent for NaN and -0.0,
		 * where subtracting weights would not.
		 */
		public int compare(Edge<T2> el1, Edge<T2> el2)
		{
			// el1 < el2 : negatív szám
			// el1 == el2: 0
			// el1 > el2 : pozitív szám
			return Double.compare(el1.weight(), el2.weight());
		}
	}

	public static void main(String[] args)
	{
		Graph<Character> graf = new Graph<Character>();
		graf.newEdge('a', 'b', 4);
		graf.newEdge('a', 'h', 8);
		graf.newEdge('b', 'c', 8);
		graf.newEdge('b', 'h', 11);
		graf.newEdge('c', 'd', 7);
		graf.newEdge('c', 'f', 4);
		graf.newEdge('c', 'i', 2);
		graf.newEdge('d', 'e', 9);
		graf.newEdge('d', 'f', 14);
		graf.newEdge('e', 'f', 10);
		graf.newEdge('f', 'g', 2);
		graf.newEdge('g', 'i', 6);
		graf.newEdge('g', 'h', 1);
		graf.newEdge('i', 'h', 7);

		MinimalisFeszitoFa<Character> mff = new Kruskal<Character>(graf);
		System.out.println(mff.mff());
	}
}
