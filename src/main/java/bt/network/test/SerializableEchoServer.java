/*
 * Echo server for serialized objects on port 7000. Each received object is logged and written back
 * unchanged on the socket it came from. A failed write is logged at SEVERE and the connection is
 * left to the server. Connect and close events are only logged.
 */
package bt.network.test;

import bt.network.client.ObjectHandler;
import bt.network.client.TCPSocketItem;
import bt.network.parser.SerializableSocketParserFactory;
import bt.network.server.TCPServerHandlerClassifier;

import java.io.IOException;
import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SerializableEchoServer implements ObjectHandler<Serializable, Serializable> {
    public static Logger logger = Logger.getLogger("EchoServer");

    public void objectReceived(TCPSocketItem<Serializable, Serializable> item, Serializable object) {
        logger.log(Level.INFO, object.toString());
        try {
            // The same instance is echoed, so the client gets back whatever it sent, including a
            // synchronous message's id.
            item.writeObject(object);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
        }
    }

    public void socketClosed(TCPSocketItem<Serializable, Serializable> parser) {
        logger.log(Level.INFO, "Socket closed");
    }

    public void socketConnected(TCPSocketItem<Serializable, Serializable> parser) {
        // Logged on every connection, including the first one.
        logger.log(Level.INFO, "Reconnected");
    }

    public static void main(String[] args) throws IOException {
        TCPServerHandlerClassifier server = new TCPServerHandlerClassifier();
        server.createServer(7000, new SerializableSocketParserFactory<Serializable, Serializable>(1024, true),
                new SerializableEchoServer());
    }
}
