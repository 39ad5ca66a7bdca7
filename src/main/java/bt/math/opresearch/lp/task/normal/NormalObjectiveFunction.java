package bt.math.opresearch.lp.task.normal;

import bt.math.algebra.Vector;
import bt.math.opresearch.lp.BaseSolution;

/**
 * Objective function of Normal Simplex/Task
 * maximize p(x) = profitVector * X + p0
 */
public class NormalObjectiveFunction {
	public Vector profitVector;
	public double p0;

	/**
	 * The constant term defaults to zero, which toString then leaves out.
	 */
	public NormalObjectiveFunction(Vector profitVector) {
		this(profitVector, 0.0);
	}

	public NormalObjectiveFunction(Vector profitVector, double p0) {
		this.profitVector = profitVector;
		this.p0 = p0;
	}

	/**
	 * Calculate profit from base solution.
	 * @param baseSolution
	 * @return profit
	 */
	public double evaluate(BaseSolution baseSolution) {
		double value = p0;
		// Only base variables are summed, because a base solution holds zero in every non-base
		// variable.
		for (int i = 0; i < baseSolution.baseVariables.length; i++) {
			value += profitVector.element(baseSolution.baseVariables[i]) * baseSolution.baseValues[i];
		}
		return value;
	}

	/**
	 * Calculate profit from solution (not only base solution).
	 * @param v
	 * @return profit
	 */
	public double evaluate(Vector v) {
		double value = p0;
		// Iterates over the size of v, so v must not be longer than profitVector.
		for (int i = 0; i < v.getSize(); i++){
			value += profitVector.element(i) * v.element(i);
		}
		return value;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("max: ");
		sb.append(profitVector.toString());
		sb.append(" * X");
		if (p0 != 0) {
			sb.append(" + ").append(p0);
		}
		return sb.toString();
	}
}
