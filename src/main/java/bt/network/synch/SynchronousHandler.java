/*
 * Provides request/response calls on top of a ReconnectableTCPSocketHandler. Each outgoing message
 * gets a fresh id and a waiter registered under that id, and objectReceived wakes the waiter when
 * a message with that id arrives. Messages with no registered waiter go to the asynchronous
 * receiver. While a request waits, results holds the socket item itself as a marker. The waiting
 * thread reads a remaining marker as a timeout, and socketClosed replaces markers with an
 * IOException and wakes their waiters.
 */
package bt.network.synch;

import bt.common.collection.NullHashMap;
import bt.network.client.ConnectionHandler;
import bt.network.client.ObjectHandler;
import bt.network.client.ReconnectableTCPSocketHandler;
import bt.network.client.TCPSocketItem;
import bt.network.parser.SocketParserFactory;

import java.io.IOException;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SynchronousHandler<RECEIVE extends Synchronous, SEND extends Synchronous> implements ObjectHandler<RECEIVE, SEND> {
	/**
	 * A wait of 0 ms means wait with no time limit.
	 */
	public static final int NO_TIMEOUT = 0;
	
	protected static Logger logger = Logger.getLogger("network.tcp.client.synchronous");
	
	protected ReconnectableTCPSocketHandler handler;
	protected AsynchronousMessageReceiver<RECEIVE> asynchMessageReceiver;
	protected ConnectionHandler<RECEIVE, SEND> connectionHandler;
	
	protected int command_id;
	/**
	 * Maps an id to a plain Object for single sends, or to a CountDownLatch shared by a whole
	 * batch. objectReceived and socketClosed pick the wake-up method by that type.
	 */
	protected Hashtable<Integer, Object> monitors;
	protected NullHashMap<Integer, Object> results;
	
	public SynchronousHandler(ReconnectableTCPSocketHandler handler, AsynchronousMessageReceiver<RECEIVE> asynchMessageReceiver, ConnectionHandler<RECEIVE, SEND> connectionHandler) {
		command_id = 0;
		monitors = new Hashtable<Integer, Object>();
		results = new NullHashMap<Integer, Object>();
		this.handler = handler;
		this.asynchMessageReceiver = asynchMessageReceiver;
		this.connectionHandler = connectionHandler;
	}
	
	public ReconnectableTCPSocketHandler getHandler() {
		return handler;
	}
	
	/** Start internal TCP Socket Handler */
	public void start() {
		handler.start();
	}
	
	/** Close internal TCP Socket Handler */
	public void close() {
		handler.close();
	}
	
	public synchronized TCPSocketItem<RECEIVE, SEND> handleSocket(SocketChannel socket, SocketParserFactory<RECEIVE, SEND> parserFactory) throws IOException {
		return handler.handleSocket(socket, parserFactory, this);
	}
	
	public synchronized TCPSocketItem<RECEIVE, SEND> handleConnection(String host, int port, SocketParserFactory<RECEIVE, SEND> parserFactory) throws IOException {
		return handler.handleConnection(host, port, parserFactory, this);
	}
	
	//same as non reconnect handleConnection method but here we can handle reconnections requests  
	public synchronized TCPSocketItem<RECEIVE, SEND> handleConnection(String host, int port, SocketParserFactory<RECEIVE, SEND> parserFactory, int reconnectSec) throws IOException {
		return handler.handleConnection(host, port, parserFactory, this, reconnectSec);
	}
	
	public synchronized void stopSocketHandling(SocketChannel socket) throws IOException {
		handler.stopSocketHandling(socket);
	}
	
	private int nextId() {
		synchronized (monitors) {
			// Increments under the monitors lock, so concurrent senders get distinct ids. After
			// Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE.
			return command_id++;
		}
	}
	
	public RECEIVE sendSynchronousMessage(TCPSocketItem<RECEIVE, SEND> item, SEND request, long milliseconds) throws TimeoutException, Exception {
		int id = nextId();
		Object monitor = new Object();
		// Registered before writing, so a reply that arrives quickly still finds its waiter.
		monitors.put(id, monitor);
		//the item itself marks a result that has not arrived yet
		results.put(id, item);
		
		request.setMessageID(id);
		Object result = null;
		try {
			try {
				synchronized (monitor) {
					// The write happens inside the monitor lock. objectReceived needs that lock to
					// notify, so the notify cannot fire before wait starts, and wait releases the
					// lock.
					item.writeObject(request);
					if (milliseconds == NO_TIMEOUT) {
						monitor.wait();
					}
					else {
						monitor.wait(milliseconds);
					}
				}
			}
			catch (Exception ex) {
				//Exception while sending data, raise that exception
				results.put(id, ex);
			}
		}
		finally {
			// Unregisters under the monitor lock so this does not interleave with objectReceived
			// storing a reply for the same id.
			synchronized (monitor) {
				monitors.remove(id);
				result = results.remove(id);
			}
		}
		
		// The marker is still present when no reply and no error arrived. For example, wait(500)
		// returns after 500 ms with the item still stored, and a TimeoutException is thrown.
		if (result == item) {
			throw new TimeoutException();
		}
		else if (result instanceof Exception) {
			throw (Exception)result;
		}
		else {
			return (RECEIVE) result;
		}
	}

	/**
	 * One latch, initialized with requests.length, is shared by all ids in the batch, and each
	 * reply counts it down once.
	 */
	public SynchMessagesResponse<RECEIVE, SEND> sendSynchronousMessages(TCPSocketItem<RECEIVE, SEND> item, SEND[] requests, long milliseconds) {
		CountDownLatch cdl = new CountDownLatch(requests.length);
		for (SEND request : requests) {
			int id = nextId();
			monitors.put(id, cdl);
			results.put(id, item);
			
			request.setMessageID(id);
		}

		try {
			item.startBatchMode();
			for (SEND request : requests) {
				item.writeObject(request);
			}
			item.endBatchMode();
		}
		catch (Exception e) {
			// If any write fails, every id in the batch is unregistered and the batch gets one
			// exception.
			for (SEND request : requests) {
				Integer id = request.getMessageID();
				monitors.remove(id);
				results.remove(id);
			}
			return new SynchMessagesResponse<RECEIVE, SEND>(e);
		}
		
		try {
			if (milliseconds == NO_TIMEOUT) {
				cdl.await();
			}
			else {
				// The timed await's result is ignored. Unanswered requests are detected below
				// because they still hold the marker.
				cdl.await(milliseconds, TimeUnit.MILLISECONDS);
			}
		}
		catch (InterruptedException e) {
			// An interrupt is only logged. Collection proceeds, and unanswered requests become
			// timeouts.
			logger.log(Level.SEVERE, e.getMessage(), e);
		}
		
		SynchMessagesResponse<RECEIVE, SEND> response = new SynchMessagesResponse<RECEIVE, SEND>();
		for (SEND request : requests) {
			Integer id = request.getMessageID();
			Object result = results.remove(id);
			// For example, with 3 requests and 2 replies before the timeout, the third request's
			// entry is a TimeoutException.
			if (result == item) {
				result = new TimeoutException();
			}
			response.setResponse(request, result);
			monitors.remove(id);
		}
		
		return response;
	}
	
	public void objectReceived(TCPSocketItem<RECEIVE, SEND> item, RECEIVE object) {
		int id = object.getMessageID();
		Object monitor = monitors.get(id);
		if (monitor != null) {
			if (monitor instanceof CountDownLatch) {
				results.put(id, object);
				((CountDownLatch)monitor).countDown();
			}
			else {
				synchronized (monitor) {
					results.put(id, object);
					monitor.notify();
				}
			}
		}
		else {
			// No waiter for this id, which includes a reply arriving after its request timed out,
			// so the message is treated as asynchronous.
			asynchMessageReceiver.asynchMessageReceived(object);
		}
	}
	
	public void socketConnected(TCPSocketItem<RECEIVE, SEND> item) {
		if (connectionHandler != null) {
			connectionHandler.socketConnected(item);
		}
	}
	
	public void socketClosed(TCPSocketItem<RECEIVE, SEND> item) {
		// Iterates over a copy of the ids because senders add and remove entries concurrently.
		Iterator<Integer> keys = new ArrayList<Integer>(monitors.keySet()).iterator();
		while (keys.hasNext()) {
			Integer id = keys.next();
			Object monitor = monitors.get(id);
			Object value = results.get(id);
			// Only requests sent on this item and still unanswered hold the item as their value,
			// so waiters on other sockets are left alone.
			if (value == item && monitor != null) {
				//report exception
				results.put(id, new IOException("Socket closed"));
				//notify monitor
				if (monitor instanceof CountDownLatch) {
					((CountDownLatch)monitor).countDown();
				}
				else {
					synchronized(monitor) {
						monitor.notify();
					}
				}
			}
		}
		
		// The waiters are released before the connection handler is told about the close.
		if (connectionHandler != null) {
			connectionHandler.socketClosed(item);
		}
	}
}
