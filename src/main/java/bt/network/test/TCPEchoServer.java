/*
 * Echo server for raw byte arrays on port 7000. Each received array is logged by its length and
 * written back unchanged on the same socket. Unlike SerializableEchoServer, it hands a
 * single-thread executor to TCPServerHandlerClassifier. Write failures are logged at SEVERE, and
 * connect and close events are only logged.
 */
package bt.network.test;

import bt.network.client.ObjectHandler;
import bt.network.client.TCPSocketItem;
import bt.network.parser.TCPSocketParserFactory;
import bt.network.server.TCPServerHandlerClassifier;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TCPEchoServer implements ObjectHandler<byte[], byte[]> {
    public static Logger logger = Logger.getLogger("EchoServer");

    public void objectReceived(TCPSocketItem<byte[], byte[]> item, byte[] object) {
        // Only the length is logged, never the content.
        logger.log(Level.INFO, object.length + " bytes");
        try {
            item.writeObject(object);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
        }
    }

    public void socketClosed(TCPSocketItem<byte[], byte[]> parser) {
        logger.log(Level.INFO, "Socket closed");
    }

    public void socketConnected(TCPSocketItem<byte[], byte[]> parser) {
        logger.log(Level.INFO, "Reconnected");
    }

    public static void main(String[] args) throws IOException {
        TCPServerHandlerClassifier server = new TCPServerHandlerClassifier(Executors.newSingleThreadExecutor());
        server.createServer(7000, new TCPSocketParserFactory(1024, true), new TCPEchoServer());
    }
}
