/*
 * Builds a starting base solution by Vogel's rule. Each step gives every active row a penalty
 * equal to the gap between its two smallest active costs. It takes the first row with the largest
 * penalty and fills that row's cheapest active cell with the smaller remaining supply or demand.
 * Rows and columns are switched off by the same rules as in the minimal-cost generator.
 */
package bt.math.opresearch.transportation;

import bt.math.opresearch.transportation.task.Task;

/**
 * Vogel algoritmus
 */
public class Vogel implements BaseSolutionGenerator {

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
			double maxFine = Double.NEGATIVE_INFINITY;
			int maxI = -1;
			for (int i = 0; i < m; i++) {
				if (inactivea[i]) {
					continue;
				}
				double min1Cost = Double.POSITIVE_INFINITY;
				double min2Cost = Double.POSITIVE_INFINITY;

				//minimum (first) of rows
				for (int j = 0; j < n; j++) {
					if (inactiveb[j]) {
						continue;
					}
					double cost = costs[i][j];
					// Whenever the new cost is below the larger of the two kept costs, it replaces
					// that one, so the pair ends as the row's two smallest; for the costs 8, 2, 4,
					// 7 the pair ends as 4 and 2.
					if (cost < min2Cost || cost < min1Cost) {
						if (min1Cost < min2Cost) {
							min2Cost = cost;
						} else {
							min1Cost = cost;
						}
					}
				}
				// That row gets a penalty of 2. A row with a single active column keeps one
				// infinite cost, so its penalty is infinite and it is picked first.
				double fine = (min1Cost < min2Cost) ? (min2Cost - min1Cost) : (min1Cost - min2Cost);
				if (fine > maxFine) {
					maxFine = fine;
					maxI = i;
				}
			}

			int minJ = -1;
			double minCost = Double.POSITIVE_INFINITY;
			for (int j = 0; j < n; j++) {
				if (inactiveb[j]) {
					continue;
				}
				// end is cleared only when the chosen row still has an active column.
				end = false;
				double cost = costs[maxI][j];
				if (cost < minCost) {
					minCost = cost;
					minJ = j;
				}
			}

			if (!end) {
				int value = Math.min(supply[maxI], demand[minJ]);
				bs.setBaseVariable(index++, maxI, minJ, value);

				supply[maxI] -= value;
				demand[minJ] -= value;

				if (supply[maxI] == 0 && demand[minJ] > 0) {
					inactivea[maxI] = true;
				} else if (demand[minJ] == 0 && supply[maxI] > 0) {
					inactiveb[minJ] = true;
				} else {
					int nrows = 0;
					for (boolean isInactive : inactivea) {
						if (!isInactive) {
							nrows++;
						}
					}
					// set full row and column inactive
					// if at least one row and one column is remained
					if (nrows >= 2) {
						inactivea[maxI] = true;
					} else {
						inactiveb[minJ] = true;						
					}
				}
			}
		} while (!end);
		return bs;
	}

}
