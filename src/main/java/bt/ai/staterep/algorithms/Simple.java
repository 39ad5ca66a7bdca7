/*
 * Greedy walk with no backtracking. From the initial state it repeatedly gathers the operators
 * applicable to the current state, lets an OperatorSelector pick one, applies it and records it.
 * It ends with the recorded operators when a finish state is reached, or with null when no
 * operator applies. Nothing detects revisited states, so the loop runs until one of those two
 * cases occurs. Selection is random by default, or guided by a heuristic distance.
 */
package bt.ai.staterep.algorithms;

import bt.ai.staterep.FinishStateChecker;
import bt.ai.staterep.Operator;
import bt.ai.staterep.Representation;
import bt.ai.staterep.State;
import bt.datastruct.dynamicarray.DynamicArray;
import bt.datastruct.linkedlist.LinkedList;
import bt.math.RandomGenerator;


public class Simple
  <OPERATOR extends Operator<OPERATOR,STATE>,
  STATE extends State<STATE>>
{
  /**
   * Chooses one operator among those already known to apply to the state; solute never passes an
   * empty list.
   */
  public interface OperatorSelector <OPERATOR extends Operator<?,?>, STATE extends State<?>>
  {
    public OPERATOR selectOperator(DynamicArray<OPERATOR> adjustableOperators,
        STATE state);
  }

  /**
   * Subclasses supply an estimate of the remaining distance, and the selector prefers the operator
   * whose result scores lowest.
   */
  public abstract static class HeuristicOperatorSelector
  <OPERATOR extends Operator<?,?>, STATE extends State<?>>
  implements OperatorSelector<OPERATOR,STATE>
  {
    public abstract double getDistanceToFinish(STATE state);

    public OPERATOR selectOperator(DynamicArray<OPERATOR> operators,
                                   STATE state)
    {
      double minimal = Double.POSITIVE_INFINITY;
      OPERATOR minop = null;
      // Each candidate is applied to the state to score its result. Ties keep the earlier
      // operator, and null results if every distance is infinite or NaN. For example, distances 4,
      // 2, 2 choose the second operator.
      for (int i = 0; i < operators.size(); i++)
      {
        OPERATOR operator = operators.elementAt(i);
        // The cast is needed because OPERATOR is bounded only by Operator<?,?>, whose execute
        // cannot otherwise accept a STATE.
        @SuppressWarnings("unchecked")
        double distance = getDistanceToFinish(((Operator<?, STATE>) operator).execute(state));
        if (distance < minimal)
        {
          minimal = distance;
          minop = operator;
        }
      }
      return minop;
    }
  }

  public static class RandomOperatorSelector<OPERATOR extends Operator<?,?>, STATE extends State<?>>
  implements OperatorSelector<OPERATOR,STATE>
  {
    public OPERATOR selectOperator(DynamicArray<OPERATOR> operators, STATE state) {
      // Passes index bounds 0 and size - 1 to RandomGenerator.nextInt, so the list must be
      // nonempty.
      return operators.elementAt(RandomGenerator.nextInt(0, operators.size() - 1));
    }
  }

  protected Representation<OPERATOR,STATE>  representation;
  protected OperatorSelector<OPERATOR,STATE> operatorSelector;
  protected boolean debug;

  public Simple(Representation<OPERATOR,STATE>  representation,
      boolean debug)
  {
    // Defaults to random selection.
    this(representation, new RandomOperatorSelector<OPERATOR,STATE>(), debug);
  }
  public Simple(Representation<OPERATOR,STATE>  representation,
      OperatorSelector<OPERATOR,STATE> operatorSelector,
      boolean debug)
  {
    this.representation = representation;
    this.operatorSelector = operatorSelector;
    this.debug = debug;
  }

  public LinkedList<OPERATOR> solute()
  {
    STATE  state = representation.getInitialState();
    FinishStateChecker<STATE> finishChecker = representation.getFinishStateChecker();
    DynamicArray<OPERATOR> operators = representation.getOperators();
    LinkedList<OPERATOR> executedOperators = new LinkedList<OPERATOR>();
    for (;;)
    {
      if (debug)
      {
        System.out.println("\nSTATE:\n");
        System.out.println(state);
      }
      if (finishChecker.isFinishState(state))
      {
        if (debug) System.out.println("SOLUTED");
        return executedOperators;
      }
      else
      {
        // Rebuilt on every step because applicability depends on the current state.
        DynamicArray<OPERATOR> adjustableOperators = new DynamicArray<OPERATOR>(1);
        for (int i = 0; i < operators.size(); i++)
        {
          OPERATOR operator = operators.elementAt(i);
          if (operator.isAdjustableFor(state)) adjustableOperators.addElement(operator);
        }
        if (adjustableOperators.size() == 0)
        {
          if (debug) System.out.println("There aren't any adjustable operator");
          // At a dead end no path is returned, even though some operators were already applied.
          return null;
        }
        OPERATOR operator = operatorSelector.selectOperator(adjustableOperators, state);
        if (debug) System.out.println("Operator: " + operator.getName());
        // The next step works on execute's result, so the recorded list replays the walk in order.
        state = operator.execute(state);
        executedOperators.insertAtTheEnd(operator);
      }
    }
  }
}
