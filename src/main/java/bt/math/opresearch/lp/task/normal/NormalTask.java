/*
 * Gathers a maximizing objective and equality conditions for the normal simplex. The number of
 * variables comes from the objective's profit vector, and every added condition must have that
 * many coefficients. toString prints one non-negativity line per variable, then the conditions,
 * then the objective.
 */
package bt.math.opresearch.lp.task.normal;

import java.util.List;
import java.util.Vector;

/**
 * Task representation for Normal Simplex algorithm.
 */
public class NormalTask {

	// Objective function
	protected NormalObjectiveFunction p;

	// Number of variables
	protected int variableNumber;

	// Conditions
	protected List<NormalCondition> conditions;

	public NormalTask(NormalObjectiveFunction objectiveFunction, int conditionsNumber) {
		this.p = objectiveFunction;
		variableNumber = objectiveFunction.profitVector.getSize();
		conditions = new Vector(0);
	}

	public void addCondition(NormalCondition condition) {
		// A condition of the wrong length, for example 3 coefficients for a 4-variable task, is
		// rejected before it reaches the list.
		if (variableNumber != condition.aVector.getSize()) {
			throw new IllegalArgumentException("Invalid condition size: " + condition.aVector.getSize() + " instead of " + variableNumber);
		}
		conditions.add(condition);
	}

	/**
	 * Returns the task's own list, so a caller's changes to it alter the task.
	 */
	public List<NormalCondition> getConditions() {
		return conditions;
	}

	public NormalObjectiveFunction getObjectiveFunction() {
		return p;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < variableNumber; i++) {
			sb.append("x[").append(i).append("] >= 0\n");
		}
		if (sb.length() > 0) {
			sb.append("\n");
		}
		for (NormalCondition condition : conditions) {
			sb.append(condition.toString()).append("\n");
		}
		sb.append("\n").append(p).append("\n");
		return sb.toString();
	}
}
