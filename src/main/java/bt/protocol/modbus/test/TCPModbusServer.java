/*
 * Answers Modbus TCP requests for a local test setup. main starts a server on TEST_PORT that
 * passes each parsed message to objectReceived. A ReadHoldingRegisters request gets a reply
 * holding the requested number of registers, each set to its own index; any other request is
 * echoed back. With testError set, every reply is replaced by a response built with the extra
 * (byte)4 argument. Each reply reuses the request's transaction id.
 */
package bt.protocol.modbus.test;

import bt.common.bytes.ByteUtils;
import bt.network.client.ObjectHandler;
import bt.network.client.TCPSocketItem;
import bt.network.server.TCPServerHandlerClassifier;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.ReadHoldingRegisters;
import bt.protocol.modbus.parser.TCPModbusMessage;
import bt.protocol.modbus.parser.TCPModbusSocketParserFactory;
import bt.protocol.modbus.responses.ModbusMessageResponse;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TCPModbusServer implements ObjectHandler<TCPModbusMessage, TCPModbusMessage>
{
    public static Logger logger = Logger.getLogger("TCPModbusServer");

    public static int TEST_PORT = 5555;
    
    protected boolean testError = false;
    
    public TCPModbusServer(boolean testError)
    {
        this.testError = testError;
    }

    @Override
    public void objectReceived(TCPSocketItem<TCPModbusMessage, TCPModbusMessage> item, TCPModbusMessage tcpObject)
    {
        // handle incoming message, send back response
		ModbusMessage object = tcpObject.getMessage();

		logger.info("< " + object.toString());

		try
		{
			// create response message
			ModbusMessageResponse response = null;

			if (object.getFunctionCode() == ReadHoldingRegisters.FUNCTION_CODE)
			{
				ReadHoldingRegisters message = new ReadHoldingRegisters(object);

				logger.info("< MESSAGE: " + message.toString());

				short numberOfRegisters = message.getNumberOfRegisters();
				response = new ModbusMessageResponse(object.getDeviceAddress(), object.getFunctionCode());
				
				// The first parameter is the byte count, two per register: 64 registers give 128,
				// stored as a byte and read back with a 0xff mask as 128.
				response.addParameter((byte)(numberOfRegisters * 2));
				for (int i=0; i < numberOfRegisters; i++)
				{
					// Each value goes out high byte first, so register 258 is sent as 0x01 then
					// 0x02.
					response.addParameter(ByteUtils.getUpperByte((short)i));
					response.addParameter(ByteUtils.getLowerByte((short)i));
				}
			}
			else
			{
				// response not handled, return request
				logger.warning("Not handled, send request back");
				response = new ModbusMessageResponse(object);
			}
			
			// This runs after the normal reply is built, so it overrides both branches.
			if (testError)
			{
				response = new ModbusMessageResponse(object.getDeviceAddress(), object.getFunctionCode(), (byte)4);
			}
			
			logger.info("> " + response);
			
			// send response to client
			item.writeObject(new TCPModbusMessage(tcpObject.getTransactionId(), response));
		}
		catch (Exception e)
		{
			// On any failure the exception is only logged and no reply is written for this
			// request.
			logger.log(Level.SEVERE, e.getMessage(), e);
		}

    }
    
    @Override
    public void socketClosed(TCPSocketItem<TCPModbusMessage, TCPModbusMessage> parser)
    {
        logger.log(Level.INFO, "Socket closed");
    }
    
    @Override
    public void socketConnected(TCPSocketItem<TCPModbusMessage, TCPModbusMessage> parser)
    {
        logger.log(Level.INFO, "Connected");
    }

    public static void main(String[] args) throws IOException {
        // A single-thread executor is handed to the server classifier.
        TCPServerHandlerClassifier server = new TCPServerHandlerClassifier(Executors.newSingleThreadExecutor());
        server.createServer(TEST_PORT, new TCPModbusSocketParserFactory(256, true), new TCPModbusServer(false));
    }
}
