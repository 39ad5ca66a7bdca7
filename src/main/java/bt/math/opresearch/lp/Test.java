/*
 * Runs small hand-written linear programs through the solvers with debug output on, so each
 * tableau and result is printed. Most tests build a general Task and pass it to solute. That
 * helper picks BigMMethod with M = 999999 or TwoPhaseSimplexMethod, prints the result, and asks
 * for the solution only when an optimum was reached. test0 drives Simplex directly from a hand-set
 * basis, and test6 only prints a task and its dual. main runs one test with the two-phase method.
 */
package bt.math.opresearch.lp;

import bt.math.algebra.Vector;
import bt.math.opresearch.lp.task.general.Condition;
import bt.math.opresearch.lp.task.general.ObjectiveFunction;
import bt.math.opresearch.lp.task.general.Task;
import bt.math.opresearch.lp.task.normal.NormalTask;

public class Test {

  /**
   * Both branches follow the same order: construct, solute, then getSolution. The solution is not
   * returned, because debug mode prints it.
   */
  protected static void solute(Task task, boolean bigM) {
    if (bigM) {
      BigMMethod s = new BigMMethod(task, 999999, true);
      RESULT res = s.solute();
      System.out.println(res);
      if (res == RESULT.OPTIMUM_REACHED) {
        s.getSolution();
      }
    } else {
      TwoPhaseSimplexMethod s = new TwoPhaseSimplexMethod(task, true);
      RESULT res = s.solute();
      System.out.println(res);
      if (res == RESULT.OPTIMUM_REACHED) {
        s.getSolution();
      }
    }
  }

  /**
   * With a NormalTask, BigMMethod skips normalization and does not map the solution back to
   * general variables.
   */
  protected static void solute(NormalTask ntask, boolean bigM) {
    if (bigM) {
      BigMMethod s = new BigMMethod(ntask, 999999, true);
      RESULT res = s.solute();
      System.out.println(res);
      if (res == RESULT.OPTIMUM_REACHED) {
        s.getSolution();
      }
    } else {
      TwoPhaseSimplexMethod s = new TwoPhaseSimplexMethod(ntask, true);
      RESULT res = s.solute();
      System.out.println(res);
      if (res == RESULT.OPTIMUM_REACHED) {
        s.getSolution();
      }
    }
  }


  public static void test0() {
    Vector p = new Vector(3, 2);
    ObjectiveFunction of = new ObjectiveFunction(p, true);
    Task task = new Task(of, 2);
    task.addCondition(new Condition(new Vector(0.02, 0.05), Condition.TYPE.LESSEQUALS, 100));
    task.addCondition(new Condition(new Vector(0.04, 0.01), Condition.TYPE.LESSEQUALS, 25));

    NormalTask ntask = task.normalize();

    // Simplex uses this basis as given, so variables 2 and 3 must have identity columns in the
    // normalized conditions. Their values must also equal the right-hand sides, 100 and 25.
    BaseSolution baseSolution = new BaseSolution(2);
    baseSolution.setBaseVariable(0, 2, 100);
    baseSolution.setBaseVariable(1, 3, 25);

    Simplex simplex = new Simplex(ntask, baseSolution, true);
    simplex.solute();
    // stability reads the basis left by solute, so it must come after it.
    simplex.stability();
  }

  /**
   * Uses the same problem as test0, but lets the chosen solver build the starting basis.
   */
  public static void test1(boolean bigM) {
    Vector p = new Vector(3, 2);
    ObjectiveFunction of = new ObjectiveFunction(p, true);
    Task task = new Task(of, 2);
    task.addCondition(new Condition(new Vector(0.02, 0.05), Condition.TYPE.LESSEQUALS, 100));
    task.addCondition(new Condition(new Vector(0.04, 0.01), Condition.TYPE.LESSEQUALS, 25));

    solute(task, bigM);
  }

  /**
   * test2 and test3 share their conditions and differ only in the sign of the second profit
   * coefficient.
   */
  public static void test2(boolean bigM) {
    Vector p = new Vector(2, -4);
    ObjectiveFunction of = new ObjectiveFunction(p, true);
    Task task = new Task(of, 2);
    task.addCondition(new Condition(new Vector(-2, 3), Condition.TYPE.LESSEQUALS, 1));
    task.addCondition(new Condition(new Vector(1, -2), Condition.TYPE.LESSEQUALS, 4));

    solute(task, bigM);
  }

