/*
 * Wraps an outgoing connection so that a failed connect or a failed write, unless the delay is
 * DONT_RECONNECT, marks the item disconnected and schedules the item on the shared reconnect
 * scheduler. When run, it drops the old socket, connects again, registers with the socket handler
 * and wakes writers blocked in writeObject. A further failure schedules another attempt. Writers
 * wait on the item's monitor until connected is set again or the item is closed.
 */
package bt.network.client;

import bt.network.parser.SocketParser;

import java.io.IOException;
import java.net.SocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReconnectableTCPSocketItem<RECEIVE, SEND> extends TCPSocketItem<RECEIVE, SEND> implements Runnable {

    private static Logger logger = Logger.getLogger("network.tcp.client.socketitem");
    //how long should we wait before reconnect?
    private int reconnectSec;

    ReconnectableTCPSocketItem(TCPSocketHandler socketHandler, SocketAddress address, SocketParser<RECEIVE, SEND> parser,
            ObjectHandler<RECEIVE, SEND> handler, int reconnectSec) throws IOException {
        super(socketHandler, address, parser, handler);

        this.reconnectSec = reconnectSec;
    }

    @Override
    public void connect() throws IOException {
        try {
            innerConnect();
        } catch (IOException e) {
            // With DONT_RECONNECT the connect error reaches the caller; otherwise it is swallowed
            // and a retry is scheduled, so the caller gets back an unconnected item.
            if (reconnectSec == ReconnectableTCPSocketHandler.DONT_RECONNECT) {
                throw e;
            }
            disconnected();
        }
    }

    private void innerConnect() throws IOException {
        super.connect();
    }

    public int getReconnectSec() {
        return this.reconnectSec;
    }

    @Override
    public void writeObject(SEND object) throws Exception {
        while (true) {
            try {
                // wait for the socket to be connected
                synchronized (this) {
                    while (!this.connected) {
                        if (reconnectSec == ReconnectableTCPSocketHandler.DONT_RECONNECT || isClosed()) {
                            throw new IOException("Socket is not connected");
                        }
                        // The timed wait makes a blocked writer recheck isClosed at least every 5
                        // seconds, even if no reconnect ever calls notify.
                        this.wait(5000);
                    }
                }
                super.writeObject(object);
                break;
            } catch (Exception e) {
                if (reconnectSec == ReconnectableTCPSocketHandler.DONT_RECONNECT || isClosed()) {
                    throw e;
                }
                logger.log(Level.SEVERE, e.getMessage(), e);
                // Schedules a reconnect, then the loop waits for the connection and retries the
                // same object.
                disconnected();
            }
        }
    }

    /**
     * Schedules a reconnect after X sec seconds.
     */
    public void disconnected() {
        this.connected = false;
        if (reconnectSec != ReconnectableTCPSocketHandler.DONT_RECONNECT) {
            ReconnectableTCPSocketHandler.reconnectScheduler.schedule(this, reconnectSec, TimeUnit.SECONDS);
        }
    }

    @Override
    /** {@inheritDoc} */
    public void run() {
        if (isClosed()) {
            return;
        }

        try {
            // Clears any stale channel first; the closed notification it sends fires only once per
            // connection, because connect resets closedNotified.
            closeSocket();
            logger.log(Level.INFO, "Reconnect to: " + remoteAddress.toString());

            // try a reconnect. If it fails, reschedule
            innerConnect();
            socketHandler.handleSocketItem(this);
            synchronized (this) {
                // send notifier to writeObject
                this.notify();
            }
        } catch (IOException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            disconnected();
        }
    }
}
