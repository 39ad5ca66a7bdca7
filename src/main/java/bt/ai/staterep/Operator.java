/*
 * Contract for one state transition: a name, an applicability test, a cost and the successor
 * state.
 */
package bt.ai.staterep;


public interface Operator <OPERATOR extends Operator<?,?>, STATE extends State<?>> {
  public String getName();

  public boolean isAdjustableFor(STATE state);

  public double getCost(STATE actualstate);

  public STATE execute(STATE oldstate);
}
