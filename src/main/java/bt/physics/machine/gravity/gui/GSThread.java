/*
 * Runs a gravity system on its own thread: it reports the initial state as index 0, then
 * repeatedly advances the system a fixed number of iterations, reports the batch with an
 * increasing index and sleeps 20 ms, until stopp is called. The listener has to be set before
 * start, or the index-0 report is skipped.
 */
package bt.physics.machine.gravity.gui;

import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.machine.gravity.GravitySystem;

public class GSThread extends Thread {

	private GSListener	          listener;

	/**
	 * Set by stopp from another thread; the loop checks it only between batches, so stopping takes
	 * effect after the current batch and sleep.
	 */
	private boolean	                stopped	                 = false;

	private final int	            nofSkippedIterations;

	private final GravitySystem		gs;

	private final TimeIntervalUnit	timeEnum;

	public GSThread(final GravitySystem gs, final int nofSkippedIterations, final TimeIntervalUnit timeEnum) {
		super();
		this.gs = gs;
		this.nofSkippedIterations = nofSkippedIterations;
		this.timeEnum = timeEnum;
	}

	public void setListener(final GSListener listener) {
		this.listener = listener;
	}

	public void stopp() {
		this.stopped = true;
	}

	@Override
	public void run() {
		int n = 0;
		if (this.listener != null) {
			this.listener.nextIteration(0, this.timeEnum, this.gs);
		}
		while (!this.stopped) {
			try {
				for (int i = 0; i < this.nofSkippedIterations; i++) {
					this.gs.iterate();
					Thread.yield();
				}
				if (listener != null) {
					listener.nextIteration(++n, timeEnum, gs);
				}
				Thread.sleep(20);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}
}
