/*
 * Builds a starting base solution by repeatedly taking the cheapest cell among the active rows and
 * columns. It fills that cell with the smaller of the remaining supply and demand, then switches
 * off the exhausted row or column. It stops once no active row meets an active column.
 */
package bt.math.opresearch.transportation;

import bt.math.opresearch.transportation.task.Task;

public class MinimalCost implements BaseSolutionGenerator {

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
			// find minimum
			int minI = -1;
			int minJ = -1;
			double minCost = Double.POSITIVE_INFINITY;
			for (int i = 0; i < m; i++) {
				if (inactivea[i]) {
					continue;
				}
				for (int j = 0; j < n; j++) {
					if (inactiveb[j]) {
						continue;
					}
					end = false;
					double cost = costs[i][j];
					if (cost < minCost) {
						minCost = cost;
						minI = i;
						minJ = j;
					}
				}
			}
			if (!end) {
				int value = Math.min(supply[minI], demand[minJ]);
				bs.setBaseVariable(index++, minI, minJ, value);

				supply[minI] -= value;
				demand[minJ] -= value;

				if (supply[minI] == 0 && demand[minJ] > 0) {
					inactivea[minI] = true;
				} else if (demand[minJ] == 0 && supply[minI] > 0) {
					inactiveb[minJ] = true;
				} else {
					// Supply and demand reached zero together, so only one line is closed: the row
					// while two or more rows are active, otherwise the column. This keeps the last
					// row open, and its later cells get the value 0.
					int nrows = 0;
					for (boolean isInactive : inactivea) {
						if (!isInactive) {
							nrows++;
						}
					}
					// set full row and column inactive
					// if at least one row and one column is remained
					if (nrows >= 2) {
						inactivea[minI] = true;
					} else {
						inactiveb[minJ] = true;						
					}
				}
			}
		} while (!end);
		return bs;
	}

}
