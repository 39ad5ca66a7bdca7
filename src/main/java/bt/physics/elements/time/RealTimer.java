/*
 * Measures wall-clock time from System.currentTimeMillis, scales it by a speed factor and maps it
 * onto a start Calendar. step moves the previous reading into lastTime and takes a new one, so
 * getDeltaTime reports the span between the last two steps and getRelativeTime the span since
 * construction or reinit. pause toggles: the first call records the moment, and the second shifts
 * every stored time forward by the paused span so that span is left out of all results.
 */
package bt.physics.elements.time;

import java.util.Calendar;

public class RealTimer implements Timer {
	
	/**
	 * Multiplier applied to elapsed milliseconds, e.g. 20 makes one real second read as 20
	 * seconds.
	 */
	private final float speed;

	private long startTime = 0;
	private long lastTime = 0;
	private long currentTime = 0;
	/**
	 * Zero means running; otherwise it holds the wall-clock millisecond when the pause began.
	 */
	private long pausedTime = 0;
	
	private final Calendar startDate;
	
	public RealTimer() {
		this(Calendar.getInstance(), 1);
	}
	
	public RealTimer(float speed) {
		this(Calendar.getInstance(), speed);
	}
	
	public RealTimer(Calendar c) {
		this(c, 1);
	}
	
	public RealTimer(Calendar c, float speed) {
		this.startDate = c;
		this.speed = speed;
		
		reinit();
	}
	
	
	public synchronized void reinit() {
		startTime = System.currentTimeMillis();
		lastTime = startTime;
		currentTime = startTime;
	}
	
	public synchronized void pause() {
		if (pausedTime == 0) {
			pausedTime = System.currentTimeMillis();
		} else {
			// Shifting start, last and current by the same amount keeps their differences and only
			// removes the paused span from them.
			long deltaTime = System.currentTimeMillis() - pausedTime;
			
			startTime += deltaTime;
			lastTime += deltaTime;
			currentTime += deltaTime;
			pausedTime = 0;
		}
	}
	
	public boolean isPaused() {
		if (pausedTime != 0) {
			return true;
		}
		
		return false;
	}
	
	public synchronized void step() {
		if (!isPaused()) {
			lastTime = currentTime;
			currentTime = System.currentTimeMillis();
		}
	}
	
	
	public TimeInterval getDeltaTime() {
		long deltaMillis = currentTime - lastTime;
		deltaMillis = (long)(deltaMillis * speed);
		
		return new TimeInterval(deltaMillis, TimeIntervalUnit.MILLISECOND);
	}
	
	public TimeInterval getRelativeTime() {
		long deltaMillis = currentTime - startTime;
		deltaMillis = (long)(deltaMillis * speed);
		
		return new TimeInterval(deltaMillis, TimeIntervalUnit.MILLISECOND);
	}
	
	public Calendar getAbsoluteTime() {
		Calendar c = (Calendar)startDate.clone();
		c.setTimeInMillis(c.getTimeInMillis() + (long)getRelativeTime().getValueInMillisec());
		
		return c;
	}
	
	
	public static void main(String[] args) throws Exception {
		
		RealTimer t = new RealTimer(20);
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
