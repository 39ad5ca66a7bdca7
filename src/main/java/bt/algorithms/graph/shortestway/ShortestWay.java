package bt.algorithms.graph.shortestway;

import bt.datastruct.graph.Graph;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Absztrakt osztály a legrövidebb utak algoritmusok definiálására.<br/>
 * Iterator visszaadása helyett Hash-táblát adok vissza, amiből kiolvashatóak a
 * legrövidebb utakhoz szükséges adatok.
 * 
 * @param <T> csúcsok típusa
 */
public abstract class ShortestWay<T> {
	protected Graph<T> graph;
	/** Kezdőcsúcs */
	protected T s;
	
	public ShortestWay (Graph<T> graph, T startNode) {
		this.graph = graph;
		this.s = startNode;
	}
	
	
	/**
	 * Lefuttatja az algoritmust.
	 * @return Hash, amiben a csúcsokhoz a legrövidebb út adatai vannak rendelve.
	 */
	public abstract Hashtable<T, NodeData<T> > shortestWay();

	
	/**
	 * One entry per node, all at infinity except the start at 0. The start must be a node of the
	 * graph, or the get below returns null and throws.
	 */
	protected Hashtable<T, NodeData<T> > egyForrasKezdoertek () {
		Hashtable<T, NodeData<T>> nodeData =
			new Hashtable<T, NodeData<T>>();
		Iterator<T> nodes = graph.nodes();
		while(nodes.hasNext()) {
			T node = nodes.next();
			nodeData.put(node, new NodeData<T>(node));
		}
		nodeData.get(s).legrovidebbUtBecsles = 0.0;
		return nodeData;
	}
	
	/**
	 * Relaxation: v takes the path through u only if it is strictly shorter, so on ties the
	 * earlier prev stays. An infinite u never changes v.
	 */
	protected void kozelit (T u, T v, double weight, Hashtable<T, NodeData<T> > nd) {
		NodeData<T> udata = nd.get(u);
		NodeData<T> vdata = nd.get(v);
		double newvalue = udata.legrovidebbUtBecsles + weight;
		if (vdata.legrovidebbUtBecsles > newvalue) {
			vdata.legrovidebbUtBecsles = newvalue;
			vdata.prev = u;
		}
	}
	
}
