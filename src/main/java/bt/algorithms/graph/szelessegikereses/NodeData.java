package bt.algorithms.graph.szelessegikereses;

import bt.algorithms.graph.COLOR;

public class NodeData<T>
{
	public T		node;
	public T		elod;
	public double	distance;
	public COLOR	color;

	public NodeData(T node)
	{
		this.node = node;
		color = COLOR.WHITE;
		elod = null;
		distance = Double.POSITIVE_INFINITY;
	}

	public String toString()
	{
		return node + " (" + distance + ")";
	}
}
