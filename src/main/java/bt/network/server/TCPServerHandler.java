/*
 * Runs one selector thread that accepts connections on any number of non-blocking listening
 * channels and passes each accepted client to a listener. createServer binds a channel and
 * registers it from any thread, stopServer cancels and closes it, and close ends the loop.
 * createServer wakes the selector and registers while holding this object's lock. The empty
 * synchronized block in run makes the loop wait for that lock before selecting again, so
 * registration is not blocked by a select in progress.
 */
package bt.network.server;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TCPServerHandler extends Thread {
	private static Logger logger = Logger.getLogger("network.tcp.server");

	/**
	 * Set by close and checked once per loop pass, so the thread exits only after the current
	 * select returns.
	 */
	protected boolean finished;
	protected TCPServerHandlerListener listener;
	protected final Selector selector;
	
	public TCPServerHandler(TCPServerHandlerListener listener) throws IOException {
		super("TCPServerHandler");
		
		this.listener = listener;
		finished = false;
		selector = Selector.open();
	}
	
	public void close() throws IOException {
		finished = true;
		// Wakes a blocked select so the loop can observe finished and stop.
		selector.wakeup();
	}
	
	public ServerSocketChannel createServer(int port) throws IOException {
		ServerSocketChannel server = ServerSocketChannel.open();
		server.configureBlocking(false);
		ServerSocket ss = server.socket();
		// Port 0 binds to a port the OS chooses. Callers read the actual port from the returned
		// channel's socket.
		ss.bind(new InetSocketAddress(port));
		
		synchronized (this) {
			// Wakes the selector first so that register, done under the same lock the loop takes
			// before select, can proceed.
			selector.wakeup();
			server.register(selector, SelectionKey.OP_ACCEPT);
		}
		
		logger.log(Level.INFO, "TCP server created at: "+ss.getLocalPort());
		return server;
	}
	
	public ServerSocketChannel createServer() throws IOException {
		return createServer(0);
	}

	public void stopServer(ServerSocketChannel server) throws IOException {
		SelectionKey key = server.keyFor(selector);
		if (key != null) {
			key.cancel();
		}
		server.close();
		// Wakes the selector so the cancelled key is dropped on the next select instead of on some
		// later one.
		selector.wakeup();
	}
	
	public void run() {
		logger.log(Level.INFO, "TCP Server Handler started");
		Selector selector = this.selector;
		StringBuilder sb = new StringBuilder();
		while (!finished) {
			Set<SelectionKey> keys = null;
			try {
				// The empty block only waits out a createServer that is in the middle of
				// registering.
				synchronized (this) {
				}
				selector.select();
				keys = selector.selectedKeys();
				Iterator<SelectionKey> iterator = keys.iterator();
				while (iterator.hasNext()) {
					SelectionKey key = iterator.next();
					if ((key.readyOps() & SelectionKey.OP_ACCEPT) == SelectionKey.OP_ACCEPT) {
						ServerSocketChannel ssc = (ServerSocketChannel) key.channel();
						SocketChannel client = ssc.accept();
						sb.setLength(0);
						sb.append("Client accepted at: ").append(ssc.socket().getLocalPort()).append(" from ").append(client.socket().getRemoteSocketAddress());
						logger.log(Level.INFO, sb.toString());
						
						if (listener != null) {
							listener.clientAcceptedAt(ssc, client);
						}
					}
				}
			}
			catch (Exception e) {
				// Failures from accept or from the listener are logged, and the loop carries on
				// with the next select.
				logger.log(Level.SEVERE, e.getMessage(), e);
			}
			finally {
				if (keys != null) {
					// The selector never removes handled keys from the selected set itself.
					// Without this clear, the same keys would be reported again on the next pass.
					keys.clear();
				}
			}
		}
		logger.log(Level.INFO, "TCP Server Handler stopped");
	}
	
	//TEST
	static public void main(String args[]) throws IOException {
		// Starts a handler with no listener and opens servers on ports 7000 and 7001, so accepted
		// clients are only logged.
		TCPServerHandler server = new TCPServerHandler(null);
		server.start();
		server.createServer(7000);
		server.createServer(7001);
	}
}
