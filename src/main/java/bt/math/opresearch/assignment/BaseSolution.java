/*
 * Holds one chosen cell, row i and column j, per slot of an n-slot assignment. The constructor
 * creates every Variable up front so setBaseVariable only overwrites fields. toString lists them
 * as x[i][j] separated by semicolons.
 */
package bt.math.opresearch.assignment;

public class BaseSolution {

	public static class Variable {
		public int i, j;
		public void setValues(int i, int j) { this.i = i; this.j = j; }
		public String toString() { return "" + i + " -> " + j; }
	}
	
	public Variable baseVariables[];
	
	public BaseSolution(int n) {
		baseVariables = new Variable[n];
		for(int i=0; i<n; i++)
			baseVariables[i] = new Variable();
	}
	
	/**
	 * index must lie in 0..n-1, or the array access throws.
	 */
	public void setBaseVariable(int index, int i, int j) {
		baseVariables[index].setValues(i, j);
	}
	
	public int getLength() { return baseVariables.length; }
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<baseVariables.length; i++) {
			if(i>0) sb.append("; ");
			Variable coord = baseVariables[i];
			sb.append("x[").append(coord.i).append("][").append(coord.j).append("]");
		}
		return sb.toString();
	}
	
}
