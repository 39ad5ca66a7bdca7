package bt.algorithms.graph.tranzitivlezart;

import bt.datastruct.graph.nodematrix.Graph;

import java.util.Arrays;

/**
 * A tranzitív lezárt meghatározása O(n^3) időben.
 * 
 */
public class TranzitivLezart {

	/**
	 * A gráf, amiben dolgozunk.
	 */
	protected Graph graph;

	protected int[][] ways;

	/**
	 * A konstruktor.
	 */
	public TranzitivLezart(Graph graph) {
		this.graph = graph;
	}

	/**
	 * Kiszámítja a tranzitív lezárt mátrixát.
	 */
	public boolean[][] tranzitivLezart() {
		// Ennyi csúcs van.
		int n = this.graph.numberOfNodes();

		// Holds T^(k-1) during round k and starts as T^0. Index i stands for graph node i + 1,
		// because the graph numbers its nodes from 1.
		boolean[][] elozoT = new boolean[n][n];

		// T^0[i][j] kezdőértékek beállítása (a csúcsok 1-től számozódnak).
		for (int i = 0; i < n; ++i) {
			for (int j = 0; j < n; ++j) {
				if (i == j || graph.hasEdge(i + 1, j + 1))
					elozoT[i][j] = true;
				else
					elozoT[i][j] = false;
			}
		}

		boolean[][] ujT = new boolean[n][n];
		boolean[][] tmp;
		// k szám növelése
		for (int k = 0; k < n; ++k) {
			// T^k[i][j] kiszámítása
			for (int i = 0; i < n; ++i) {
				for (int j = 0; j < n; ++j) {
					// After round k a path may use nodes 0..k as intermediate nodes.
					ujT[i][j] = elozoT[i][j] || (elozoT[i][k] && elozoT[k][j]);
				}
			}
			// Swapping reuses the two arrays. ujT is fully overwritten in every round, so its old
			// content never matters.
			tmp = elozoT;
			elozoT = ujT;
			ujT = tmp;
		}
		return elozoT;
	}

	public static void main(String[] args) {
		// Létrehozunk egy négy csúcsú gráfot.
		Graph graf = new Graph(4, false);

		// Betesszük az éleket.
		graf.newEdge(2, 4);
		graf.newEdge(2, 3);
		graf.newEdge(3, 2);
		graf.newEdge(4, 1);
		graf.newEdge(4, 3);

		// létrehozzuk a lezártat számító objektumot
		TranzitivLezart m = new TranzitivLezart(graf);

		// kiszámoljuk a tranzitív lezártat
		boolean[][] adatok = m.tranzitivLezart();

		// Kiírjuk az eredményt.
		System.out.println(Arrays.deepToString(adatok));
	}
}
