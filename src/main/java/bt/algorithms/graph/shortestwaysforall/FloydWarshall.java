package bt.algorithms.graph.shortestwaysforall;

import bt.datastruct.graph.nodematrix.Graph;
import bt.datastruct.linkedlist.LinkedList;

import java.util.Arrays;

/**
 * Floyd-Warshall algoritmusa, a csúcsok 1..n számozásúak.
 *
 */
public class FloydWarshall {
	protected Graph graph;
	protected int[][] ways;
	
	public FloydWarshall(Graph graph) {
		this.graph = graph;
	}
	
	/**
	 * Legrövidebb utak számítása, ha kell útitineráriumokkal együtt
	 * 
	 * @param needWay true esetén a megelőző csúcsok mátrixát is eltárolom
	 * @return a legrövidebb utak eredménye
	 */
	public double[][] shortestWaysForAll (boolean needWay) {
		int n = graph.numberOfNodes();
		// Nodes are numbered 1..n and stored at index 0..n-1.
		double[][] D1 = new double[n][n];
		// D-mátrix inicializálása a gráf súlyaiból
		for (int i=0; i < n; i++)
			for (int j=0; j < n; j++)
				D1[i][j] = graph.weight(i+1, j+1);
		// 0 in PI means "no predecessor", which is free because nodes start at 1.
		int[][] PI = null;
		if (needWay) {
			PI = new int[n][n];
			for (int i=0; i < n; i++)
				for (int j=0; j < n; j++)
					if (i != j && graph.hasEdge(i+1, j+1))
						PI[i][j] = i+1;
					else
						PI[i][j] = 0;
		}
		
		for (int k=0; k < n; k++) {
			// PI is updated before D1 in the same round, so the comparison still sees the values
			// from before round k. Updating D1 first would make the condition false everywhere.
			if (needWay)
				for (int i=0; i < n; i++)
					for (int j=0; j < n; j++)
						if (D1[i][j] > D1[i][k] + D1[k][j])
							PI[i][j] = PI[k][j];
			// Updating in place works because row k and column k do not change in round k while
			// D1[k][k] is at least 0.
			for (int i=0; i < n; i++)
				for (int j=0; j < n; j++)
					D1[i][j] = Math.min(D1[i][j], D1[i][k] + D1[k][j]);
		}

		// Stays null when needWay is false, and getWay then returns null.
		ways = PI;

		return D1;
	}
	
	/**
	 * Same recurrence with separate old and new matrices. Each round reads only the previous one,
	 * and the swaps reuse the two buffers instead of allocating per round.
	 */
	public double[][] shortestWaysForAll2 (boolean needWay) {
		int n = graph.numberOfNodes();
		
		// indítás
		double[][] elozoD = new double[n][n];
		for (int i=0; i < n; i++)
			for (int j=0; j < n; j++)
				elozoD[i][j] = graph.weight(i+1, j+1);
		double[][] ujD = new double[n][n];
		
		int[][] elozoPI = null;
		int[][] ujPI = null;
		if (needWay) {
			elozoPI = new int[n][n];
			for (int i=0; i < n; i++)
				for (int j=0; j < n; j++)
					if (i != j && graph.hasEdge(i+1, j+1))
						elozoPI[i][j] = i+1;
					else
						elozoPI[i][j] = 0;
			ujPI = new int[n][n];
		}

		// rekurzió indítása
		for (int k=0; k < n; k++) {
			if (needWay) {
				// "<=" keeps the old predecessor on ties, matching the min taken for the
				// distances.
				for (int i=0; i < n; i++)
					for (int j=0; j < n; j++)
						if (elozoD[i][j] <= elozoD[i][k] + elozoD[k][j])
							ujPI[i][j] = elozoPI[i][j];
						else
							ujPI[i][j] = elozoPI[k][j];
				// cserélünk
				int[][] tmp = elozoPI; 
				elozoPI = ujPI; 
				ujPI = tmp;
			}
			
			for (int i=0; i < n; i++)
				for (int j=0; j < n; j++)
					ujD[i][j] = Math.min(elozoD[i][j], elozoD[i][k] + elozoD[k][j]);
			// cserélünk
			double[][] tmp = elozoD; 
			elozoD = ujD; 
			ujD = tmp;
		}

		// After the last swap the elozo arrays hold the newest round.
		ways = elozoPI;
		return elozoD;
	}
	
	/**
	 * A megelőző csúcsok (PI) mátrixa, ha a számításkor kértük
	 * @return a megelőző csúcsok mátrixa, vagy null
	 */
	public int[][] getWays () {
		return ways;
	}
	
	/**
	 * A node1-ből node2-be vezető legrövidebb út csúcsai.
	 * @param node1 kezdőcsúcs
	 * @param node2 végcsúcs
	 * @return az út csúcsai, vagy null, ha nincs út vagy nem számoltunk utat
	 */
	public LinkedList<Integer> getWay (int node1, int node2) {
		if (ways == null)
			return null;
		return getWay(node1, node2, ways);
	}
	
	/**
	 * Walks predecessors back from node2 to node1, prepending each node. For example, ways[0][2]=2
	 * and ways[0][1]=1 give 1,2,3 for getWay(1,3). A 0 predecessor means no path, so null is
	 * returned. Both nodes must lie in 1..n.
	 */
	public static LinkedList<Integer> getWay (int node1, int node2, int[][] ways) {
		LinkedList<Integer> v = new LinkedList<>();
		int vv;
		do {
			v.insertAtTheBegin(node2);
			if (node1 == node2)
				break;
			vv = ways[node1-1][node2-1];
			if (vv == 0)
				return null;
			node2 = vv;
		} while (true);
		return v;	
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
		FloydWarshall m = new FloydWarshall(graf);
		double[][] adatok = m.shortestWaysForAll(true);
		System.out.println(Arrays.deepToString(adatok));
		System.out.println(Arrays.deepToString(m.ways));
		System.out.println(m.getWay(3, 4));
	}
}
