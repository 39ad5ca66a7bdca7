package bt.algorithms.graph.minimalisfeszitofa;

import bt.datastruct.binomialheap.Element;
import bt.datastruct.fibonacciheap.TreeElement;

/**
 * Per-node state for Prim. key is the cheapest known edge weight into the tree and starts at
 * positive infinity. prev is the other end of that edge. qbanvan tells whether the node is still
 * in the heap. treeElement is the node's handle in the Fibonacci heap, which decreaseKey uses.
 */
public class NodeData<T> implements Element<Double>
{
	public double							key;

	public T								node;

	public T								prev;

	public boolean							qbanvan;

	public TreeElement<NodeData<T>, Double>	treeElement;

	public NodeData(T node)
	{
		key = Double.POSITIVE_INFINITY;
		prev = null;
		qbanvan = true;
		this.node = node;
	}

	public void key(Double newKey)
	{
		key = newKey;
	}

	/**
	 * Negative infinity is a key smaller than any real edge weight.
	 */
	public Double minimalKey()
	{
		return Double.NEGATIVE_INFINITY;
	}

	public Double key()
	{
		return key;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(node);
		sb.append(" (");
		// An infinite key means the node has not been reached yet, so it is printed as "-".
		if (key == Double.POSITIVE_INFINITY)
			sb.append("-");
		else
			sb.append(key);
		sb.append(")");
		return sb.toString();
	}
}
