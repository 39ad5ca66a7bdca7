package bt.algorithms.graph.melysegikereses;

import bt.algorithms.graph.COLOR;
import bt.datastruct.graph.EdgeEndpoint;
import bt.datastruct.graph.Graph;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Runs a depth-first search that keeps a NodeData record for each node, holding its colour,
 * predecessor, discovery time and finishing time. search() with no arguments visits nodes in the
 * order nodes() yields them. The overload takes an explicit start order and creates a WHITE record
 * for each listed node before any visit. The time field is shared by all recursive calls and reset
 * on each search. It is bumped once on entry and once on exit, so n visited nodes receive the
 * distinct stamps 1..2n.
 */
public class MelysegiKereses<T>
{
	protected Graph<T>		graph;

	protected int			time;

	public MelysegiKereses(Graph<T> graph)
	{
		this.graph = graph;
	}

	public Hashtable<T, NodeData<T>> search()
	{
		Vector<T> v = new Vector<T>();
		Iterator<T> nodes = graph.nodes();
		while (nodes.hasNext())
			v.addElement(nodes.next());
		return search(v);
	}

	/**
	 * Every node reachable from a listed node must also be listed; otherwise nodeData.get in bejar
	 * returns null.
	 */
	public Hashtable<T, NodeData<T>> search(Vector<T> nodesOrder)
	{
		Hashtable<T, NodeData<T>> nodeData = new Hashtable<T, NodeData<T>>();
		for (T u : nodesOrder)
		{
			NodeData<T> data = new NodeData<T>(u);
			nodeData.put(u, data);
		}

		time = 0;
		for (T u : nodesOrder)
		{
			NodeData<T> data = nodeData.get(u);
			// A node visited from an earlier root is already BLACK when the loop reaches it, so
			// only unreached nodes start a new tree.
			if (data.color == COLOR.WHITE)
				bejar(nodeData, u);
		}

		return nodeData;
	}

	/**
	 * Colours u GREY and stamps its discovery time, recurses into each WHITE neighbour with u as
	 * predecessor, then colours u BLACK and stamps its finish time. For example, a leaf entered at
	 * time 5 finishes at 6. Recursion depth equals the longest tree path.
	 */
	protected void bejar(Hashtable<T, NodeData<T>> nodeData, T u)
	{
		NodeData<T> data = nodeData.get(u);
		data.color = COLOR.GREY;
		data.eleresiIdopont = ++time;

		Iterator<EdgeEndpoint<T>> neighbours = graph.neighbours(u);
		while (neighbours.hasNext())
		{
			EdgeEndpoint<T> v = neighbours.next();
			NodeData<T> vdata = nodeData.get(v.element());
			// GREY and BLACK neighbours are skipped, which also keeps the self-loop z->z from
			// recursing.
			if (vdata.color == COLOR.WHITE)
			{
				vdata.elod = u;
				bejar(nodeData, v.element());
			}
		}

		data.color = COLOR.BLACK;
		data.elhagyasiIdopont = ++time;
	}

	public static void main(String[] args)
	{
		Graph<Character> graf = new bt.datastruct.graph.neighbourlist.Graph<Character>(true);
		graf.newEdge('u', 'x');
		graf.newEdge('u', 'v');
		graf.newEdge('x', 'v');
		graf.newEdge('v', 'y');
		graf.newEdge('y', 'x');
		graf.newEdge('w', 'y');
		graf.newEdge('w', 'z');
		graf.newEdge('z', 'z');

		MelysegiKereses<Character> kereses = new MelysegiKereses<Character>(graf);
		Hashtable<Character, NodeData<Character>> csucsadatok = kereses.search();
		Enumeration<Character> e = csucsadatok.keys();
		while (e.hasMoreElements())
		{
			char c = e.nextElement();
			NodeData<Character> adatok = csucsadatok.get(c);
			System.out.printf("%c: %d %d\n", c, adatok.eleresiIdopont, adatok.elhagyasiIdopont);
		}
	}
}
