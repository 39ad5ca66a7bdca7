/*
 * Fills cells from (0, 0) toward the bottom right, giving each cell the smaller remaining supply
 * or demand, and steps down when the row runs out or right when the column does.
 */
package bt.math.opresearch.transportation;

import bt.math.opresearch.transportation.task.Task;

public class NorthwestCornerMethod implements BaseSolutionGenerator {

	@Override
	public BaseSolution generate(Task task) {
		int m = task.getSupplyNumber();
		int n = task.getDemandNumber();
		int[] supply = task.getSupply().clone();
		int[] demand = task.getDemand().clone();
		BaseSolution bs = new BaseSolution(m, n);
		int index = 0;
		int i = 0, j = 0;
		do {
			int xij = Math.min(supply[i], demand[j]);
			bs.setBaseVariable(index++, i, j, xij);
			supply[i] -= xij;
			demand[j] -= xij;
			if (supply[i] == 0 && demand[j] > 0) {
				i++;
			} else if (demand[j] == 0 && supply[i] > 0) {
				j++;
			} else {
				// When both run out, the step goes down unless on the last row, so the next cell
				// gets the value 0.
				if (i < m - 1) {
					i++;
				} else {
					j++;
				}
			}
		} while (i < m && j < n);
		return bs;
	}
}
