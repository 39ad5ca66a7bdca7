package bt.network.client;

/**
 * This is the interface to be implemented by classes that want to receive objects from a TCPSocket.
 *
 */
public interface ObjectHandler<RECEIVE, SEND> extends ConnectionHandler<RECEIVE, SEND> {

    /**
     * This method is called where a received Object is handled.
     * Use the given socket to write an answer to the socket client.
     * @param socketItem 
     * @param object
     */
    public void objectReceived(TCPSocketItem<RECEIVE, SEND> socketItem, RECEIVE object);
}
