/*
 * Holds a general LP problem: an objective, conditions of any comparison type and a per-variable
 * sign flag, with every variable nonnegative until enableNegative frees it. normalize turns it
 * into the maximization form the simplex code takes, with equality conditions, nonnegative
 * variables and a nonnegative b on each condition. generateSolution maps a solution of that form
 * back to the original variables, and generateDualTask builds the dual problem as another Task.
 */
package bt.math.opresearch.lp.task.general;

import bt.math.opresearch.lp.task.normal.NormalCondition;
import bt.math.opresearch.lp.task.normal.NormalObjectiveFunction;
import bt.math.opresearch.lp.task.normal.NormalTask;

import java.util.List;
import java.util.Vector;

/**
 * LP task.
 * 
 *
 */
public class Task {
	protected ObjectiveFunction p;
	protected int variableNumber;
	protected boolean[] nonNegatives;
	/**
	 * These are java.util.Vector instances, which is why the algebra Vector is written with its
	 * full package name throughout.
	 */
	protected List<Condition> conditions;
	
	public Task(ObjectiveFunction objectiveFunction, int conditionsNumber) {
		p = objectiveFunction;
		variableNumber = p.profitVector.getSize();
		
		nonNegatives = new boolean[variableNumber];
		
		for (int i=0;i<variableNumber ;i++) {
			nonNegatives[i] = true;
		}
		
		conditions = new Vector<Condition>(0);
	}
	
	public ObjectiveFunction getObjectiveFunction() {
		return p;
	}
	
	public void enableNegative(int index) {
		if (index < 0 || index >= variableNumber) {
			throw new IllegalArgumentException("Invalid index: " + index);
		}
		
		nonNegatives[index] = false;
	}
	
	public void addCondition(Condition condition) {
		if (variableNumber != condition.aVector.getSize()) {
			throw new IllegalArgumentException(
					"Invalid condition size: " + condition.aVector.getSize() + " instead of " + variableNumber);
		}
		
		conditions.add(condition);
	}
	
	public NormalTask normalize() {
		// Normal-form columns are the original variables, then one negative-part column per free
		// variable in index order, then one slack or surplus column per inequality in condition
		// order. Example: 2 variables with x1 free, and conditions <= and =, give 4 columns: x1's
		// negative part at 2 and the slack at 3.
		int extraVariables = 0;
		
		for (int i=0;i<variableNumber;i++) {
			if (!nonNegatives[i]) {
				extraVariables++;
			}
		}
		
		for (Condition condition: conditions) {
			if (condition.type != Condition.TYPE.EQUALS) {
				extraVariables++;
			}
		}
		int totalVariables = variableNumber + extraVariables;
		
		int index;
		
		bt.math.algebra.Vector normalProfit = new bt.math.algebra.Vector(totalVariables);
		
		for (index = 0; index < variableNumber; index++) {
			normalProfit.setElement(index, p.profitVector.element(index));
		}
		
		for (int i=0; i<variableNumber; i++) {
			if (!nonNegatives[i]) {
				normalProfit.setElement(index++, -1 * p.profitVector.element(i));
			}
		}
		
		NormalObjectiveFunction normalObjective = null;
		
		// Minimization becomes maximization by negating the profits and p0.
		if (p.maximize) {
			normalObjective = new NormalObjectiveFunction(normalProfit, p.p0);
		}
		else {
			normalObjective = new NormalObjectiveFunction(normalProfit.mul(-1), -1*p.p0);
		}
		
		NormalTask ntask = new NormalTask(normalObjective, conditions.size());
		
		/* Generate condition */
		int extraCondition = 0;
		
		for (Condition condition: conditions) {
			bt.math.algebra.Vector normalVector = new bt.math.algebra.Vector(totalVariables);
			
			// index is reused, so after these two loops it equals variableNumber plus the
			// free-variable count, which is the first slack column.
			for (index =0; index < variableNumber; index++) {
				normalVector.setElement(index, condition.aVector.element(index));
			}
			
			for (int i=0; i<variableNumber; i++) {
				if (!nonNegatives[i]) {
					normalVector.setElement(index++, -1*condition.aVector.element(i));
				}
			}
			
			if (condition.type == Condition.TYPE.LESSEQUALS) {
				// extraCondition counts the inequalities seen so far, giving each its own column:
				// +1 slack for <= and -1 surplus for >=.
				normalVector.setElement(index + extraCondition++, 1);
			}
			else if (condition.type == Condition.TYPE.GREATEREQUALS) {
				normalVector.setElement(index + extraCondition++, -1);
			}
			
			double normalB = condition.b;
			
			// Keeps b nonnegative, which the phase-one start basis built from the values of b
			// relies on.
			if (normalB < 0) {
				normalVector.mul(-1);
				normalB *= -1;
			}
			
			ntask.addCondition(new NormalCondition(normalVector, normalB));
		}
		
		return ntask;
	}
	
