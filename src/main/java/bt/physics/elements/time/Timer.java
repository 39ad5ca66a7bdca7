/*
 * Contract shared by RealTimer and StepTimer: step advances, pause toggles, and time is read as
 * intervals or a Calendar.
 */
package bt.physics.elements.time;

import java.util.Calendar;

public interface Timer {
	
	public void pause();
	
	public boolean isPaused();
	
	public void step();
	
	public TimeInterval getDeltaTime();
	
	public TimeInterval getRelativeTime();

	public Calendar getAbsoluteTime();
	
}
