package bt.algorithms.graph.minimalisfeszitofa;

import bt.datastruct.fibonacciheap.FibonacciHeap;
import bt.datastruct.graph.Edge;
import bt.datastruct.graph.EdgeEndpoint;
import bt.datastruct.graph.neighbourlist.Graph;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/**
 * Builds a minimum spanning tree from root using Prim's method over a Fibonacci heap of NodeData,
 * keyed by the cheapest edge joining each node to the tree. All nodes are inserted first, root
 * with key 0 and the others with infinity. The minimum is then extracted repeatedly and marked out
 * of the heap. Each neighbour still in the heap gets the lower weight and u as predecessor.
 * Finally every node that has a predecessor yields the edge (node, prev) weighted by its final
 * key.
 */
public class Prim<T extends Comparable<T>> implements MinimalisFeszitoFa<T>
{
	protected Graph<T>	graph;			// graf adatai

	protected T			root;			// a kivalasztott gyokercsucs

	public Prim(Graph<T> graph, T root)
	{
		this.graph = graph;
		this.root = root;
	}

	public Set<Edge<T>> mff()
	{
		Hashtable<T, NodeData<T>> nodeData;
		FibonacciHeap<NodeData<T>, Double> Q;
		Set<Edge<T>> A;

		nodeData = new Hashtable<T, NodeData<T>>();
		Q = new FibonacciHeap<NodeData<T>, Double>();

		// kezdeti inicializalas
		Iterator<T> nodes = graph.nodes();
		while (nodes.hasNext())
		// for each u C V
		{
			T node = nodes.next();
			NodeData<T> nd = new NodeData<T>(node);
			// If root is not a node of the graph, every key stays infinite at insertion.
			if (node.equals(root))
				// key[u] = 0
				nd.key = 0.0d;
			nodeData.put(node, nd);
			// <uQ> = INSERT(Q, u)
			nd.treeElement = Q.insert(nd);
		}

		// while Q != {}
		while (!Q.empty())
		{
			// <uQ> = EXTRACT-MIN(Q)
			NodeData<T> udata = Q.removeMinimum();

			// u.Q = false
			udata.qbanvan = false;

			// for each v szomszedja u
			Iterator<EdgeEndpoint<T>> neighbours = graph.neighbours(udata.node);
			while (neighbours.hasNext())
			{
				EdgeEndpoint<T> v = neighbours.next();
				NodeData<T> vdata = nodeData.get(v.element());
				// Because the test uses <=, an equal weight also replaces prev and calls
				// decreaseKey with the same key. In main, extracting a gives b weight 4 via a and
				// h weight 8 via a.
				if (vdata.qbanvan && v.weight() <= vdata.key)
				{
					vdata.prev = udata.node;
					// <vQ> = DECREASE-KEY(Q, <vQ>, w(u,v))
					Q.decreaseKey(vdata.treeElement, v.weight());
				}
			}
		}

		A = new HashSet<Edge<T>>();
		// The edges are built from prev and key rather than taken from the graph, so their
		// direction follows iranyitott() and their weight is the final key. Root and unreachable
		// nodes have prev null and add nothing.
		Enumeration<T> e = nodeData.keys();
		while (e.hasMoreElements())
		{
			T node = e.nextElement();
			NodeData<T> nd = nodeData.get(node);
			if (nd.prev != null)
				A.add(new Edge<T>(node, nd.prev, graph.iranyitott(), nd.key));
		}

		return A;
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

		MinimalisFeszitoFa<Character> mff = new Prim<Character>(graf, 'a');
		System.out.println(mff.mff());
	}
}
