/*
 * Runs the primal simplex method, maximizing, on a tableau built from the conditions of a normal
 * task. It starts from a caller-supplied basis whose columns must already form an identity in A
 * and whose values must equal the right-hand sides; neither is checked. Each pass computes the
 * reduced costs and tries every column that could improve the objective, choosing the one with the
 * largest gain. It then pivots, until no column improves or an improving column is unbounded. A,
 * deltaJVector and the shared BaseSolution keep their final state for getSolution,
 * hasAlternativeOptimum and stability.
 */
package bt.math.opresearch.lp;

import bt.math.algebra.Matrix;
import bt.math.algebra.Vector;
import bt.math.opresearch.lp.task.normal.NormalCondition;
import bt.math.opresearch.lp.task.normal.NormalTask;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Simplex method.
 */
public class Simplex {
  protected static Logger logger = Logger.getLogger("Simplex");

  protected NormalTask ntask;
  protected BaseSolution baseSolution;
  /**
   * Column count, which is the number of variables.
   */
  protected int n;
  /**
   * Row count, which is the number of conditions.
   */
  protected int m;
  /**
   * The current tableau, replaced by a pivoted copy on each iteration.
   */
  protected Matrix A;
  protected Vector p;
  /**
   * Reduced costs from the latest pass.
   */
  protected Vector deltaJVector;
  protected boolean debug;

  public Simplex(NormalTask ntask, BaseSolution baseSolution, boolean debug) {
    this.ntask = ntask;
    this.baseSolution = baseSolution;
    this.debug = debug;
    generateData();
  }

  public RESULT solute() {
    while (true) {
      if (debug) {
        System.out.println("\n*** NEXT STEP***\n");
        System.out.println(A);
        System.out.println("Base solution: " + baseSolution + " p(x)=" + ntask.getObjectiveFunction().evaluate(baseSolution));
      }

      double minMul = Double.POSITIVE_INFINITY;
      int indexP = -1;
      int indexK = -1;
      double deltaJ;
      double tetaJ;
      double tetaact;
      int si;

      StringBuffer tetaValues = new StringBuffer();
      for (int j = 0; j < n; j++) {

        // deltaJ is the profit of column j priced through the basis, minus its own profit. For
        // example, with every basic profit zero and p[j] = 3, deltaJ = -3.
        deltaJ = 0;

        for (int i = 0; i < m; i++) {
          si = baseSolution.baseVariables[i];
          deltaJ += p.element(si) * A.element(i, j);
        }
        deltaJ -= p.element(j);
        deltaJVector.setElement(j, deltaJ);

        // Only a negative deltaJ means that bringing column j in raises the objective.
        if (deltaJ < 0) {
          tetaJ = Double.POSITIVE_INFINITY;
          int indexPAct = -1;
          for (int i = 0; i < m; i++) {
            double fsij = A.element(i, j);
            // Ratio test: only positive entries limit how far the column can grow. The strict
            // comparison keeps the first row on ties.
            if (fsij > 0) {
              tetaact = baseSolution.baseValues[i] / fsij;
              if (tetaact < tetaJ) {
                tetaJ = tetaact;
                indexPAct = i;
              }
            }
          }

          // No positive entry means the column can grow without limit. The method returns as soon
          // as any such column is found.
          if (indexPAct == -1) {
            if (debug) {
              System.out.println("FEASIBLE SET IS UNLIMITED");
            }
            return RESULT.FEASIBLE_SET_IS_UNLIMITED;
          }

          // mul is the objective gain with its sign flipped. For example, deltaJ = -3 with ratios
          // 5000 and 625 gives tetaJ = 625 and mul = -1875, so a more negative mul means a larger
          // gain.
          double mul = tetaJ * deltaJ;

          if (debug) {
            tetaValues.append("TETA[").append(j).append("]=").append(tetaJ).
                append("\t");
            tetaValues.append("TETA*DELTAJ=").append(mul).append("\t");
                tetaValues.append("A[").append(baseSolution.baseVariables[indexPAct])
                .append("]\n");
          }

          // The strict comparison keeps the lower column index when two gains are equal.
          if (mul < minMul) {
            minMul = mul;
            indexP = indexPAct;
            indexK = j;
          }
        }
      }

      if (debug) {
        System.out.println("Delta J: " + deltaJVector);
        System.out.println(tetaValues.toString());
      }

      // No negative deltaJ was found, so the current basis is optimal.
      if (indexP == -1) {
        if (debug) {
          System.out.println("OPTIMUM REACHED");
        }
        return RESULT.OPTIMUM_REACHED;
      }

      if (debug) {
        System.out.println("A[" + baseSolution.baseVariables[indexP] +
                           "] <- A[" + indexK + "]");
      }


      // Every new entry is computed from the old tableau. Writing into A directly would make later
      // rows read a pivot row that was already rescaled.
      Matrix A2 = A.cloneMatrix();

      double[] baseValues = baseSolution.baseValues.clone();

      double APK = A.element(indexP, indexK);

      for (int i = 0; i < m; i++) {
        if (i == indexP) {
          for (int j = 0; j < n; j++) {
            // Dividing the pivot row by APK makes the pivot entry 1.
            double newValue = A.element(indexP, j) / APK;
            A2.setElement(indexP, j, newValue);
          }
          baseValues[i] = baseSolution.baseValues[i] / APK;
        }
        else {
          for (int j = 0; j < n; j++) {
            // Subtracting a multiple of the old pivot row clears column indexK in every other row.
            double newValue = A.element(i, j) -
                A.element(indexP, j) * A.element(i, indexK) / APK;
            A2.setElement(i, j, newValue);
          }
          // The right-hand side gets the same row operation, which keeps each basic value equal to
          // its row's constant.
          baseValues[i] = baseSolution.baseValues[i] - baseSolution.baseValues[indexP] *
              A.element(i, indexK) / APK;
        }
      }

      A = A2;
      baseSolution.baseValues = baseValues;
      // The entering column takes the leaving variable's slot.
      baseSolution.baseVariables[indexP] = indexK;
    }
  }

