/*
 * Callback through which GSThread hands the gravity system to a view; timeIndex is 0 for the
 * initial state and counts batches after that.
 */
package bt.physics.machine.gravity.gui;

import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.machine.gravity.GravitySystem;

public interface GSListener {

	public void nextIteration(int timeIndex, TimeIntervalUnit time, GravitySystem gs);
}
