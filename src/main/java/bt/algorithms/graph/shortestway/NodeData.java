/*
 * Per-node shortest-path state that doubles as a heap element: the estimate is the key, and the
 * heap handle is kept alongside it.
 */
package bt.algorithms.graph.shortestway;

import bt.datastruct.binomialheap.Element;
import bt.datastruct.fibonacciheap.TreeElement;

/**
 * A csúcspontokhoz kötött adatokat tartalmaz egy halom objektum számára. 
 *
 * @param <T> a csúcspont típusa
 */
public class NodeData<T> implements Element<Double> {
	protected double legrovidebbUtBecsles;
	protected T node;
	protected T prev;
	
	/**
	 * Set by Dijkstra on insertion and used later to find this node's heap entry for decreaseKey.
	 */
	public TreeElement<NodeData<T>, Double> treeElement;

	public NodeData (T node) {
		this.node = node;
		// Positive infinity marks a node not yet reached, and toString prints it as "-".
		this.legrovidebbUtBecsles = Double.POSITIVE_INFINITY;
		prev = null;
	}
	
	@Override
	public void key(Double newKey) {
		legrovidebbUtBecsles = newKey;
	}

	@Override
	public Double minimalKey() {
		return Double.NEGATIVE_INFINITY;
	}

	@Override
	public Double key() {
		return legrovidebbUtBecsles;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(node);
		sb.append(" (");
		if (legrovidebbUtBecsles == Double.POSITIVE_INFINITY)
			sb.append("-");
		else
			sb.append(legrovidebbUtBecsles);
		sb.append(")");
		return sb.toString();
	}

}
