/*
 * Supplies a search problem: the start state, the goal test, and the ordered operator list that
 * searchers index into.
 */
package bt.ai.staterep;

import bt.datastruct.dynamicarray.DynamicArray;


public interface Representation <OPERATOR extends Operator<?, ?>, STATE extends State<?>> {
  public STATE getInitialState();

  public FinishStateChecker<STATE> getFinishStateChecker();

  public DynamicArray<OPERATOR> getOperators();

}
