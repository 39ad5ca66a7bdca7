/*
 * One linear equality constraint: the coefficient vector aVector times the variable vector X
 * equals b, and toString prints it in that same form.
 */
package bt.math.opresearch.lp.task.normal;

import bt.math.algebra.Vector;

/**
 * Condition data of Normal Simplex/Task
 * aVector * X = b
 */
public class NormalCondition {
	public Vector aVector;
	public double b;

	public NormalCondition(Vector aVector, double b) {
		this.aVector = aVector;
		this.b = b;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(aVector.toString());
		sb.append(" * X = ");
		sb.append(b);
		return sb.toString();
	}
}
