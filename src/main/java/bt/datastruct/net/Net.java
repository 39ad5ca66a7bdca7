/*
 * Wraps a graph as a flow network with two chosen nodes, s and t, and reads edge capacities from
 * the graph's weights. The constructor rejects any graph for which iranyitott() returns false.
 */
package bt.datastruct.net;

import bt.datastruct.graph.Graph;

public class Net<T> {

	protected Graph<T> graph;
	protected T s;
	protected T t;
	
	public Net(Graph<T> graph, T termelo, T fogyaszto) {
		if (!graph.iranyitott()) {
			throw new IllegalArgumentException("Nem iranyitott graf");
		}
		this.graph = graph;
		this.s = termelo;
		this.t = fogyaszto;
	}

	public T getS() {
		return s;
	}

	public T getT() {
		return t;
	}
	
	public Graph<T> graph() {
		return graph;
	}

	public double 	capacity(T node1, T node2){
		double result = graph.weight(node1, node2);
		// An infinite weight is reported as capacity 0, so that node pair adds no capacity.
		if (result == Double.POSITIVE_INFINITY) {
			result = 0;
		}
		return result;
	}
	

}
