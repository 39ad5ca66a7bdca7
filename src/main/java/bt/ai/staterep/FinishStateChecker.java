/*
 * Decides whether a given state counts as a goal for the searches.
 */
package bt.ai.staterep;


public interface FinishStateChecker <STATE extends State<?>>
{
  public boolean isFinishState(STATE state);
}