  public Vector getSolution() {
    // n counts all columns, including any artificial ones, so those appear in the vector.
    Vector solution = baseSolution.getSolutionVector(n);
    if (debug) {
      System.out.println("Solution: " + solution);
      System.out.println(ntask.getObjectiveFunction().evaluate(solution));
    }
    return solution;
  }

  private void generateData() {
    // The right-hand sides are not read here; they come only from the values in the starting
    // basis.
    p = ntask.getObjectiveFunction().profitVector;
    List<NormalCondition> conditions = ntask.getConditions();
    m = conditions.size();
    n = p.getSize();
    A = new Matrix(m, n);
    for (int i = 0; i < m; i++) {
      NormalCondition cond = conditions.get(i);
      A.setSubRowVector(i, 0, cond.aVector);
    }
    // Filled in by solute and read by hasAlternativeOptimum.
    deltaJVector = new Vector(n);
  }


  /**
   * Checks if there is an alternative optimum and print if debug is enabled.
   * Must be called after computing the optimum.
   */
  public Set<Integer> hasAlternativeOptimum() {
    Set<Integer> result = new HashSet<Integer>();
    boolean allHasPositive = true;

    // A nonbasic column with zero reduced cost can enter without changing the objective. If it has
    // a positive entry, pivoting on it gives another optimal basis. If it has none, it can grow
    // forever, so allHasPositive becomes false.
    for(int j=0; j < n; j++) {
      if (!baseSolution.isVariableInBase(j)) {
        if (deltaJVector.element(j) == 0) {
          boolean hasPositive = false;
          for(int i=0; i < m; i++) {
            double fsij = A.element(i, j);
            if (fsij > 0) {
              hasPositive = true;
              break;
            }
          }
          if (hasPositive) {
            result.add(j);
          }
          else {
            allHasPositive = false;
          }
        }
      }
    }

    if (debug) {
      if (!allHasPositive) {
        System.out.println("There are infinite optimal solutions!");
      }

      if (result.size() != 0) {
        StringBuilder sb = new StringBuilder();
        for(int i : result) {
          if (sb.length() > 0) {
            sb.append(", ");
          }
          sb.append("x[").append(i).append("]");
        }

        System.out.println("Alternative optimums: " + sb.toString());
      }
      else {
        System.out.print("There isn't any alternative optimum.");
      }
    }

    return result;
  }

  /**
   * Calculates the stability interval of each right-hand side value b[j]. Writes the results to stdout if debug mode is enabled.
   * Must be called after resolving the task.
   */
  public void stability() {
    // B holds the original condition columns of the basic variables, in basis-slot order. Column j
    // of its inverse gives how each basic value moves per unit change of b[j].
    Matrix B = new Matrix(m, m);
    List<NormalCondition> conds = ntask.getConditions();
    for(int i=0; i < m; i++) {
      Vector cav = conds.get(i).aVector;
      for(int  j=0; j < m; j++) {
        B.setElement(i, j, cav.element(baseSolution.baseVariables[j]));
      }
    }
    
    Matrix BInv = B.inverse();

    if (debug) {
      System.out.println("\n*** STABILITY ***\n");

      System.out.println("B inverse:\n");
      System.out.println(BInv);
    }

    for(int j=0; j<m; j++) {
      
      double LOWER = Double.NEGATIVE_INFINITY;
      int lowerIndex = -1;
      double UPPER = Double.POSITIVE_INFINITY;
      int upperIndex = -1;

      for(int i=0; i < m; i++) {        
        double bc = BInv.element(i, j);
        if (bc != 0) {
          // Basic value i becomes x_i + bc*d for a change d in b[j], and stays non-negative only
          // while d stays on one side of -x_i/bc. For example, x_i = 4 and bc = 2 give d >= -2,
          // which is a lower bound; a negative bc gives an upper bound instead.
          double v = -baseSolution.baseValues[i]/bc;

          if (bc > 0) {
            if (v > LOWER) {
              LOWER = v;
              lowerIndex = i;
            }
          } else if (bc < 0) {
            if (v < UPPER) {
              UPPER = v;
              upperIndex = i;
            }
          }
        }
      }

      if (debug) {
        StringBuilder sb = new StringBuilder();
        // A bound that stays infinite is left out. The variable printed next to a bound is the
        // basic variable that reaches zero there first.
        if (LOWER != Double.NEGATIVE_INFINITY) {
          sb.append(LOWER);
          sb.append(" (x[").append(baseSolution.baseVariables[lowerIndex]).append("])");
          sb.append(" <= ");
        }
        sb.append("b[").append(j).append("]");
        if (UPPER != Double.POSITIVE_INFINITY) {
          sb.append(" <= ").append(UPPER);
          sb.append(" (x[").append(baseSolution.baseVariables[upperIndex]).append("])");
        }

        System.out.println(sb.toString());
      }
    }
  }
}
