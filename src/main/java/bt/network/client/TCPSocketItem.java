/*
 * Holds one TCP connection's channel, parser, object handler and buffered writer, and reports
 * connect, close and received-object events by running notifier tasks on the socket handler's
 * executor. An item is built either around an existing channel or around a remote address that
 * connect opens later. Writes go through the parser, either straight to the writer or into a batch
 * begun with startBatchMode. closeSocket drops only the channel, so the item can connect again,
 * while close also marks the item closed.
 */
package bt.network.client;

import bt.common.nio.BufferedWritableChannel;
import bt.network.client.notifier.ObjectReceivedNotifier;
import bt.network.client.notifier.SocketClosedNotifier;
import bt.network.client.notifier.SocketConnectedNotifier;
import bt.network.parser.SocketParser;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.channels.SocketChannel;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TCPSocketItem<RECEIVE, SEND> {

    protected static Logger logger = Logger.getLogger("TCPSocketItem");
    protected TCPSocketHandler socketHandler;
    protected ObjectHandler<RECEIVE, SEND> handler;
    protected SocketAddress remoteAddress;
    protected SocketChannel socket;
    protected SocketParser<RECEIVE, SEND> parser;
    protected BufferedWritableChannel socketWriter;
    protected boolean connected = false;
    protected boolean closed = false;

    /**
     * Limits notifySocketClosed to one closed event per connection; connect resets it so the next
     * close is reported again.
     */
    protected boolean closedNotified = false;

    TCPSocketItem(TCPSocketHandler socketHandler, SocketChannel socket, SocketParser<RECEIVE, SEND> parser, ObjectHandler<RECEIVE, SEND> handler) {
        this.socketHandler = socketHandler;
        this.handler = handler;
        this.parser = parser;
        this.socket = socket;
        this.remoteAddress = socket.socket().getRemoteSocketAddress();

        this.socketWriter = new BufferedWritableChannel(socket, parser.getBufferSize(), parser.isDirect());

        connected = socket.isOpen();
    }

    /**
     * Address-only items have no channel or writer until connect succeeds, so writes need a prior
     * successful connect.
     */
    TCPSocketItem(TCPSocketHandler socketHandler, SocketAddress remoteAddress, SocketParser<RECEIVE, SEND> parser, ObjectHandler<RECEIVE, SEND> handler) throws IOException {
        this.socketHandler = socketHandler;
        this.handler = handler;
        this.parser = parser;
        this.socket = null;
        this.remoteAddress = remoteAddress;
    }

    public void connect() throws IOException {
        // SocketChannel.open with an address blocks until connected or throws IOException, in
        // which case connected and the writer stay unchanged.
        socket = SocketChannel.open(remoteAddress);

        socketWriter = new BufferedWritableChannel(socket, parser.getBufferSize(), parser.isDirect());
        connected = true;
        closedNotified = false;

        notifySocketConnected();
    }

    public boolean isConnected() {
        // Requires the flag, a channel and a connected channel, so a closed or never-opened item
        // reports false.
        if (connected && (socket != null) && socket.isConnected()) {
            return true;
        }
        return false;
    }

    public boolean isClosed() {
        return closed;
    }

    public SocketParser<RECEIVE, SEND> getParser() {
        return parser;
    }

    public ObjectHandler<RECEIVE, SEND> getObjectHandler() {
        return handler;
    }

    public SocketChannel getSocket() {
        return socket;
    }

    protected void closeSocket() {
        // Tear down my handler
        synchronized (this) {
            if (socket != null) {
                try {
                    if (socket.isOpen()) {
                        // Shuts down output before closing so the peer sees end of stream; an
                        // IOException is only logged, and the channel is cleared either way.
                        socket.socket().shutdownOutput();
                        socket.close();
                    }
                } catch (IOException ioe) {
                    logger.log(Level.SEVERE, ioe.getMessage(), ioe);
                }
                socket = null;
            }
        }
        this.connected = false;
        notifySocketClosed();
    }

    /** Close the socket connection. */
    public void close() {
        closeSocket();
        closed = true;
    }

    public void startBatchMode() {
        parser.startBatchMode(socketWriter);
    }
    
    public void endBatchMode() throws IOException {
        parser.endBatchMode();
    }
    
    /**
     * Write an object to the socket
     * @param object
     * @throws java.lang.Exception
     */
    public void writeObject(SEND object) throws Exception {
        // In batch mode the object goes to the parser's batch begun in startBatchMode, not
        // directly to socketWriter.
        if(parser.isInBatchMode()) {
            parser.writeBatchObject(object);
        }
        else {
            parser.writeObject(socketWriter, object);
        }
    }

    @Override
    public String toString() {
        return remoteAddress.toString();
    }

    public String getFullAddress() {
        if (!connected) {
            return remoteAddress.toString();
        }
        return socket.socket().getLocalAddress().toString() + " <-> " + remoteAddress.toString();
    }

    /**
     * Items compare by full address, so the same remote gives different strings before and after
     * connecting; hashCode uses that same string.
     */
    public boolean equals(TCPSocketItem<RECEIVE, SEND> socketItem) {
        return this.getFullAddress().equals(socketItem.getFullAddress());
    }

    @Override
    public int hashCode() {
        return this.getFullAddress().hashCode();
    }

    public void notifySocketConnected() {
        socketHandler.executor.execute(new SocketConnectedNotifier<RECEIVE, SEND>(this));
    }

    public void notifySocketClosed() {
        if (!closedNotified) {
            closedNotified = true;
            socketHandler.executor.execute(new SocketClosedNotifier<RECEIVE, SEND>(this));
        }
    }

    public void notifyObjectReceived(RECEIVE object) {
        socketHandler.executor.execute(new ObjectReceivedNotifier<RECEIVE, SEND>(this, object));
    }
}
