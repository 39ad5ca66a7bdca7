package bt.protocol.modbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import bt.network.NetworkTest.Received;
import bt.network.client.TCPSocketHandler;
import bt.network.client.TCPSocketItem;
import bt.network.server.TCPServerHandlerClassifier;
import bt.protocol.modbus.messages.ReadHoldingRegisters;
import bt.protocol.modbus.parser.TCPModbusMessage;
import bt.protocol.modbus.parser.TCPModbusSocketParserFactory;
import bt.protocol.modbus.responses.ModbusMessageResponse;
import bt.protocol.modbus.responses.ReadHoldingRegistersResponse;
import bt.protocol.modbus.test.TCPModbusClient;
import bt.protocol.modbus.test.TCPModbusServer;
import bt.protocol.modbus.test.Task;

public class ModbusTest
{
	/** Sends the message to a TCPModbusServer on this machine and returns its answer. */
	protected TCPModbusMessage ask(boolean testError, ModbusMessage message) throws Exception
	{
		TCPServerHandlerClassifier server = new TCPServerHandlerClassifier();
		TCPSocketHandler client = new TCPSocketHandler();
		try {
			int port = server.createServer(new TCPModbusSocketParserFactory(256, true), new TCPModbusServer(testError));
			client.start();
			Received<TCPModbusMessage, TCPModbusMessage> received = new Received<TCPModbusMessage, TCPModbusMessage>();
			TCPSocketItem<TCPModbusMessage, TCPModbusMessage> item = client.handleConnection("127.0.0.1", port, new TCPModbusSocketParserFactory(256, true), received);
			assertEquals("connected", received.next());
			item.writeObject(new TCPModbusMessage((short) 7, message));
			return (TCPModbusMessage) received.next();
		} finally {
			client.close();
			server.close();
		}
	}

	@Test
	public void readHoldingRegistersRequestAndResponse() throws Exception
	{
		// 64 registers, as TCPModbusClient asks: a byte count of 128
		ReadHoldingRegisters request = new ReadHoldingRegisters((byte) 1, 40011, (short) 64);
		assertEquals(10, new ReadHoldingRegisters(new ModbusMessage(request.generateMessageData(), 0, 6)).getRegisterAddress());
		TCPModbusMessage answer = ask(false, request);
		assertEquals(7, answer.getTransactionId());
		ReadHoldingRegistersResponse response = new ReadHoldingRegistersResponse(answer.getMessage());
		assertFalse(response.isErrorMessage());
		assertEquals(64, response.getNumberOfRegisterData());
		assertEquals(63, response.getRegisterData(63));
	}

	@Test
	public void clientTaskStopsWaitingWhenTheServerCloses() throws Exception
	{
		TCPServerHandlerClassifier server = new TCPServerHandlerClassifier();
		TCPSocketHandler client = new TCPSocketHandler();
		try {
			// a server that closes the connection instead of answering
			int port = server.createServer(new TCPModbusSocketParserFactory(256, true), new Received<TCPModbusMessage, TCPModbusMessage>() {
				@Override
				public void objectReceived(TCPSocketItem<TCPModbusMessage, TCPModbusMessage> item, TCPModbusMessage object)
				{
					item.close();
				}
			});
			client.start();
			TCPModbusClient.cdl = new CountDownLatch(1);
			Thread task = new Thread(new Task("127.0.0.1", port, client, 1, 1,
					new TCPModbusMessage((short) 1, new ReadHoldingRegisters((byte) 1, 40001, (short) 2)), 0));
			task.start();
			// past the answer, the task holds the connection in Thread.sleep
			for (int i = 0; i < 100 && task.getState() != Thread.State.TIMED_WAITING; i++) {
				Thread.sleep(100);
			}
			assertEquals(Thread.State.TIMED_WAITING, task.getState());
			task.interrupt();
			assertTrue(TCPModbusClient.cdl.await(10, TimeUnit.SECONDS));
		} finally {
			client.close();
			server.close();
		}
	}

	@Test
	public void exceptionResponseSetsTheHighBitOfTheFunctionCode() throws Exception
	{
		ModbusMessage answer = ask(true, new ReadHoldingRegisters((byte) 1, 40001, (short) 2)).getMessage();
		assertEquals((byte) 0x83, answer.getFunctionCode());
		assertTrue(answer.isErrorMessage());
		assertEquals(3, answer.getRealFunctionCode());
		assertEquals("Slave device failure", ModbusMessage.getErrorMessage(answer.getErrorCode()));
		assertFalse(new ModbusMessageResponse((byte) 1, (byte) 15).isErrorMessage());
		assertFalse(new ModbusMessageResponse((byte) 1, (byte) 8).isErrorMessage());
	}
}
