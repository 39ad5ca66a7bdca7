/*
 * Builds a request with no parameters that asks one device for its exception status; only the
 * device address and function code are set, and broadcast is rejected.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class ReadExceptionStatus extends ModbusMessage {

	private static final long serialVersionUID = 2731362806381082456L;

	public static byte FUNCTION_CODE = 7;
	
	public ReadExceptionStatus(byte deviceAddress) {
		super(deviceAddress, FUNCTION_CODE);
		if(deviceAddress == BROADCAST_ADDRESS)
			throw new IllegalArgumentException(ReadExceptionStatus.class.getSimpleName() + " doesn't support broadcast address");
	}
	public ReadExceptionStatus(ModbusMessage message) {
		super(message);
	}
	
	/**
	 * Returns an empty string because the message carries no parameters to show.
	 */
	@Override
	public String specialToString() {
		StringBuilder sb = new StringBuilder();
		return sb.toString();
	}

}
