/*
 * Contract for search states: copying, plus a value comparison used for goal and repeat checks.
 */
package bt.ai.staterep;


public interface State <STATE extends State<?>>{
  public STATE cloneState();

  public boolean equalsState(STATE state);
}
