/*
 * Computes all-pairs shortest paths with min-plus products, in which + takes the place of * and
 * min takes the place of the sum. The starting matrix holds paths of at most one edge, and each
 * product extends it. One variant squares the matrix repeatedly; the other adds one edge at a
 * time.
 */
package bt.algorithms.graph.shortestwaysforall;

import bt.datastruct.graph.nodematrix.Graph;

import java.util.Arrays;

/**
 * Legrövidebb utak keresése a mátrixszorzás ötlete szerint.
 *
 */
public class MatrixMultiplication {
	protected Graph graph;
	
	public MatrixMultiplication(Graph graph) {
		this.graph = graph;
	}
	
	public double[][] shortestWaysForAll () {
		int n = graph.numberOfNodes();
		// Each squaring doubles the number of edges covered. For n=5, m takes the values 1 and 2,
		// giving two squarings and paths of up to 4 edges, which is n-1.
		double[][] D1 = new double[n][n];
		// D-mátrix inicializálása a gráf súlyaiból
		for (int i=0; i < n; i++)
			for (int j=0; j < n; j++)
				D1[i][j] = graph.weight(i+1, j+1);
		// ismételt négyzetre emelés
		for (int m=1; n-1 > m; m*=2)
			D1 = shortestWayExtension(D1, D1);
		return D1;
	}
	
	public double[][] shortestWaysForAll2 () {
		int n = graph.numberOfNodes();
		double[][] D1 = new double[n][n];
		// D-mátrix inicializálása a gráf súlyaiból
		for (int i=0; i < n; i++)
			for (int j=0; j < n; j++)
				D1[i][j] = graph.weight(i+1, j+1);
		// Each step adds one edge. For n=5, m runs from 2 to 4, and the three steps bring the
		// one-edge matrix up to 4 edges.
		for (int m = 2; m <= n-1; m++)
			D1 = shortestWayExtension(D1, graph.matrix());
		return D1;
	}
	
	/**
	 * The ordinary sum-of-products shape, which shortestWayExtension follows with min and +
	 * instead.
	 */
	protected double[][] matrixMultiplication (double[][]A, double[][]B) {
		int n = A.length;
		double C[][] = new double[n][n];
		for (int i=0; i < n; i++)
			for (int j=0; j < n; j++) {
				C[i][j] = 0;
				for (int k=0; k < n; k++)
					C[i][j] += A[i][k]*B[k][j];
			}
		return C;
	}
	
	protected double[][] shortestWayExtension (double[][]D, double[][]W) {
		int n = D.length;
		double D2[][] = new double[n][n];
		for (int i=0; i < n; i++)
			for (int j=0; j < n; j++) {
				// Starting at positive infinity makes the first real candidate win the min.
				// D2[i][j] is the best D[i][k]+W[k][j] over all intermediate k.
				D2[i][j] = Double.POSITIVE_INFINITY;
				for (int k=0; k < n; k++)
					D2[i][j] = Math.min(D2[i][j], D[i][k] + W[k][j]);
			}
		return D2;
	}
	
	public static void main (String[] args) {
		Graph graf = new Graph(5, false);
		graf.newEdge(1, 2, 3);
		graf.newEdge(1, 3, 8);
		graf.newEdge(1, 5, -4);
		graf.newEdge(2, 4, 1);
		graf.newEdge(2, 5, 7);
		graf.newEdge(3, 2, 4);
		graf.newEdge(4, 1, 2);
		graf.newEdge(4, 3, -5);
		graf.newEdge(5, 4, 6);
		MatrixMultiplication m = new MatrixMultiplication(graf);
		double[][] adatok = m.shortestWaysForAll();
		System.out.println(Arrays.deepToString(adatok));
	}
	
}
