package bt.network.client;

import bt.network.parser.SocketParserFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * TCP socket handler that automatic reconnects to a given destination, if a connection is closed.
 *
 */
public class ReconnectableTCPSocketHandler extends TCPSocketHandler {

    public static final int DONT_RECONNECT = -1;
    /**
     * One static thread runs every reconnect attempt of every instance, so attempts run one after
     * another. Shutting it down stops reconnects for all handlers.
     */
    public static final ScheduledExecutorService reconnectScheduler = Executors.newScheduledThreadPool(1);

    public ReconnectableTCPSocketHandler(Executor executor) throws IOException {
        super(executor);
    }

    public ReconnectableTCPSocketHandler() throws IOException {
        super();
    }

    /**
     * Handle a given host and port (e.g. "host.example", 80) with a SocketParser created by the factory
     * @param hostName
     * @param port
     * @param parserFactory
     * @param objectHandler
     * @param reconnectSec if -1, don't reconnect. Any other value is the delay to reconnect.
     * @return the SocketItem
     * @throws java.io.IOException
     */
    public synchronized <RECEIVE, SEND> TCPSocketItem<RECEIVE, SEND> handleConnection(String hostName, int port,
            SocketParserFactory<RECEIVE, SEND> parserFactory, ObjectHandler<RECEIVE, SEND> objectHandler, int reconnectSec)
            throws IOException {

        SocketAddress remoteAddress = new InetSocketAddress(hostName, port);

        TCPSocketItem<RECEIVE, SEND> socketItem =
                new ReconnectableTCPSocketItem<RECEIVE, SEND>(this, remoteAddress, parserFactory.createParser(), objectHandler, reconnectSec);

        // forward connection errors
        socketItem.connect();

        // only handle if connected
        if (socketItem.isConnected()) {
            // With reconnect enabled, a failed connect is not thrown. The item is returned
            // unconnected, and the scheduled reconnect registers it with the selector later.
            handleSocketItem(socketItem);
        }

        return socketItem;
    }

    @Override
    /** {@inheritDoc} */
    protected void socketClosed(TCPSocketItem<?, ?> socketItem) throws IOException {
        // Reconnectable items are not closed here. Only their socket is dropped and a reconnect is
        // scheduled, so callers can keep using the same item object.
        if (socketItem instanceof ReconnectableTCPSocketItem
                && ((ReconnectableTCPSocketItem<?, ?>) socketItem).getReconnectSec() != DONT_RECONNECT) {
            // close only the socket: a closed item would not reconnect
            stopSocketHandling(socketItem.getSocket());
            socketItem.closeSocket();
            ((ReconnectableTCPSocketItem<?, ?>) socketItem).disconnected();
        } else {
            // Plain items and items with DONT_RECONNECT are deregistered and closed for good.
            super.socketClosed(socketItem);
        }
    }
}
