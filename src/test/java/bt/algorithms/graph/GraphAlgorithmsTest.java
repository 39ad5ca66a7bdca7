package bt.algorithms.graph;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;
import java.util.Random;
import java.util.TreeMap;
import java.util.Vector;

import org.junit.Test;

import bt.algorithms.graph.maximalflow.EloreemeloAlgoritmus;
import bt.algorithms.graph.maximalflow.FordFurkelson;
import bt.algorithms.graph.minimalisfeszitofa.Kruskal;
import bt.algorithms.graph.minimalisfeszitofa.Prim;
import bt.algorithms.graph.shortestway.BellmannFord;
import bt.algorithms.graph.shortestway.Dijkstra;
import bt.algorithms.graph.szelessegikereses.NodeData;
import bt.algorithms.graph.szelessegikereses.SzelessegiKereses;
import bt.datastruct.graph.Edge;
import bt.datastruct.graph.Graph;
import bt.datastruct.net.Net;

public class GraphAlgorithmsTest
{
	/**
	 * All weights are positive, so Dijkstra and Bellman-Ford must give the same distances from s.
	 */
	protected static Graph<Character> clrsShortestWayGraph()
	{
		Graph<Character> g = new bt.datastruct.graph.neighbourlist.Graph<Character>(false);
		g.newEdge('s', 't', 10);
		g.newEdge('s', 'y', 5);
		g.newEdge('t', 'x', 1);
		g.newEdge('t', 'y', 2);
		g.newEdge('y', 't', 3);
		g.newEdge('y', 'x', 9);
		g.newEdge('y', 'z', 2);
		g.newEdge('x', 'z', 4);
		g.newEdge('z', 'x', 6);
		g.newEdge('z', 's', 7);
		return g;
	}

	@Test
	public void shortestPaths()
	{
		String expected = "{s=s (0.0), t=t (8.0), x=x (9.0), y=y (5.0), z=z (7.0)}";
		// TreeMap orders the nodes so the string doesn't depend on hash order. For example, t is 8
		// via s→y→t (5+3), and x is 9 via one more edge t→x (1).
		assertEquals(expected, new TreeMap<>(new Dijkstra<Character>(clrsShortestWayGraph(), 's').shortestWay()).toString());
		assertEquals(expected, new TreeMap<>(new BellmannFord<Character>(clrsShortestWayGraph(), 's').shortestWay()).toString());
	}

	@Test
	public void weightedBreadthFirstSearchFindsTheShortestPaths()
	{
		// Fixed seeds keep the 30 random graphs reproducible; weights from 0 to 9 include zero
		// weights.
		for (int seed = 0; seed < 30; seed++) {
			Random random = new Random(seed);
			Graph<Integer> g = new bt.datastruct.graph.neighbourlist.Graph<Integer>(false);
			boolean[][] edge = new boolean[10][10];
			for (int i = 0; i < 60; i++) {
				int u = random.nextInt(10), v = random.nextInt(10);
				// A repeated u→v pair is skipped so each ordered pair gets at most one edge;
				// self-loops (u==v) can still occur.
				if (!edge[u][v]) {
					edge[u][v] = true;
					g.newEdge(u, v, random.nextInt(10));
				}
			}
			// The source 0 may be touched by no random edge, so it is added as a node.
			g.newNode(0);
			Hashtable<Integer, NodeData<Integer>> bfs = new SzelessegiKereses<Integer>(g, 0, true).search();
			Hashtable<Integer, bt.algorithms.graph.shortestway.NodeData<Integer>> bf = new BellmannFord<Integer>(g, 0).shortestWay();
			// Only nodes Bellman-Ford returns are compared; the weighted search must reach each
			// with the same distance.
			for (Integer node : bf.keySet()) {
				assertEquals(bf.get(node).key(), bfs.get(node).distance, 1e-9);
			}
		}
		Graph<Character> g = clrsShortestWayGraph();
		SzelessegiKereses<Character> unweighted = new SzelessegiKereses<Character>(g, 's', false);
		// Unweighted distance counts edges: s→t→x is 2 hops, although the weighted shortest path
		// to x goes through y.
		assertEquals(2.0, unweighted.search().get('x').distance, 0);
		assertEquals("(s, t, x)", unweighted.getWayNodes(unweighted.search(), 'x').toString());
	}

