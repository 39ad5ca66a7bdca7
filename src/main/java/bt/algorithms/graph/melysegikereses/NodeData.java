package bt.algorithms.graph.melysegikereses;

import bt.algorithms.graph.COLOR;

/**
 * Depth-first search record for one node: its colour, its predecessor elod (null for a tree root),
 * and its discovery and finishing times. toString prints it as "node (discovery/finish)".
 */
public class NodeData<T>
{
	public T		node;
	public T		elod;
	public int		eleresiIdopont;
	public int		elhagyasiIdopont;
	public COLOR	color;

	public NodeData(T node)
	{
		this.node = node;
		color = COLOR.WHITE;
		elod = null;
		eleresiIdopont = 0;
		elhagyasiIdopont = 0;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(node);
		sb.append(" (").append(eleresiIdopont).append("/").append(elhagyasiIdopont).append(")");
		return sb.toString();
	}
}
