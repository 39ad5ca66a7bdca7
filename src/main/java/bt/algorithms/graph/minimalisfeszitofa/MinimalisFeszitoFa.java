/*
 * Common contract of the minimum spanning tree algorithms, whose mff() returns the chosen edges.
 */
package bt.algorithms.graph.minimalisfeszitofa;

import bt.datastruct.graph.Edge;

import java.util.Set;

public interface MinimalisFeszitoFa<T>
{
	public Set<Edge<T>> mff();
}
