/*
 * Holds a transportation base solution in two views. One is an array of m + n - 1 slots, each a
 * cell (i, j) with its amount. The other is an m by n grid that gives each cell's slot, or -1 when
 * the cell is not in the base. setBaseVariable keeps the two views in step, so generators can fill
 * slots by index and the simplex can move a slot to a new cell.
 */
package bt.math.opresearch.transportation;

import java.util.Arrays;

public class BaseSolution {

	/**
	 * x[baseVariables[i].i][baseVariables[i].j] is equal to baseVariables[i].value
	 * baseVariables.length = m + n - 1
	 */
	public Variable[] baseVariables;

	/** inverted baseVariable array */
	public int[][] baseIndex;

	public static class Variable {
		public int i, j;
		public int value;

		public void setValues(int i, int j, int value) {
			this.i = i;
			this.j = j;
			this.value = value;
		}

		public String toString() {
			return i + " -> " + j + " = " + value;
		}
	}

	/**
	 * For m = 3 and n = 4 this makes 6 slots, each at cell (0, 0) with value 0, while every grid
	 * entry is -1, so no cell counts as a base cell yet.
	 */
	public BaseSolution(int m, int n) {
		int baseVariablesNumber = m + n - 1;
		baseVariables = new Variable[baseVariablesNumber];
		for (int i = 0; i < baseVariablesNumber; i++) {
			baseVariables[i] = new Variable();
		}
		baseIndex = new int[m][n];
		for (int i = 0; i < m; i++) {
			Arrays.fill(baseIndex[i], -1);
		}
	}

	public void setBaseVariable(int index, int i, int j, int value) {
		// The old cell's grid entry is cleared only while it still points to this slot, so a cell
		// that another slot now owns keeps its index.
		if (baseIndex[baseVariables[index].i][baseVariables[index].j] == index) {
			baseIndex[baseVariables[index].i][baseVariables[index].j] = -1;
		}
		baseVariables[index].setValues(i, j, value);
		baseIndex[i][j] = index;
	}

	public int getValue(int index) {
		return baseVariables[index].value;
	}

	/**
	 * Cells outside the base read as 0.
	 */
	public int getValue(int i, int j) {
		int index = baseIndex[i][j];
		if (index == -1) {
			return 0;
		}
		return baseVariables[index].value;
	}

	public void setValue(int index, int value) {
		baseVariables[index].value = value;
	}

	public boolean isVariableInBase(int i, int j) {
		if (baseIndex[i][j] != -1) {
			return true;
		}
		return false;
	}

	/**
	 * Number of base variables.
	 * @return number of base variables
	 */
	public int getLength() {
		return baseVariables.length;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < baseVariables.length; i++) {
			if (i > 0) {
				sb.append("; ");
			}
			Variable coord = baseVariables[i];
			sb.append("x[").append(coord.i).append("][").append(coord.j).append("] = ").append(coord.value);
		}
		return sb.toString();
	}
}
