/*
 * Keeps one process-wide TCPServerHandlerClassifier, created on first request with the shared
 * cached thread pool as its executor. close shuts it down so that the next request builds a fresh
 * one.
 */
package bt.network.server;

import bt.common.pool.GlobalThreadPool;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GlobalTCPServerHandlerClassifier {
	protected static Logger logger = Logger.getLogger("GlobalTCPServerHandlerClassifier");
	
	protected static TCPServerHandlerClassifier tcpServerHandlerClassifier = null;
	
	public static TCPServerHandlerClassifier getTCPServerHandlerClassifer() throws IOException {
		if (tcpServerHandlerClassifier == null) {
			tcpServerHandlerClassifier = new TCPServerHandlerClassifier(GlobalThreadPool.getCachedThreadPool());
		}
		return tcpServerHandlerClassifier;
	}
	
	public static void close() {
		if (tcpServerHandlerClassifier != null) {
			try {
				tcpServerHandlerClassifier.close();
				// The reference is cleared only when close succeeds. After a failure it stays set
				// and the error is only logged.
				tcpServerHandlerClassifier = null;
			}
			catch (IOException e) {
				logger.log(Level.WARNING, e.getMessage(), e);
			}
		}
	}
}
