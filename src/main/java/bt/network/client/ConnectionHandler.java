package bt.network.client;

/**
 * This is the interface to be implemented by classes that want to be notified about TCPSocket connections.
 *
 */
public interface ConnectionHandler<RECEIVE, SEND> {

    /**
     * Called when a connection is established.
     * @param socketItem 
     */
    public void socketConnected(TCPSocketItem<RECEIVE, SEND> socketItem);

    /**
     * Called when a TCPSocket gets closed
     * @param socketItem 
     */
    public void socketClosed(TCPSocketItem<RECEIVE, SEND> socketItem);
}
