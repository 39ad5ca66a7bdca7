/*
 * Solves a normalized LP task with two runs of Simplex that share one BaseSolution. The
 * constructor normalizes a general Task if one is given, then builds a first-phase task that adds
 * one artificial column per condition, each with profit -1, and starts from the basis of those
 * artificials. solute runs phase one, rejects the task if any artificial stays positive, puts the
 * original objective in place and reruns the same Simplex from the basis phase one reached.
 * getSolution reads that Simplex, so it must follow solute.
 */
package bt.math.opresearch.lp;

import bt.math.algebra.Vector;
import bt.math.opresearch.lp.task.general.Task;
import bt.math.opresearch.lp.task.normal.NormalCondition;
import bt.math.opresearch.lp.task.normal.NormalObjectiveFunction;
import bt.math.opresearch.lp.task.normal.NormalTask;

import java.util.List;

/**
 * Two Phase simplex method.
 *
 */
public class TwoPhaseSimplexMethod {
	/**
	 * Each constructor sets exactly one of task and ntask; init derives ntask from task, and
	 * getSolution maps back through task only when it is non-null.
	 */
	protected Task task;
	protected NormalTask ntask;
	
	/**
	 * Column count of the normalized task, which is also the index of the first artificial column.
	 */
	protected int normalVariables;
	protected int extraVariables;
	
	protected NormalTask fpTask;
	protected NormalTask spTask;
	
	protected BaseSolution baseSolution;
	protected Simplex simplex;
	
	protected boolean debug;
	
	public TwoPhaseSimplexMethod(Task task, boolean debug) {
		this.task = task;
		this.ntask = null;
		
		this.debug = debug;
		
		this.init();
	}
	
	public TwoPhaseSimplexMethod(NormalTask ntask, boolean debug) {
		this.task = null;
		this.ntask = ntask;
		
		this.debug = debug;
		
		this.init();
	}
	
	protected void init() {
		if (debug && task != null) {
			System.out.println("*** TASK ***\n\n" + task);
		}
		
		if (ntask == null) {
			ntask = task.normalize();
		}
		
		if (debug) {
			System.out.println("*** NORMALIZED TASK ***\n\n" + ntask);
		}
		
		this.generateFirstPhaseTask();
		
		if (debug) {
			System.out.println("*** FIRST PHASE TASK ***\n\n" + fpTask);
		}
	}
	
	public RESULT solute() {
		simplex = new Simplex(fpTask, baseSolution, debug);
		simplex.solute();
		
		double Ty = fpTask.getObjectiveFunction().evaluate(baseSolution);

		// Phase one maximizes minus the sum of the artificials with p0 of 0, so Ty is 0 only when
		// every artificial is zero; a negative Ty means the conditions cannot all hold.
		if (Ty < 0) {
			return RESULT.FEASIBLE_SET_IS_EMPTY;
		}
		
		boolean ok = true;
		
		// An artificial that is still basic keeps its column needed, so the extended task stays,
		// with the original profits copied in and zero profit on the artificials.
		for (int index: baseSolution.baseVariables) {
			if (index >= normalVariables) {
				ok = false;
				
				break;
			}
		}
		
		if (!ok) {
			// Change objective function
			NormalObjectiveFunction np = ntask.getObjectiveFunction();
			NormalObjectiveFunction p = fpTask.getObjectiveFunction();
			
			p.p0 = np.p0;
			p.profitVector.setSubVector(0, np.profitVector);
			
			for (int i=normalVariables; i<p.profitVector.getSize(); i++) {
				p.profitVector.setElement(i, 0);
			}
			
			spTask = fpTask;
		}
		else {
			// Use original objective function
			simplex.n -= extraVariables;
			simplex.ntask = ntask;
			simplex.A = simplex.A.createSubMatrix(0, simplex.m, 0, simplex.n);
			simplex.p = ntask.getObjectiveFunction().profitVector;
			simplex.deltaJVector = new Vector(simplex.n);
			
			spTask = ntask;
		}
		
		fpTask = null;
		
		if (debug) {
			System.out.println("\n*** SECOND PHASE TASK ***\n\n" + spTask);
		}
				
		return simplex.solute();
	}
	
	public Vector getSolution() {
		Vector spsolution = simplex.getSolution();
		Vector nsolution = spsolution.createSubVector(0, normalVariables);
		Vector solution = task == null ? nsolution : task.generateSolution(nsolution);
		
		if (debug) {
			System.out.println("Solution: " + solution);
			System.out.println(ntask.getObjectiveFunction().evaluate(solution));
		}
		
		return solution;
	}
	
	private void generateFirstPhaseTask() {
		NormalObjectiveFunction p = ntask.getObjectiveFunction();
		List<NormalCondition> conds = ntask.getConditions();
		
		normalVariables = p.profitVector.getSize();
		extraVariables = conds.size();
		
		int totalVariables = normalVariables + extraVariables;
		
		Vector phaseOneProfit = new Vector(totalVariables);
		
		// Example: 3 normal variables and 2 conditions give profit [0,0,0,-1,-1]; condition i gets
		// a 1 in column 3+i, and basis slot i holds column 3+i with value b_i, which is feasible
		// only if b_i >= 0.
		for (int i=0; i<extraVariables; i++) {
			phaseOneProfit.setElement(normalVariables + i, -1);
		}
		
		NormalObjectiveFunction phaseOneObjective = new NormalObjectiveFunction(phaseOneProfit, 0);
		fpTask = new NormalTask(phaseOneObjective, conds.size());
		
		baseSolution = new BaseSolution(extraVariables);
		
		for (int i=0; i<conds.size(); i++) {
			NormalCondition condition = conds.get(i);
			
			Vector extendedVector = new Vector(totalVariables);
			
			extendedVector.setSubVector(0, condition.aVector);
			extendedVector.setElement(normalVariables + i, 1);
			
			NormalCondition extendedCondition = new NormalCondition(extendedVector, condition.b);
			fpTask.addCondition(extendedCondition);
			
			baseSolution.setBaseVariable(i, normalVariables + i,condition.b);
		}
	}
}