	@Test
	public void maximalFlows()
	{
		Graph<String> g = new bt.datastruct.graph.neighbourlist.Graph<String>(false);
		g.newEdge("s", "v1", 16);
		g.newEdge("s", "v2", 13);
		g.newEdge("v1", "v2", 10);
		g.newEdge("v1", "v3", 12);
		g.newEdge("v2", "v1", 4);
		g.newEdge("v2", "v4", 14);
		g.newEdge("v3", "v2", 9);
		g.newEdge("v3", "t", 20);
		g.newEdge("v4", "v3", 7);
		g.newEdge("v4", "t", 4);
		// The maximum flow of this network is 23; each algorithm gets its own Net over the same
		// graph.
		FordFurkelson<String> ff = new FordFurkelson<String>(new Net<String>(g, "s", "t"));
		ff.getMaximalFlow();
		assertEquals(23.0, ff.getMaximalFlowValue(), 1e-9);
		EloreemeloAlgoritmus<String> ea = new EloreemeloAlgoritmus<String>(new Net<String>(g, "s", "t"));
		ea.getMaximalFlow();
		assertEquals(23.0, ea.getMaximalFlowValue(), 1e-9);

		// the sink next to the source, and two opposite edges
		Graph<String> direct = new bt.datastruct.graph.neighbourlist.Graph<String>(false);
		direct.newEdge("s", "t", 5);
		direct.newEdge("s", "a", 3);
		direct.newEdge("a", "b", 2);
		direct.newEdge("b", "a", 1);
		direct.newEdge("a", "t", 1);
		direct.newEdge("b", "t", 3);
		EloreemeloAlgoritmus<String> directFlow = new EloreemeloAlgoritmus<String>(new Net<String>(direct, "s", "t"));
		directFlow.getMaximalFlow();
		// 8 = 5 straight on s→t plus 3 through a: 1 on a→t and 2 on a→b→t; b→a stays unused.
		assertEquals(8.0, directFlow.getMaximalFlowValue(), 1e-9);
	}

	@Test
	public void minimalSpanningTrees()
	{
		bt.datastruct.graph.neighbourlist.Graph<Character> g = new bt.datastruct.graph.neighbourlist.Graph<Character>();
		// Triples of two node letters and a one-digit weight, e.g. "ab4" is a–b with weight 4; the
		// 42 characters give 14 edges.
		String edges = "ab4ah8bc8bh9cd7cf4ci2de9df9ef9fg2gi6gh1ih7";
		for (int i = 0; i < edges.length(); i += 3) {
			g.newEdge(edges.charAt(i), edges.charAt(i + 1), edges.charAt(i + 2) - '0');
		}
		double kruskal = 0, prim = 0;
		for (Edge<Character> e : new Kruskal<Character>(g).mff()) {
			kruskal += e.weight();
		}
		for (Edge<Character> e : new Prim<Character>(g, 'a').mff()) {
			prim += e.weight();
		}
		// Kruskal and Prim may pick different trees of equal weight, so only the totals are
		// compared.
		assertEquals(37, kruskal, 1e-9);
		assertEquals(37, prim, 1e-9);
	}

	@Test
	public void componentsAndTopologicalOrder()
	{
		Graph<Character> g = new bt.datastruct.graph.neighbourlist.Graph<Character>(false);
		// Letter pairs, each one edge, e.g. "ab" is a→b; "hh" is a self-loop on h.
		String edges = "abbeeaefbffggfcgcddcghdhhh";
		for (int i = 0; i < edges.length(); i += 2) {
			g.newEdge(edges.charAt(i), edges.charAt(i + 1));
		}
		assertEquals("[[a, b, e], [h], [f, g], [c, d]]", ErosenOsszefuggoKomponensek.bontas(g).toString());

		Graph<String> dag = new bt.datastruct.graph.neighbourlist.Graph<String>(false);
		dag.newEdge("shorts", "trousers");
		dag.newEdge("trousers", "shoes");
		dag.newEdge("socks", "shoes");
		dag.newEdge("trousers", "belt");
		Vector<String> order = TopologicalSorting.sort(dag);
		// Any valid order is accepted, so only that all five nodes appear and that every edge
		// points forward is checked.
		assertEquals(5, order.size());
		assertEquals(true, order.indexOf("shorts") < order.indexOf("trousers") && order.indexOf("trousers") < order.indexOf("shoes")
				&& order.indexOf("socks") < order.indexOf("shoes") && order.indexOf("trousers") < order.indexOf("belt"));
	}
}
