/*
 * Builds a starting transportation base solution in rounds. Each round, over the active rows and
 * columns, it marks the cheapest cell of every row and of every column. A cell marked from both
 * sides gets the smaller of its remaining supply and demand, and then the exhausted row, or else
 * the column, is switched off. Rounds repeat until no active row meets an active column.
 */
package bt.math.opresearch.transportation;

import bt.math.opresearch.transportation.task.Task;

import java.util.HashSet;
import java.util.Set;

public class Houthakker implements BaseSolutionGenerator {

	public static class Coord {
		public int i, j;

		public Coord(int i, int j) {
			this.i = i;
			this.j = j;
		}

		/**
		 * Cells with the same i + j share a hash bucket, for example (0, 1) and (1, 0); equals
		 * still tells them apart by both coordinates.
		 */
		public int hashCode() {
			return i + j;
		}

		public boolean equals(Object o) {
			if (o == null || !o.getClass().equals(getClass())) {
				return false;
			}
			Coord c = (Coord) o;
			if (i == c.i && j == c.j) {
				return true;
			}
			return false;
		}

		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("(").append(i).append(", ").append(j).append(")");
			return sb.toString();
		}
	}

	@Override
	public BaseSolution generate(Task task) {
		int m = task.getSupplyNumber();
		int n = task.getDemandNumber();
		double[][] costs = task.getCosts();
		int[] supply = task.getSupply().clone();
		int[] demand = task.getDemand().clone();
		boolean[] inactivea = new boolean[m];
		boolean[] inactiveb = new boolean[n];
		BaseSolution bs = new BaseSolution(m, n);
		int index = 0;
		boolean end;
		do {
			end = true;

			Set<Coord> rows = new HashSet<Coord>();
			for (int i = 0; i < m; i++) {
				//rows
				if (inactivea[i]) {
					continue;
				}
				double minCost = Double.POSITIVE_INFINITY;
				int minJ = -1;
				for (int j = 0; j < n; j++) {
					if (inactiveb[j]) {
						continue;
					}
					end = false;
					double cost = costs[i][j];
					if (cost < minCost) {
						minCost = cost;
						minJ = j;
					}
				}
				rows.add(new Coord(i, minJ));
			}

			Set<Coord> columns = new HashSet<Coord>();
			for (int j = 0; j < n; j++) {
				//columns
				if (inactiveb[j]) {
					continue;
				}
				double minCost = Double.POSITIVE_INFINITY;
				int minI = -1;
				for (int i = 0; i < m; i++) {
					if (inactivea[i]) {
						continue;
					}
					end = false;
					double cost = costs[i][j];
					if (cost < minCost) {
						minCost = cost;
						minI = i;
					}
				}
				columns.add(new Coord(minI, j));
			}

			// cells that are minimal both in their row and in their column
			for (Coord coord : rows) {
				// Each round yields at least one match. The first row that holds the smallest
				// active cost picks that cell, and its column picks the same row because no
				// earlier row holds that cost. No two matches share a row or a column.
				if (columns.contains(coord)) {
					int value = Math.min(supply[coord.i], demand[coord.j]);
					bs.setBaseVariable(index++, coord.i, coord.j, value);

					supply[coord.i] -= value;
					demand[coord.j] -= value;

					// When supply and demand both reach zero, only the row is switched off, and
					// the column stays active with zero demand.
					if (supply[coord.i] == 0) {
						inactivea[coord.i] = true;
					} else if (demand[coord.j] == 0) {
						inactiveb[coord.j] = true;
					}
				}
			}					
		} while (!end);
		return bs;
	}

}
