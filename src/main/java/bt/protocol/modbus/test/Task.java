/*
 * Runs a Modbus TCP load test: it opens numberOfConnectings connections one after another through
 * the shared handler and sends toSend numberOfMessagesToSend times on each, logging each request
 * and reply. The run thread blocks on this object's monitor after each write until objectReceived
 * or socketClosed, called back by the handler, calls notify. When every connection is done, it
 * calls countDown on TCPModbusClient.cdl.
 */
package bt.protocol.modbus.test;

import bt.network.client.ObjectHandler;
import bt.network.client.TCPSocketHandler;
import bt.network.client.TCPSocketItem;
import bt.protocol.modbus.parser.TCPModbusMessage;
import bt.protocol.modbus.parser.TCPModbusSocketParserFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Task implements Runnable, ObjectHandler<TCPModbusMessage, TCPModbusMessage>
{
	protected static Logger logger = Logger.getLogger("Task");
    
	public static final int UNLIMITED = Integer.MAX_VALUE;
	
	/**
	 * Static, so every Task instance shares this one factory.
	 */
	private static TCPModbusSocketParserFactory parserFactory = new TCPModbusSocketParserFactory(256, false);
	private TCPSocketHandler handler;
	private int numberOfMessagesToSend;
	private int numberOfConnectings;
	private long sleepTime;
	private String host;
	private int port;
	private TCPModbusMessage toSend;
	private TCPModbusMessage response;
	
	public Task(String host, int port, TCPSocketHandler handler, int numberOfConnectings, int numberOfMessagesToSend, TCPModbusMessage toSend, long sleepTime)
	{
		this.host = host;
		this.port = port;
		this.handler = handler;
		this.numberOfMessagesToSend = numberOfMessagesToSend;
		this.numberOfConnectings = numberOfConnectings;
		this.toSend = toSend;
		this.sleepTime = sleepTime;
	}
	
	/**
	 * Stores the reply and wakes the run thread blocked in wait, so it must hold the same monitor.
	 */
	@Override
	public synchronized void objectReceived(TCPSocketItem<TCPModbusMessage, TCPModbusMessage> parser, TCPModbusMessage object)
	{
		this.response = object;
		
		notify();
	}

	@Override
	public synchronized void socketClosed(TCPSocketItem<TCPModbusMessage, TCPModbusMessage> parser)
	{
		logger.log(Level.INFO, "Socket closed");
		notify();
	}

	@Override
	public void socketConnected(TCPSocketItem<TCPModbusMessage, TCPModbusMessage> parser)
	{
		logger.log(Level.INFO, "Connected");
	}

	@Override
	public void run()
	{
		try
		{
			for (int i=0; i<numberOfConnectings; i++)
			{
				TCPSocketItem<TCPModbusMessage, TCPModbusMessage> item = handler.handleConnection(host, port, parserFactory, this);
	
				for (int j=0; j<numberOfMessagesToSend; j++)
				{
		            // Cleared before each write so a reply from the previous round is not logged
		            // as this one's.
		            response = null;
		            
		            logger.log(Level.INFO,"> " + toSend);
		            item.writeObject(toSend);
		            
		            // wait for response
		            synchronized(this)
		            {
		            	// Checked under the lock, so no wait happens if the reply arrived before
		            	// the lock was taken or the socket is no longer connected.
		            	if (response == null && item.isConnected())
		            		wait();
		            }
		            
		            logger.log(Level.INFO,"< " + response);
		            
		            if (sleepTime > 0)
		                Thread.sleep(sleepTime);
				}
				
				// Keeps each connection open for 100000 ms after its last message before closing
				// it.
				Thread.sleep(100000);
				
	            handler.stopSocketHandling(item.getSocket());
	            item.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Reached after normal completion or a caught exception, so countDown runs once per run.
		TCPModbusClient.cdl.countDown();
	}
}
