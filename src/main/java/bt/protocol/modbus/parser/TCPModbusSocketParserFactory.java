package bt.protocol.modbus.parser;

import bt.network.parser.SocketParserFactory;

/**
 * Each parser keeps partial header and body state, so each connection needs its own parser and
 * buffer from createParser.
 */
public class TCPModbusSocketParserFactory
	extends SocketParserFactory<TCPModbusMessage, TCPModbusMessage> {

	/**
	 * Constructor
	 * @param bufferSize
	 * @param directBuffer true for direct buffer, false for indirect (byte[])
	 */
	public TCPModbusSocketParserFactory(int bufferSize, boolean directBuffer) {
		super(bufferSize, directBuffer);
	}
	
	/**
	 * Default constructor
	 */
	public TCPModbusSocketParserFactory() {
	}

    @Override
    public TCPModbusSocketParser createParser() {
        return new TCPModbusSocketParser(createBuffer());
    }

}
