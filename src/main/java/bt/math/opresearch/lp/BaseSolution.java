/*
 * Stores a basis as two parallel arrays: slot k holds the index of the k-th basic variable and its
 * current value. Simplex pivots overwrite these arrays in place. getSolutionVector spreads the
 * basic values into a vector of a chosen length.
 */
package bt.math.opresearch.lp;

import bt.math.algebra.Vector;

public class BaseSolution {
  /**
   * baseValues is replaced wholesale by Simplex after each pivot, so code that keeps a reference
   * to the old array sees stale values.
   */
  public int[] baseVariables;
  public double[] baseValues;


  public BaseSolution(int baseVariablesNumber) {
    baseVariables = new int[baseVariablesNumber];
    baseValues = new double[baseVariablesNumber];
  }

  public void setBaseVariable(int index, int variableIndex, double value) {
    baseVariables[index] = variableIndex;
    baseValues[index] = value;
  }

  public boolean isVariableInBase(int index) {
    for(int variable : baseVariables) {
      if (variable == index) {
        return true;
      }
    }

    return false;
  }

  public Vector getSolutionVector(int numberOfVariables) {
    Vector solution = new Vector(numberOfVariables);
    for(int i=0; i < baseVariables.length; i++) {
      int si = baseVariables[i];
      // Basic indices at or above numberOfVariables, such as artificial variables, are dropped.
      // For a basis {2, 6} with numberOfVariables 5, only element 2 is set.
      if (si < numberOfVariables) {
        solution.setElement(si, baseValues[i]);
      }
    }

    return solution;
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    for(int i=0; i<baseVariables.length; i++) {
      if (i > 0) {
        sb.append("; ");

      }
      sb.append("x[").append(baseVariables[i]).append("] = ").append(baseValues[i]);
    }

    return sb.toString();
  }
}
