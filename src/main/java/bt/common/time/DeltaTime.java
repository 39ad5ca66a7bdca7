/*
 * Per-thread throttle: timeElapsed reports true, and resets that thread's timestamp, only once
 * more than deltaMillis have passed.
 */
package bt.common.time;

public class DeltaTime {

	/**
	 * Each thread starts from the time of its first timeElapsed call.
	 */
	private static ThreadLocal<Long> lastTime = new ThreadLocal<Long>() {
		protected synchronized Long initialValue() {
			return System.currentTimeMillis();
		}
	};
	
	public static boolean timeElapsed(int deltaMillis) {
		long last = lastTime.get();
		long now = System.currentTimeMillis();
		if (now-last > deltaMillis) {
			lastTime.set(now);
			return true;
		}
		return false;
	}
}
