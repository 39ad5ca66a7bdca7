package bt.network.client;

import bt.network.parser.SocketParserFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Simple TCP Socket Handler class. Using a Thread that reacts on select calls with calling methods at the ObjectHandler.
 * After closing this thread, it's over. No reuse.
 */
public class TCPSocketHandler extends Thread {

    private static Logger logger = Logger.getLogger("network.tcp.client");
    protected Executor executor;
    /**
     * True only when this handler created its own pool. run() then shuts that pool down on exit; a
     * caller's executor is left running.
     */
    protected boolean innerExecutor = false;
    protected Selector selector;
    /**
     * Set by close(). run() checks it once per select round.
     */
    protected boolean finished = false;
    /** Map to store the current TCPSocketItem belonging to a SocketChannel. */
    private final Map<SocketChannel, TCPSocketItem<?, ?>> handlers = new Hashtable<SocketChannel, TCPSocketItem<?, ?>>();

    public TCPSocketHandler(Executor executor) throws IOException {
        super("TCPSocketHandler");
        this.executor = executor;
        selector = Selector.open();
    }

    public TCPSocketHandler() throws IOException {
        // Private pool for notifier tasks, flagged so run() shuts it down.
        this(Executors.newCachedThreadPool());
        this.innerExecutor = true;
    }

    /**
     * This method is used by subclasses for handling a given TCPSocketItem.
     * @param socketItem
     * @throws java.io.IOException
     */
    protected synchronized void handleSocketItem(TCPSocketItem<?, ?> socketItem) throws IOException {
        // The item's socket must already be set, either accepted or connected.
        SocketChannel sc = socketItem.getSocket();
        // A selector only accepts non-blocking channels; register throws
        // IllegalBlockingModeException otherwise.
        sc.configureBlocking(false);

        // register new socket in the blocking selector
        synchronized (this) {
            // While run() is inside select(), register would block. wakeup makes select return,
            // and because this method holds the monitor, run() cannot select again until
            // registration is done.
            selector.wakeup();
            sc.register(selector, SelectionKey.OP_READ);
        }

        // add to store
        handlers.put(sc, socketItem);
    }

    /**
     * Handle a given socket with a SocketParser created by the factory
     * @param socketChannel
     * @param parserFactory
     * @param handler
     * @return the SocketItem
     * @throws java.io.IOException
     */
    public synchronized <RECEIVE, SEND> TCPSocketItem<RECEIVE, SEND> handleSocket(SocketChannel socketChannel, SocketParserFactory<RECEIVE, SEND> parserFactory, ObjectHandler<RECEIVE, SEND> handler) throws IOException {

        // Wraps an already connected channel. No connected notification is sent for it.
        TCPSocketItem<RECEIVE, SEND> socketItem =
                new TCPSocketItem<RECEIVE, SEND>(this, socketChannel, parserFactory.createParser(), handler);
        handleSocketItem(socketItem);

        return socketItem;
    }

    /**
     * Handle a given host and port (e.g. "host.example", 80) with a SocketParser created by the factory
     * @param hostName
     * @param port
     * @param parserFactory
     * @param handler
     * @return the SocketItem
     * @throws java.io.IOException
     */
    public synchronized <RECEIVE, SEND> TCPSocketItem<RECEIVE, SEND> handleConnection(String hostName, int port, SocketParserFactory<RECEIVE, SEND> parserFactory, ObjectHandler<RECEIVE, SEND> handler) throws IOException {

        SocketAddress remoteAddress = new InetSocketAddress(hostName, port);

        TCPSocketItem<RECEIVE, SEND> socketItem =
                new TCPSocketItem<RECEIVE, SEND>(this, remoteAddress, parserFactory.createParser(), handler);

        // Connect errors propagate, and nothing is registered in that case.
        socketItem.connect();
        handleSocketItem(socketItem);

        return socketItem;
    }

    /**
     * Stop the socket handler thread by waking up the selector.
     */
    public void close() {
        // run() leaves its loop after the current round. Open sockets and their items are not
        // closed.
        finished = true;
        selector.wakeup();
    }

    public synchronized void stopSocketHandling(SocketChannel socketChannel) throws IOException {
        // A null channel means the item was never connected or has already dropped its socket.
        if (socketChannel == null) {
            return;
        }

        // A cancelled key is removed from the selector at its next select, hence the wakeup below.
        SelectionKey key = socketChannel.keyFor(selector);
        if (key != null) {
            key.cancel();
        }

        handlers.remove(socketChannel);

        selector.wakeup();
    }

    /**
     * Base behaviour: deregister the channel and close the item permanently. Subclasses override
     * this to keep the item alive.
     */
    protected void socketClosed(TCPSocketItem<?, ?> socketItem) throws IOException {
        SocketChannel sc = socketItem.getSocket();
        stopSocketHandling(sc);
        socketItem.close();
    }

    /**
     * This is the main execution loop of the socket handler. From the given selections made by the NIO Selector,
     * the respective ObjectReaders are called to handle them.
     */
    @Override
    public void run() {
        logger.log(Level.INFO, "TCP Socket Handler started");
        Selector select = selector;

        // Each round first takes the handler's monitor, so any registration or removal in progress
        // finishes before select blocks again.
        while (!finished) {
            TCPSocketItem socketItem;

            // In case of a running stopSocketHandling inside the synchronized block
            synchronized (this) {}

            try {
                // read ready sockets
                select.select();

                Set<SelectionKey> selected = select.selectedKeys();
                Iterator<SelectionKey> iterator = selected.iterator();
                while (iterator.hasNext()) {
                    SelectionKey key = iterator.next();

                    try {
                        // read from socket
                        if ((key.readyOps() & SelectionKey.OP_READ) == SelectionKey.OP_READ) {
                            SocketChannel sc = (SocketChannel) key.channel();
                            socketItem = handlers.get(sc);

                            try {
                                // A false return from parseSocket ends the connection. The item
                                // goes to socketClosed, which a subclass may turn into a
                                // reconnect.
                                if (!socketItem.getParser().parseSocket(socketItem)) {
                                    socketClosed(socketItem);
                                }
                            } // the channel was closed, so close the connection
                            catch (ClosedChannelException cce) {
                                socketClosed(socketItem);
                            } // something went wrong, log it
                            catch (Exception e) {
                                // Any parse or handler error drops only this connection; the loop
                                // keeps going.
                                logger.log(Level.SEVERE, e.getMessage(), e);
                                socketClosed(socketItem);
                            }
                        }
                    } // sometimes we get key cancel exceptions, so close the associated socket
                    catch (CancelledKeyException cke) {
                        SocketChannel sc = (SocketChannel) key.channel();
                        logger.info("Cancelled key, close socket");
                        stopSocketHandling(sc);
                    }
                }
                // The selector never removes keys from the selected set itself. Without this clear
                // they would be handled again next round.
                selected.clear();
            } catch (IOException ex) {
                // Errors from select are logged, and the loop continues.
                logger.log(Level.SEVERE, ex.getMessage(), ex);
            }
        }

        if (innerExecutor) {
            ((ExecutorService) executor).shutdown();
        }
        logger.log(Level.INFO, "TCP Socket Handler stopped");
    }
}
