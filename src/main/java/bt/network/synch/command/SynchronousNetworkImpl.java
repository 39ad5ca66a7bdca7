/*
 * Base for clients that send named commands to one host and port and block until the reply
 * arrives. launch builds a SynchronousHandler over the shared reconnectable socket handler and
 * opens the connection. sendSynchMessage wraps each command in a request, waits up to timeout for
 * the response and rethrows an Exception payload. shutdown stops handling and clears both handler
 * and socket item, after which sends fail. The reconnect setting and the connection handler are
 * read once in launch, so they must be set before it.
 */
package bt.network.synch.command;

import bt.network.client.ConnectionHandler;
import bt.network.client.GlobalReconnectableTCPSocketHandler;
import bt.network.client.ReconnectableTCPSocketHandler;
import bt.network.client.TCPSocketItem;
import bt.network.parser.SerializableSocketParserFactory;
import bt.network.synch.AsynchronousMessageReceiver;
import bt.network.synch.SynchronousHandler;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class SynchronousNetworkImpl implements AsynchronousMessageReceiver<SerializableCommandMessage> {

    private static Logger logger = Logger.getLogger("synchronous.network");

    
    protected SynchronousHandler<SerializableCommandMessage, SerializableCommandMessage> handler;

    protected SerializableSocketParserFactory<SerializableCommandMessage, SerializableCommandMessage> parserFactory = new SerializableSocketParserFactory<SerializableCommandMessage, SerializableCommandMessage>();

    protected TCPSocketItem<SerializableCommandMessage, SerializableCommandMessage> socketItem;

    protected ConnectionHandler<SerializableCommandMessage, SerializableCommandMessage> connectionHandler;
    
    protected String host;

    protected int port;

    /**
     * 5 * 1000 = 5000, handed unchanged to sendSynchronousMessage on every call, so a change takes
     * effect on the next send.
     */
    protected long timeout = 5 * 1000;

    /**
     * Passed to handleConnection in launch; dontReconnect turns it into -1.
     */
    protected int reconnectSec = 5;

    /**
     * By default synchronous network implementation is trying to reconnect every
     * 5 seconds after connection loss. This method cancels this behavior
     */
    public void dontReconnect() {
        // A non-null handler means launch has already run and passed reconnectSec on, so changing
        // it now would have no effect.
        if (handler != null) {
            throw new IllegalArgumentException("SynchronousNetworkImpl is already launched");
        } else {
            reconnectSec = -1;
        }
    }

    public void setConnectionHandler(
            ConnectionHandler<SerializableCommandMessage, SerializableCommandMessage> connectionHandler) {
        this.connectionHandler = connectionHandler;        
    }

    public long getTimeout() {
        return timeout;
    }
    
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public boolean isConnected()
    {
    	// False before launch, after shutdown, and whenever the socket item reports no connection.
    	if (socketItem==null || !socketItem.isConnected()) return false;
    	return true;
    }
    
    public boolean isClosed() {
    	// Only the socket item's presence is checked, so a launched but disconnected instance
    	// still counts as not closed.
    	if (socketItem==null) return true;
    	return false;
    }
    
    public String getHost() {
        return host;
    }

    public SynchronousNetworkImpl(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void launch() throws Exception {
        ReconnectableTCPSocketHandler socketHandler = GlobalReconnectableTCPSocketHandler
                .getReconnectableTCPSocketHandler();
        handler = new SynchronousHandler<SerializableCommandMessage, SerializableCommandMessage>(socketHandler,
                this, connectionHandler);

        // reconnectSec is read here, which is why dontReconnect must be called first.
        socketItem = handler.handleConnection(host, port, parserFactory, reconnectSec);
    }

    public void shutdown() {
        // Calling shutdown before launch or a second time does nothing.
        if (handler == null) {
            return;
        }

        try {
            handler.stopSocketHandling(socketItem.getSocket());
        } catch (IOException e) {
            logger.log(Level.WARNING, e.getMessage(), e);
        } finally {
            // Cleared in finally so that even a failed stop leaves the instance unlaunched; later
            // sends then throw IllegalStateException.
            handler = null;
        }
        
        // The socket item is closed even when stopSocketHandling threw.
        socketItem.close();
        socketItem = null;
    }

    protected Object sendSynchMessage(String command, Object data) throws Exception {
        return sendSynchMessage(command, data, socketItem);
    }

    protected Object sendSynchMessage(String command, Object data,
            TCPSocketItem<SerializableCommandMessage, SerializableCommandMessage> item) throws Exception {
        if (handler == null) {
            throw new IllegalStateException("Hasn't started yet: " + this);
        }

        // A new request is built for each call, so concurrent callers each get their own message.
        SerializableCommandMessage request = SerializableCommandMessage.createRequest(command, data);
        SerializableCommandMessage response = handler.sendSynchronousMessage(item, request,
                timeout);
        Object resp = response.getData();

        // A peer reports failure by sending an Exception as the response data; it is thrown to the
        // caller instead of being returned.
        if (resp instanceof Exception) {
            throw (Exception) resp;
        }

        return resp;
    }

    public void asynchMessageReceived(SerializableCommandMessage message) {
        // Messages that arrive without a waiting request are only logged; subclasses can override
        // this to handle them.
        logger.log(Level.WARNING, "Asynchronous message arrived: " + message);
    }
}
