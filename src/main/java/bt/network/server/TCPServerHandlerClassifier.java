/*
 * Routes clients accepted on each listening port to the parser factory and object handler
 * registered for that port. createServer opens a channel through the single TCPServerHandler and
 * records an entry under the channel's local port. When that handler reports an accepted client,
 * the entry for the client's listening port is looked up. The client socket is then given to the
 * shared TCPSocketHandler, and the entry's handler is told about the resulting item. Both worker
 * threads start in the constructor, so the object is live as soon as it is built.
 */
package bt.network.server;

import bt.network.client.ObjectHandler;
import bt.network.client.TCPSocketHandler;
import bt.network.client.TCPSocketItem;
import bt.network.parser.SocketParserFactory;

import java.io.IOException;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.Executor;

public class TCPServerHandlerClassifier implements TCPServerHandlerListener {
	/**
	 * Pairs a listening channel with the parser factory and handler used for every client accepted
	 * on it.
	 */
	public static class ServerEntry<RECEIVE, SEND> {
		public ServerSocketChannel serverChannel;
		
		protected SocketParserFactory<RECEIVE, SEND> parserFactory;
		protected ObjectHandler<RECEIVE, SEND> handler;
		
		public ServerEntry(ServerSocketChannel serverChannel, SocketParserFactory<RECEIVE, SEND> parserFactory, ObjectHandler<RECEIVE, SEND> handler) {
			this.serverChannel = serverChannel;
			this.parserFactory = parserFactory;
			this.handler = handler;
		}
	}
	
	/**
	 * Keyed by local port. The map is accessed only inside synchronized(this) blocks, which keep
	 * lookups consistent with puts and removals.
	 */
	private Map<Integer, ServerEntry<?, ?>> handlers;
	private TCPServerHandler serverHandler;
	private TCPSocketHandler socketHandler;
	
	public TCPServerHandlerClassifier() throws IOException {
		handlers = new Hashtable<Integer, ServerEntry<?, ?>>();
		serverHandler = new TCPServerHandler(this);
		socketHandler = new TCPSocketHandler();
		serverHandler.start();
		socketHandler.start();
	}
	
	public TCPServerHandlerClassifier(Executor executor) throws IOException {
		handlers = new Hashtable<Integer, ServerEntry<?, ?>>();
		serverHandler = new TCPServerHandler(this);
		// Client sockets are serviced using the given executor. The no-argument constructor leaves
		// that choice to TCPSocketHandler.
		socketHandler = new TCPSocketHandler(executor);
		serverHandler.start();
		socketHandler.start();
	}
	
	/**
	 * Both threads are stopped first. Ports are copied into an array because stopServer removes
	 * entries from the map being iterated.
	 */
	public void close() throws IOException {
		serverHandler.close();
		socketHandler.close();
		
		synchronized (this) {
			Integer[] ports = new Integer[handlers.size()];
			handlers.keySet().toArray(ports);
			for (Integer port : ports) {
				stopServer(port);
			}
		}
	}
	
	public <RECEIVER, SEND> void createServer(int port, SocketParserFactory<RECEIVER, SEND> parserFactory, ObjectHandler<RECEIVER, SEND> handler) throws IOException {
		// If binding fails, the exception propagates before any entry is recorded.
		ServerSocketChannel ssc = serverHandler.createServer(port);
		synchronized (this) {
			handlers.put(port, new ServerEntry<RECEIVER, SEND>(ssc, parserFactory, handler));
		}
	}
	
	public <RECEIVER, SEND> int createServer(SocketParserFactory<RECEIVER, SEND> parserFactory, ObjectHandler<RECEIVER, SEND> handler) throws IOException {
		ServerSocketChannel ssc = serverHandler.createServer();
		// Reads the port the OS assigned, so the entry is keyed the same way clientAcceptedAt
		// looks it up.
		int port = ssc.socket().getLocalPort();
		synchronized (this) {
			handlers.put(port, new ServerEntry<RECEIVER, SEND>(ssc, parserFactory, handler));
		}
		
		return port;
	}
	
	public void stopServer(int port) throws IOException {
		ServerEntry<?, ?> entry = null;
		synchronized (this) {
			// An unknown port yields null and nothing is closed. The channel is closed outside the
			// lock.
			entry = handlers.remove(port);
		}
		
		if (entry != null) {
			serverHandler.stopServer(entry.serverChannel);
		}
	}
	
	public void clientAcceptedAt(ServerSocketChannel serverSocket, SocketChannel clientSocket) throws IOException {
		// The client's listening port is the same key used in createServer. A server stopped after
		// the accept has no entry, so its client is not handed to any socket handler.
		int port = serverSocket.socket().getLocalPort();
		ServerEntry entry = null;
		synchronized (this) {
			entry = handlers.get(port);
		}
		
		if (entry != null) {
			TCPSocketItem item = socketHandler.handleSocket(clientSocket, entry.parserFactory, entry.handler);
			entry.handler.socketConnected(item);
		}
	}
}
