/*
 * Callback that Backtrack invokes each time it finds a cheaper solution, passing the operators,
 * finish state and cost.
 */
package bt.ai.staterep.algorithms;

import bt.ai.staterep.Operator;
import bt.ai.staterep.State;
import bt.datastruct.linkedlist.LinkedList;

public interface SolutionListener
  <OPERATOR extends Operator<?,?>,
  STATE extends State<?>>
{
  public void solution(LinkedList<OPERATOR> solution, STATE state, double cost);
}
