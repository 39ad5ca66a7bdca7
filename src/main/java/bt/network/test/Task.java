/*
 * Runs a test client that repeatedly connects to a server on localhost port 7000, sends the same
 * object a set number of times and waits for each reply before sending the next. The socket
 * callbacks store the reply and wake the run loop through this object's monitor, and a closed
 * socket wakes it too. At the end it counts down a shared latch on EchoClient.
 */
package bt.network.test;

import bt.network.client.ObjectHandler;
import bt.network.client.ReconnectableTCPSocketHandler;
import bt.network.client.TCPSocketHandler;
import bt.network.client.TCPSocketItem;
import bt.network.parser.SerializableSocketParserFactory;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Task implements Runnable, ObjectHandler<Serializable, Serializable> {

    protected static Logger logger = Logger.getLogger("Task");

    public static final int UNLIMITED = Integer.MAX_VALUE;
    /**
     * One factory is shared by every Task instance and passed to each connection it opens.
     */
    private static SerializableSocketParserFactory<Serializable, Serializable> parserFactory = new SerializableSocketParserFactory<Serializable, Serializable>(
            1024, false);

    private TCPSocketHandler handler;
    private int numberOfMessagesToSend;
    private int numberOfConnectings;
    private long sleepTime;
    private Serializable toSend;

    private Serializable response;

    public Task(TCPSocketHandler handler, int numberOfConnectings, int numberOfMessagesToSend, Serializable toSend,
            long sleepTime) {
        this.handler = handler;
        this.numberOfMessagesToSend = numberOfMessagesToSend;
        this.numberOfConnectings = numberOfConnectings;
        this.toSend = toSend;
        this.sleepTime = sleepTime;
    }

    /**
     * Leaves the message count at zero, so run only connects, pauses and disconnects; toSend and
     * sleepTime keep their defaults.
     */
    public Task(ReconnectableTCPSocketHandler handler, int numberOfConnectings) {
        this.handler = handler;
        this.numberOfConnectings = numberOfConnectings;
        this.numberOfMessagesToSend = 0;
    }

    public synchronized void objectReceived(TCPSocketItem<Serializable, Serializable> parser, Serializable object) {
        response = object;
        notify();
    }

    public synchronized void socketClosed(TCPSocketItem<Serializable, Serializable> parser) {
        logger.log(Level.INFO, "Socket closed");
        notify();
    }

    public void socketConnected(TCPSocketItem<Serializable, Serializable> parser) {
        logger.log(Level.INFO, "Connected");
    }

    public void run() {
        try {
            for (int i = 0; i < numberOfConnectings; i++) {
                TCPSocketItem<Serializable, Serializable> item = handler
                        .handleConnection("localhost", 7000, parserFactory, this);

                for (int j = 0; j < numberOfMessagesToSend; j++) {
                    // Cleared before writing so that the previous message's reply is not taken as
                    // this one's.
                    response = null;
                    item.writeObject(toSend);
                    synchronized (this) {
                        // Checked under the lock so a reply that arrives before this block is seen
                        // without waiting; wait is not looped, so a notify from socketClosed also
                        // ends it, with response possibly still null.
                        if (response == null && item.isConnected()) {
                            wait();
                        }
                    }

                    logger.log(Level.INFO, "Response: " + response);
                    if (sleepTime > 0) {
                        Thread.sleep(sleepTime);
                    }

                }

                // Holds the connection open for 100 seconds before stopping it.
                Thread.sleep(100000);

                handler.stopSocketHandling(item.getSocket());
                item.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also reached after an exception, so each task counts the latch down once.
        EchoClient.cdl.countDown();
    }
}
