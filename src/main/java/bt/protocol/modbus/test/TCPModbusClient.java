/*
 * Starts one TCPSocketHandler, then runs numberOfThreads Task threads that each send a
 * ReadHoldingRegisters request for 64 registers from 40001 to device -1 at localhost on
 * TCPModbusServer.TEST_PORT, timing the whole run with Benchmark.
 */
package bt.protocol.modbus.test;

import bt.common.benchmark.Benchmark;
import bt.network.client.TCPSocketHandler;
import bt.protocol.modbus.messages.ReadHoldingRegisters;
import bt.protocol.modbus.parser.TCPModbusMessage;

import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;

public class TCPModbusClient
{
	public static Logger logger = Logger.getLogger("TCPModbusClient");
	
	public static CountDownLatch cdl;
	
	public static void main(String[] args) throws Exception
	{
		int numberOfThreads = 1;
		int numberOfConnectings = 1;
		int numberOfSendings = 1;
		long sleepTime = 0;
		
		final TCPSocketHandler client = new TCPSocketHandler();
		client.start();
		
		Benchmark.start();

		// Each Task counts this static latch down when it ends, so it must be set before any
		// thread starts for await to return.
		cdl = new CountDownLatch(numberOfThreads);
		
		String host = "localhost";
		int port = TCPModbusServer.TEST_PORT;
		
		byte deviceAddress = (byte)-1;
		int registerIndex = 40001;
		short numberOfRegisters = 64;
		ReadHoldingRegisters message = new ReadHoldingRegisters(deviceAddress, registerIndex, numberOfRegisters);
		
		for (int i=0; i < numberOfThreads; i++)
		{
			TCPModbusMessage toSend = new TCPModbusMessage((short)1, message);
			new Thread(new Task(host, port, client, numberOfConnectings, numberOfSendings, toSend, sleepTime)).start();
		}

		cdl.await();
		
		Benchmark.finish();
		
		client.close();
	}
}
