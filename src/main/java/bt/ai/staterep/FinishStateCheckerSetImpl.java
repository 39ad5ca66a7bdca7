/*
 * Treats a state as finished when it matches any state in a fixed list, which is either supplied
 * whole or built from a single state. Matching uses equalsState.
 */
package bt.ai.staterep;

import java.util.List;
import java.util.Vector;


public class FinishStateCheckerSetImpl<STATE extends State<STATE>>
  implements FinishStateChecker <STATE>
{
  protected List<STATE> states;

  public FinishStateCheckerSetImpl(List<STATE> finishStates)
  {
    states = finishStates;
  }

  public FinishStateCheckerSetImpl(STATE finishState)
  {
    states = new Vector<STATE>(1);
    states.add(finishState);
  }

  public boolean isFinishState(STATE state)
  {
    int size = states.size();
    for (int i = 0; i < size; i++) {
      STATE state2 = states.get(i);
      // Each listed state's equalsState receives the tested state, and the first match ends the
      // scan.
      if (state2.equalsState(state))
        return true;
    }
    return false;
  }
}
