package bt.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Serializable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import bt.network.client.ObjectHandler;
import bt.network.client.ReconnectableTCPSocketHandler;
import bt.network.client.TCPSocketHandler;
import bt.network.client.TCPSocketItem;
import bt.network.parser.SerializableSocketParserFactory;
import bt.network.parser.TCPSocketParserFactory;
import bt.network.server.TCPServerHandlerClassifier;
import bt.network.synch.SerializableSynchMessage;
import bt.network.synch.SynchMessagesResponse;
import bt.network.synch.SynchronousHandler;
import bt.network.test.SerializableEchoServer;
import bt.network.test.SynchTest;
import bt.network.test.TCPEchoServer;

public class NetworkTest
{
	/** Collects what a connection receives. */
	public static class Received<R, S> implements ObjectHandler<R, S>
	{
		public BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

		public void objectReceived(TCPSocketItem<R, S> item, R object)
		{
			events.add(object);
		}

		public void socketConnected(TCPSocketItem<R, S> item)
		{
			events.add("connected");
		}

		public void socketClosed(TCPSocketItem<R, S> item)
		{
			events.add("closed");
		}

		public Object next() throws InterruptedException
		{
			Object o = events.poll(10, TimeUnit.SECONDS);
			return o;
		}
	}

	/** An echo server whose connections can be dropped, as when its program ends. */
	public static class StoppableEchoServer extends TCPEchoServer
	{
		public java.util.List<TCPSocketItem<byte[], byte[]>> items = new java.util.Vector<TCPSocketItem<byte[], byte[]>>();

		@Override
		public void socketConnected(TCPSocketItem<byte[], byte[]> item)
		{
			items.add(item);
		}
	}

	protected TCPServerHandlerClassifier server;
	protected TCPSocketHandler client;

	@After
	public void close() throws Exception
	{
		if (client != null) {
			client.close();
		}
		if (server != null) {
			server.close();
		}
	}

	@Test
	public void byteEchoRoundTrip() throws Exception
	{
		server = new TCPServerHandlerClassifier();
		int port = server.createServer(new TCPSocketParserFactory(1024, true), new TCPEchoServer());
		client = new TCPSocketHandler();
		client.start();
		Received<byte[], byte[]> received = new Received<byte[], byte[]>();
		TCPSocketItem<byte[], byte[]> item = client.handleConnection("127.0.0.1", port, new TCPSocketParserFactory(1024, true), received);
		assertEquals("connected", received.next());
		item.writeObject(new byte[] { 1, 2, 3, -1 });
		assertArrayEquals(new byte[] { 1, 2, 3, -1 }, (byte[]) received.next());
	}

	@Test
	public void serializedEchoRoundTripAndRefusedPackages() throws Exception
	{
		server = new TCPServerHandlerClassifier();
		int port = server.createServer(new SerializableSocketParserFactory<Serializable, Serializable>(1024, true), new SerializableEchoServer());
		client = new TCPSocketHandler();
		client.start();
		Received<Serializable, Serializable> received = new Received<Serializable, Serializable>();
		TCPSocketItem<Serializable, Serializable> item = client.handleConnection("127.0.0.1", port,
				new SerializableSocketParserFactory<Serializable, Serializable>(1024, false), received);
		assertEquals("connected", received.next());
		item.writeObject(new java.util.Date(1234567L));
		assertEquals(new java.util.Date(1234567L), received.next());
		// java.awt is neither java.base nor this project
		item.writeObject(new java.awt.Point(1, 2));
		assertEquals("closed", received.next());

		try (java.net.Socket socket = new java.net.Socket("127.0.0.1", port)) {
			socket.setSoTimeout(10000);
			// a package of 16 MiB + 1 bytes
			socket.getOutputStream().write(new byte[] { 1, 0, 0, 1 });
			assertEquals(-1, socket.getInputStream().read());
		}
	}

	@Test
	public void synchronousHandlerMatchesResponsesToRequests() throws Exception
	{
		server = new TCPServerHandlerClassifier();
		int port = server.createServer(new SerializableSocketParserFactory<Serializable, Serializable>(1024, true), new SerializableEchoServer());
		SynchronousHandler<SerializableSynchMessage, SerializableSynchMessage> synch = new SynchronousHandler<SerializableSynchMessage, SerializableSynchMessage>(
				new ReconnectableTCPSocketHandler(), new SynchTest(), null);
		synch.start();
		client = synch.getHandler();
		TCPSocketItem<SerializableSynchMessage, SerializableSynchMessage> socket = synch.handleConnection("127.0.0.1", port,
				new SerializableSocketParserFactory<SerializableSynchMessage, SerializableSynchMessage>(1024, false));
		SerializableSynchMessage[] requests = new SerializableSynchMessage[50];
		for (int i = 0; i < requests.length; i++) {
			requests[i] = SerializableSynchMessage.createRequest("request " + i);
		}
		SynchMessagesResponse<SerializableSynchMessage, SerializableSynchMessage> responses = synch.sendSynchronousMessages(socket, requests, 10000L);
		for (int i = 0; i < requests.length; i++) {
			assertEquals("request " + i, responses.getResponse(requests[i]).getData());
		}
		assertEquals("single", synch.sendSynchronousMessage(socket, SerializableSynchMessage.createRequest("single"), 10000L).getData());
	}

	@Test
	public void reconnectsAfterTheServerRestarts() throws Exception
	{
		server = new TCPServerHandlerClassifier();
		StoppableEchoServer echo = new StoppableEchoServer();
		int port = server.createServer(new TCPSocketParserFactory(1024, true), echo);
		ReconnectableTCPSocketHandler reconnecting = new ReconnectableTCPSocketHandler();
		client = reconnecting;
		client.start();
		Received<byte[], byte[]> received = new Received<byte[], byte[]>();
		TCPSocketItem<byte[], byte[]> item = reconnecting.handleConnection("127.0.0.1", port, new TCPSocketParserFactory(1024, true), received, 1);
		assertEquals("connected", received.next());

		for (int i = 0; i < 100 && echo.items.isEmpty(); i++) {
			Thread.sleep(50);
		}
		for (TCPSocketItem<byte[], byte[]> serverSide : echo.items) {
			serverSide.close();
		}
		server.stopServer(port);
		assertEquals("closed", received.next());
		for (int i = 0;; i++) {
			try {
				server.createServer(port, new TCPSocketParserFactory(1024, true), new TCPEchoServer());
				break;
			} catch (java.net.BindException e) {
				// the stopped server's port is not free yet
				if (i == 100) {
					throw e;
				}
				Thread.sleep(100);
			}
		}

		assertEquals("connected", received.next());
		item.writeObject(new byte[] { 42 });
		assertArrayEquals(new byte[] { 42 }, (byte[]) received.next());
		assertTrue(item.isConnected());
	}
}
