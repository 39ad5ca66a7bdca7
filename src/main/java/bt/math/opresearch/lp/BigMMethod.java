/*
 * Solves a linear program with the big M method. A general task is first normalized. Each
 * condition then gains its own artificial variable with coefficient 1 and profit -M, and those
 * artificials form the starting basis, with values equal to the right-hand sides. solute runs
 * Simplex from that basis and reports an empty feasible set if any artificial is still basic at
 * the optimum. Call solute before getSolution, stability or hasAlternativeOptimum, since simplex
 * is created there.
 */
package bt.math.opresearch.lp;

import bt.math.algebra.Vector;
import bt.math.opresearch.lp.task.general.Task;
import bt.math.opresearch.lp.task.normal.NormalCondition;
import bt.math.opresearch.lp.task.normal.NormalObjectiveFunction;
import bt.math.opresearch.lp.task.normal.NormalTask;

import java.util.List;
import java.util.Set;

/**
 * Solves a task using the big M method.
 */
public class BigMMethod {

  /**
   * Penalty magnitude; each artificial variable gets profit -Mvalue in the M-task.
   */
  protected double Mvalue;
  protected Task task;
  protected NormalTask ntask;
  /**
   * Variable count of the normalized task; artificial variable i has index normalVariables + i.
   */
  protected int normalVariables;
  protected NormalTask mtask;
  /**
   * Shared with Simplex, which changes it in place, so after solute it holds the final basis.
   */
  protected BaseSolution baseSolution;
  protected Simplex simplex;
  protected boolean debug;



  public BigMMethod(Task task, double Mvalue, boolean debug) {
    this.task = task;
    this.ntask = null;
    this.Mvalue = Mvalue;
    this.debug = debug;

    init();
  }

  public BigMMethod(NormalTask ntask, double MValue, boolean debug) {
    this.task = null;
    this.ntask = ntask;
    this.Mvalue = MValue;
    this.debug = debug;

    init();
  }


  protected void init() {
    if (debug) {
      if (task != null) {
        System.out.println("*** TASK ***\n\n" + task);
      }
    }

    // Only a task built from a general Task is normalized here; a NormalTask is used as given.
    if (ntask == null) {
      ntask = task.normalize();
    }
    if (debug) {
      System.out.println("*** NORMALIZED TASK ***\n\n" + ntask);
    }

    generateMTask();
    if (debug) {
      System.out.println("*** M-TASK ***\n\n" + mtask);
    }
  }

  

  public BaseSolution getBaseSolution() {
    return baseSolution;
  }

  public RESULT solute() {
    simplex =  new Simplex(mtask, baseSolution, debug);
    RESULT result = simplex.solute();

    // Unboundedness of the M-task is passed straight to the caller.
    if (result == RESULT.FEASIBLE_SET_IS_UNLIMITED) {
      return result;
    }
    else if (result == RESULT.FEASIBLE_SET_IS_EMPTY) {
      // The shown Simplex.solute returns only OPTIMUM_REACHED or FEASIBLE_SET_IS_UNLIMITED, so
      // this branch is reached only if that contract changes.
      throw new IllegalStateException("FEASIBLE SET MUST NOT BE EMPTY IN M-TASK!");
    }
    else {
      int normalVariables = ntask.getObjectiveFunction().profitVector.getSize();
      for(int variable : baseSolution.baseVariables) {
        // Any artificial left in the final basis counts as infeasibility. For example, with 2
        // normal variables and a basis {1, 3}, index 3 is artificial, so the result is
        // FEASIBLE_SET_IS_EMPTY.
        if (variable >= normalVariables) {
          if (debug) {
            System.out.println("OPTIMAL SOLUTION NOT FOUND: FEASIBLE SET IS EMPTY!");
          }
          return RESULT.FEASIBLE_SET_IS_EMPTY;
        }
      }
    }

    return RESULT.OPTIMUM_REACHED;
  }

  public Vector getSolution() {
    Vector msolution = simplex.getSolution();
    // Keeps only the original variables, cutting off the artificial columns.
    Vector nsolution = msolution.createSubVector(0, normalVariables);
    // With no general task, the solution stays in the normalized variables and is not mapped back.
    Vector solution = (task == null)? nsolution : task.generateSolution(nsolution);
    
    if (debug) {
      System.out.println("Solution: " + solution);
      System.out.println(ntask.getObjectiveFunction().evaluate(solution));
    }
    return solution;
  }

  public void stability() {
    simplex.stability();
  }

  public Set<Integer> hasAlternativeOptimum() {
    return simplex.hasAlternativeOptimum();
  }

  private void generateMTask() {
    NormalObjectiveFunction p = ntask.getObjectiveFunction();
    List<NormalCondition> conds = ntask.getConditions();

    normalVariables = p.profitVector.getSize();
    int newVariables = conds.size();
    int totalVariables = normalVariables + newVariables;

    // Appends a profit of -M for each artificial variable
    Vector pv2 = new Vector(totalVariables);
    pv2.setSubVector(0, p.profitVector);
    for (int i=0; i < newVariables; i++) {
      pv2.setElement(normalVariables+i, -Mvalue);
    }


    NormalObjectiveFunction p2 = new NormalObjectiveFunction(pv2, p.p0);

    // The artificial columns together form an identity matrix, so the starting basis is feasible
    // whenever every right-hand side b is non-negative.
    mtask = new NormalTask(p2, conds.size());
    baseSolution = new BaseSolution(newVariables);

    for(int i=0; i < conds.size(); i++) {
      NormalCondition condition = conds.get(i);

      Vector aVector2 = new Vector(totalVariables);
      aVector2.setSubVector(0, condition.aVector);
      aVector2.setElement(normalVariables+i, 1);
      
      NormalCondition condition2 = new NormalCondition(aVector2, condition.b);

      mtask.addCondition(condition2);
      // For example, with 4 normal variables and b = (100, 25), the basis starts as x[4] = 100 and
      // x[5] = 25.
      baseSolution.setBaseVariable(i, normalVariables+i, condition.b);
    }
  }

}
