package bt.physics.machine;

import bt.physics.elements.time.Timer;

/**
 * Working machine
 */
public abstract class Machine {

	/**
	 * Time for machine simulation
	 */
	protected Timer timer = null;
	
	/**
	 * Constructor with timer
	 * @param timer
	 */
	public Machine(Timer timer) {
		this.timer = timer;
	}
	
	/**
	 * Do one simulation iteration
	 */
	public final void iterate() {
		// iterate is final, so the timer always steps before iterateInner runs and subclasses
		// cannot skip it.
		timer.step();
		iterateInner();
	}
	
	/**
	 * Inner implementation of iteration
	 */
	public abstract void iterateInner();

	/**
	 * Check machine for stopping
	 * @return true means that machine stopped
	 */
	public boolean isStopped() {
		// By default a machine never stops; callers that loop until stopped need a subclass
		// override.
		return false;
	}
	
}
