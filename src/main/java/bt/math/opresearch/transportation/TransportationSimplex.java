package bt.math.opresearch.transportation;

import bt.ai.staterep.algorithms.Backtrack;
import bt.datastruct.linkedlist.LinkedList;
import bt.math.algebra.LinearSystemOfEquations;
import bt.math.algebra.Matrix;
import bt.math.opresearch.transportation.loop.LoopOperator;
import bt.math.opresearch.transportation.loop.LoopRepresentation;
import bt.math.opresearch.transportation.loop.LoopState;
import bt.math.opresearch.transportation.task.Task;

import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Simplex algorithm to solute Transportation task. The simplex algorithm
 * is completely different from classical Simplex algorithm. The indexes are
 * never same as in other editions of Simplex. The function is changed from
 * maximize to minimize.
 */
public class TransportationSimplex {

	protected static Logger logger = Logger.getLogger("TransportationSimplex");

	protected Task task;
	protected BaseSolution baseSolution;
	protected boolean debug;

	public TransportationSimplex(Task task, BaseSolution baseSolution, boolean debug) {
		this.task = task;
		this.baseSolution = baseSolution;
		this.debug = debug;
	}


	/**
	 * Implementation of TP Simplex algorithm.
	 */
	public BaseSolution.Variable[] solute() {
		int m = task.getSupplyNumber();
		int n = task.getDemandNumber();
		double[][] costs = task.getCosts();

		while (true) {
			if (debug) {
				System.out.println("\n*** NEXT STEP***\n");
				printCosts();
				System.out.println("p(x)=" + task.getCost(baseSolution) + "\n");
			}
			// 1. calculate reduced costs
			// 1.1 create linear system of equation -----------------------------------------
			int length = baseSolution.baseVariables.length;
			// One row per base cell, u[i] + v[j] = c[i][j]. Columns 0..m-1 hold u and columns
			// m..m+n-1 hold v. The extra last row pins u0.
			Matrix matrix = new Matrix(length + 1, m + n);
			double[] rhs = new double[length + 1];
			// set coefficients
			for (int i = 0; i < length; i++) {
				BaseSolution.Variable coord = baseSolution.baseVariables[i];
				matrix.setElement(i, coord.i, 1.0);
				matrix.setElement(i, m + coord.j, 1.0);
				rhs[i] = costs[coord.i][coord.j];
			}
			// constraint u0
			matrix.setElement(length, 0, 1.0);
			// Fixing u0 makes the potentials unique. Any fixed value gives the same reduced costs,
			// because u + v does not change when u shifts by t and v by -t.
			rhs[length] = 1;
			// 1.2 solute system of equation -----------------------------------------------
			LinearSystemOfEquations ler = new LinearSystemOfEquations(matrix);
			double[] solution = ler.solute(rhs);
			// 1.3 calculate reduced costs -------------------------------------------------
			int minI = -1;
			int minJ = -1;
			// Starting at zero means only strictly negative reduced costs are candidates, and the
			// most negative one enters.
			double minValue = 0;
			for (int i = 0; i < m; i++) {
				for (int j = 0; j < n; j++) {
					if (baseSolution.isVariableInBase(i, j)) {
						continue;
					}
					// Reduced cost is c[i][j] - (u[i] + v[j]). A negative value means bringing
					// this cell into the base lowers the total cost.
					double reducedCost = costs[i][j] - (solution[i] + solution[m + j]);
					if (reducedCost < minValue) {
						// check that X[i][j] will be in loop
						// (not necessary, minValue will be zero in this case)
						minValue = reducedCost;
						minI = i;
						minJ = j;
					}
				}
			}
			// No negative reduced cost remains, so the base is optimal for minimization.
			if (minValue == 0) {
				//end
				if (debug) {
					System.out.println("OPTIMUM REACHED");
				}
				return baseSolution.baseVariables;
			}
			// 2. introduce new base variable X[minI][minJ]
			if (debug) {
				System.out.println("<- X[" + minI + "][" + minJ + "], d = " + minValue);
			}

			// 2.1 get loop, X[minI][minJ] is in loop.
			Backtrack<LoopOperator, LoopState> findLoop = new Backtrack(new LoopRepresentation(baseSolution, minI, minJ), false);
			findLoop.disableCheckCircle();
			LinkedList<LoopOperator> operators = findLoop.solute(false);
			if (debug) {
				System.out.println("Base variables in loop: " + operators);
			}
			// 2.2 get minimum value
			int minValue2 = Integer.MAX_VALUE;
			int toRemove = -1;
			boolean decrement = true;
			// Loop cells alternate in sign. The first returned cell and every second one after it
			// lose flow, so the leaving amount is the smallest value among those cells.
			for (Iterator<LoopOperator> it = operators.iterator(); it.hasNext();) {
				int index = it.next().getIndex();
				int value = baseSolution.getValue(index);
				if (value < minValue2) {
					minValue2 = value;
					toRemove = index;
				}
				if (it.hasNext()) {
					it.next(); // skip one node
				}
			}
			if (debug) {
				System.out.println("<- value=" + minValue2);
			}
			// 2.3 exchange values in loop
			for (Iterator<LoopOperator> it = operators.iterator(); it.hasNext();) {
				int index = it.next().getIndex();
				if (index == toRemove) {
					// The leaving cell's slot is reused for the entering cell, which receives the
					// shifted amount.
					baseSolution.setBaseVariable(index, minI, minJ, minValue2);
				} else {
					int value = baseSolution.getValue(index);
					if (decrement) {
						baseSolution.setValue(index, value - minValue2);
					} else {
						baseSolution.setValue(index, value + minValue2);
					}
				}
				// Signs alternate along the loop: minus, plus, minus, and so on.
				decrement = !decrement;
			}
		}
	}

	private void printCosts() {
		StringBuilder sb = new StringBuilder();
		int m = task.getSupplyNumber();
		int n = task.getDemandNumber();
		double[][] costs = task.getCosts();
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				sb.append(costs[i][j]);
				if (baseSolution.isVariableInBase(i, j)) {
					sb.append(" (").append(baseSolution.getValue(i, j)).append(")\t");
				} else {
					sb.append("\t\t");
				}
			}
			sb.append("\n");
		}
		System.out.println(sb.toString());
	}
}
