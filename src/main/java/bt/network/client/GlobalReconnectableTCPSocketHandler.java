/*
 * Lazily creates and starts one reconnecting socket handler on the global cached thread pool, and
 * returns that same instance on later calls. close stops the reconnect scheduler that all
 * reconnecting items share.
 */
package bt.network.client;

import bt.common.pool.GlobalThreadPool;

import java.io.IOException;

/**
 * Have an global reconnectable TCP socket handler instance
 *
 */
public class GlobalReconnectableTCPSocketHandler {

    protected static ReconnectableTCPSocketHandler reconnectableTCPSocketHandler = null;

    public static ReconnectableTCPSocketHandler getReconnectableTCPSocketHandler() throws IOException {
        if (reconnectableTCPSocketHandler == null) {
            reconnectableTCPSocketHandler = new ReconnectableTCPSocketHandler(GlobalThreadPool.getCachedThreadPool());
            reconnectableTCPSocketHandler.start();
        }
        return reconnectableTCPSocketHandler;
    }

    public static void close() {
        ReconnectableTCPSocketHandler.reconnectScheduler.shutdown();
    }
}
