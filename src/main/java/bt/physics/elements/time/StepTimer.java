/*
 * Simulates time in fixed increments instead of reading the clock. Each step adds stepTime to the
 * current reading, so relative and delta times depend only on how many steps ran, not on real
 * elapsed time. The start Calendar plus the stepped milliseconds gives the absolute time, and
 * pause is a plain flag toggle that makes step do nothing.
 */
package bt.physics.elements.time;

import java.util.Calendar;

public class StepTimer implements Timer {
	
	private final long stepTime;

	private long startTime = 0;
	private long lastTime = 0;
	private long currentTime = 0;
	private boolean paused = false;
	
	private final Calendar startDate;
	
	public StepTimer(TimeInterval stepTime) {
		// Truncates the interval's milliseconds to a whole number, e.g. 2.7 ms becomes 2.
		this((long) stepTime.getValueInMillisec());
	}
	
	public StepTimer(long stepTimeInMillisec) {
		this(Calendar.getInstance(), stepTimeInMillisec);
	}
	
	public StepTimer(Calendar c, long stepTimeInMillisec) {
		this.startDate = c;
		this.stepTime = stepTimeInMillisec;
		
		reinit();
	}
	
	
	public synchronized void reinit() {
		// Only the starting offset comes from the clock. Later values are that offset plus whole
		// steps, so the differences stay exact multiples of stepTime.
		startTime = System.currentTimeMillis();
		lastTime = startTime;
		currentTime = startTime;
	}
	
	public void pause() {
		paused = !paused;
	}
	
	public boolean isPaused() {
		return paused;
	}
	
	public synchronized void step() {
		if (!paused) {
			lastTime = currentTime;
			currentTime += stepTime;
		}
	}
	
	public TimeInterval getDeltaTime() {
		// Before the first step this is zero; afterwards it is stepTime, and a step while paused
		// leaves it unchanged.
		long deltaMillis = currentTime - lastTime;
		
		return new TimeInterval(deltaMillis, TimeIntervalUnit.MILLISECOND);
	}
	
	public TimeInterval getRelativeTime() {
		long deltaMillis = currentTime - startTime;
		
		return new TimeInterval(deltaMillis, TimeIntervalUnit.MILLISECOND);
	}
	
	public Calendar getAbsoluteTime() {
		Calendar c = (Calendar)startDate.clone();
		c.setTimeInMillis(c.getTimeInMillis() + (long)getRelativeTime().getValueInMillisec());
		
		return c;
	}
	
	
	
	public static void main(String[] args) throws Exception {
		
		StepTimer t = new StepTimer(1000);
		System.out.println(t.getAbsoluteTime().getTime());
		Thread.sleep(1000);
		t.step();
		System.out.println(t.getDeltaTime());
		System.out.println(t.getRelativeTime());
		System.out.println(t.getAbsoluteTime().getTime());
		t.pause();
		System.out.println("Paused");
		Thread.sleep(2000);
		t.step();
		System.out.println(t.getDeltaTime());
		System.out.println(t.getRelativeTime());
		System.out.println(t.getAbsoluteTime().getTime());
		t.pause();
		System.out.println("Restarted");
		Thread.sleep(1000);
		t.step();
		System.out.println(t.getDeltaTime());
		System.out.println(t.getRelativeTime());
		System.out.println(t.getAbsoluteTime().getTime());
	}

}
