package bt.math.opresearch.lp.task.general;

import bt.math.algebra.Vector;

/**
 * Objective function.
 * <br/>
 * f(X) = profitVector * X + p0
 *
 */
public class ObjectiveFunction {
	public Vector profitVector;
	public double p0;
	
	// Maximize if true.
	// Minimize if false.
	public boolean maximize;

	public ObjectiveFunction(Vector profitVector, boolean maximize) {
		this(profitVector, 0, maximize);
	}
	
	public ObjectiveFunction(Vector profitVector, double p0, boolean maximize) {
		this.profitVector = profitVector;
		this.p0 = p0;
		this.maximize = maximize;
	}
	
	/**
	 * Evaluates result based on the given solution vector.
	 */
	public double evaluate(Vector v) {
		double value = p0;
		
		for (int i=0; i<v.getSize(); i++) {
			value += profitVector.element(i) * v.element(i);
		}
		
		return value;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		if (maximize) {
			sb.append("max: ");
		}
		else {
			sb.append("min: ");
		}
		
		sb.append(profitVector.toString());
		sb.append(" * X");
		if (p0 != 0) {
			sb.append(" + ").append(p0);
		}
		
		return sb.toString();
	}
}