  public static void test3(boolean bigM) {
    Vector p = new Vector(2, 4);
    ObjectiveFunction of = new ObjectiveFunction(p, true);
    Task task = new Task(of, 2);
    task.addCondition(new Condition(new Vector(-2, 3), Condition.TYPE.LESSEQUALS, 1));
    task.addCondition(new Condition(new Vector(1, -2), Condition.TYPE.LESSEQUALS, 4));

    solute(task, bigM);
  }

  /**
   * Mixes all three condition types, calls enableNegative on variables 1 and 2, and normalizes
   * before solving so the NormalTask overload is used.
   */
  public static void test4(boolean bigM) {
    Vector p = new Vector(2, 3, 4);
    ObjectiveFunction of = new ObjectiveFunction(p, false);
    Task task = new Task(of, 3);
    task.addCondition(new Condition(new Vector(2, -3, 1), Condition.TYPE.LESSEQUALS, 120));
    task.addCondition(new Condition(new Vector(1, 4, 1), Condition.TYPE.GREATEREQUALS, -120));
    task.addCondition(new Condition(new Vector(3, -1, 2), Condition.TYPE.EQUALS, 200));
    task.enableNegative(1);
    task.enableNegative(2);

    NormalTask ntask = task.normalize();
    solute(ntask, bigM);
  }


  /**
   * Three variables appear in each vector, but the third one appears only in the second condition.
   */
  public static void test5(boolean bigM) {
    Vector p = new Vector(1, 2, 2);
    ObjectiveFunction of = new ObjectiveFunction(p, true);
    Task task = new Task(of, 2);
    task.addCondition(new Condition(new Vector(2, 1, 0), Condition.TYPE.LESSEQUALS, 8));
    task.addCondition(new Condition(new Vector(0, 0, 1), Condition.TYPE.LESSEQUALS, 10));

    solute(task, bigM);
  }

  /**
   * Solves nothing; it prints the task and then its generated dual.
   */
  public static void test6() {
    Vector p = new Vector(2, 3, 0);
    ObjectiveFunction of = new ObjectiveFunction(p, true);
    Task task = new Task(of, 2);
    task.addCondition(new Condition(new Vector(1, -2, 3), Condition.TYPE.LESSEQUALS, 120));
    task.addCondition(new Condition(new Vector(4, 5, -6), Condition.TYPE.EQUALS, 200));

    System.out.println(task);
    System.out.println("DUAL TASK:");
    System.out.println(task.generateDualTask());
  }

  /**
   * Two of the three conditions have a right-hand side of zero.
   */
  public static void test7(boolean bigM) {
    Vector p = new Vector(3, -80, 2, -24);
    ObjectiveFunction of = new ObjectiveFunction(p, true);
    Task task = new Task(of, 3);

    task.addCondition(new Condition(new Vector(1, -32, -4, -24), Condition.TYPE.LESSEQUALS, 0));
    task.addCondition(new Condition(new Vector(1, -24, -1, 6), Condition.TYPE.LESSEQUALS, 0));
    task.addCondition(new Condition(new Vector(0, 0, 1, 0), Condition.TYPE.LESSEQUALS, 1));

    solute(task, bigM);
  }

  /**
   * Combines a less-or-equal, a greater-or-equal and an equality condition on two variables.
   */
  public static void test8(boolean bigM) {
    Vector p = new Vector(2, 3);
    ObjectiveFunction of = new ObjectiveFunction(p, true);
    Task task = new Task(of, 3);
    task.addCondition(new Condition(new Vector(0.5, 0.25), Condition.TYPE.LESSEQUALS, 4));
    task.addCondition(new Condition(new Vector(1, 3), Condition.TYPE.GREATEREQUALS, 20));
    task.addCondition(new Condition(new Vector(1, 1), Condition.TYPE.EQUALS, 10));

    solute(task, bigM);
  }


  public static void main(String[] args) {
    // false selects TwoPhaseSimplexMethod; true would run the big M method instead.
    boolean bigM = false;

      test8(bigM);
  }
}
