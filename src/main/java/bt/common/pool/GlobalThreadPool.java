package bt.common.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One cached thread pool shared by the whole program; its threads are daemons.
 */
public class GlobalThreadPool {

	private static ExecutorService cachedThreadPool;

	public static synchronized ExecutorService getCachedThreadPool() {
		if (cachedThreadPool == null) {
			cachedThreadPool = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r);
				t.setDaemon(true);
				return t;
			});
		}
		return cachedThreadPool;
	}
}
