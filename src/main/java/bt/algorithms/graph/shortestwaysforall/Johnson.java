/*
 * Johnson's all-pairs method. It adds an extra node with zero-weight edges to every node and runs
 * Bellman-Ford from it to get potentials h. It reweights the edges so that none are negative, then
 * runs Dijkstra from each original node on the reweighted matrix and undoes the reweighting in
 * each result.
 */
package bt.algorithms.graph.shortestwaysforall;

import bt.algorithms.graph.shortestway.BellmannFord;
import bt.algorithms.graph.shortestway.Dijkstra;
import bt.algorithms.graph.shortestway.NodeData;
import bt.datastruct.graph.nodematrix.Graph;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * Johnson algoritmusa: Bellmann-Ford algoritmussal átsúlyozza az éleket,
 * majd minden csúcsból Dijkstra algoritmust futtat.
 *
 */
public class Johnson {
	protected Graph graph;
	
	public Johnson(Graph graph) {
		this.graph = graph;
	}
	
	public double[][] shortestWaysForAll () {
		// The extra node gets number n+1; for n=5 that is 6, so G2 is 6x6 and the original 5x5
		// block is copied in.
		int s = graph.numberOfNodes()+1;
		Graph G2 = new Graph(s);
		double[][] matrix = graph.matrix();
		double[][] matrix2 = G2.matrix();
		for (int i=0; i < s-1; i++)
			System.arraycopy(matrix[i], 0, matrix2[i], 0, s-1);
		for (int i=0; i < s-1; i++)
			matrix2[s-1][i] = 0;

		BellmannFord<Integer> bellmannFord = new BellmannFord<Integer>(G2, s);
		Hashtable<Integer, NodeData<Integer>> bf = bellmannFord.shortestWay();
		// A negative cycle reachable from the extra node gives no result.
		if (bf == null)
			return null; // negatív kör miatt
		double[] h = new double[s]; 
		for (int i=0; i < s; i++)
			h[i] = bf.get(i+1).key();
		
		// The new weight is w(i,j)+h(i)-h(j). Along any path the h terms cancel except at the two
		// ends, so shortest paths stay the same.
		double[][] newMatrix = new double[s-1][s-1];
		for (int i=0; i < s-1; i++)
			for (int j=0; j < s-1; j++) 
				newMatrix[i][j] = matrix[i][j] + h[i] - h[j];
		
		double[][] D1 = new double[s-1][s-1];
		double[][] oldMatrix = matrix;
		// The reweighted matrix is swapped into the caller's graph for the Dijkstra runs and put
		// back once they finish.
		graph.matrix(newMatrix);
		
		for (int i=0; i < s-1; i++) {
			Dijkstra<Integer> dijkstra = new Dijkstra<Integer>(graph, i+1);
			Hashtable<Integer, NodeData<Integer>> d = dijkstra.shortestWay();
			for (int j=0; j < s-1; j++)
				D1[i][j] = d.get(j+1).key() + h[j] - h[i];
		}
		
		graph.matrix(oldMatrix);
		return D1;
	}
	
	
	public static void main (String[] args) {
		Graph graf = new Graph(5, false);
		graf.newEdge(1, 2, 3);
		graf.newEdge(1, 3, 8);
		graf.newEdge(1, 5, -4);
		graf.newEdge(2, 4, 1);
		graf.newEdge(2, 5, 7);
		graf.newEdge(3, 2, 4);
		graf.newEdge(4, 3, -5);
		graf.newEdge(4, 1, 2);
		graf.newEdge(5, 4, 6);
		Johnson m = new Johnson(graf);
		double[][] adatok = m.shortestWaysForAll();
		System.out.println(Arrays.deepToString(adatok));
	}


}