	/**
	 * Each free variable becomes its positive part minus its negative part, and the negative parts
	 * follow the originals in index order. Example: variableNumber 2, x1 free and a normal
	 * solution of [3,5,2] give [3,3].
	 */
	public bt.math.algebra.Vector generateSolution(bt.math.algebra.Vector normalSolution) {
		bt.math.algebra.Vector solution = normalSolution.createSubVector(0, variableNumber);
		int index = 0;
		
		for (int i=0; i<variableNumber; i++) {
			if (!nonNegatives[i]) {
				solution.setElement(i, solution.element(i) - normalSolution.element(variableNumber + index));
				index++;
			}
		}
		
		return solution;
	}
	
	/**
	 * Creates a dual task from this one.
	 */
	public Task generateDualTask() {
		int conds = conditions.size();
		
		int[] mul = new int[conds];
		
		for (int i=0; i<conds; i++) {
			Condition.TYPE type = conditions.get(i).type;
			
			mul[i] = type == Condition.TYPE.GREATEREQUALS ? -1 : 1;
		}
		
		bt.math.algebra.Vector dualProfitVector = new bt.math.algebra.Vector(conds);
		
		for (int i=0; i<conds; i++) {
			dualProfitVector.setElement(i, conditions.get(i).b * mul[i]);
		}
		
		ObjectiveFunction dualObjectiveFunction = new ObjectiveFunction(dualProfitVector, p.p0, !p.maximize);
		
		Task dual = new Task(dualObjectiveFunction, variableNumber);
		
		for (int i=0; i<variableNumber; i++) {
			bt.math.algebra.Vector aVector = new bt.math.algebra.Vector(conds);
			
			for (int j=0; j<conds; j++) {
				aVector.setElement(j, conditions.get(j).aVector.element(i) * mul[j]);
			}
			
			Condition.TYPE type = nonNegatives[i] ? Condition.TYPE.GREATEREQUALS : Condition.TYPE.EQUALS;
			double b = p.profitVector.element(i);
			
			Condition condition = new Condition(aVector, type, b);
			
			dual.addCondition(condition);
		}
		
		for (int i=0; i<conds; i++) {
			Condition.TYPE type = conditions.get(i).type;
			
			if (type == Condition.TYPE.EQUALS) {
				dual.enableNegative(i);
			}
		}
		
		
		return dual;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		for (int i=0; i<variableNumber; i++) {
			if (nonNegatives[i]) {
				sb.append("x[").append(i).append("] >= 0\n");
			}
		}
		// The blank line separates the sign lines from the conditions only when at least one sign
		// line was written.
		if (sb.length() > 0) {
			sb.append("\n");
		}
		
		for (Condition condition: conditions) {
			sb.append(condition.toString()).append("\n");
		}
		sb.append("\n").append(p).append("\n");
		
		return sb.toString();
	}
}
