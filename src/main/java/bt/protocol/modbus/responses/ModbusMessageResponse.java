package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;

/**
 * The modbus message response.
 */
public class ModbusMessageResponse extends ModbusMessage {

	private static final long serialVersionUID = -6864311846677975418L;

	/**
	 * Initialize this class instance.
	 * @param message		a message from which the class instance will take over all fields values
	 */
	public ModbusMessageResponse(ModbusMessage message) {
		// All field values are taken over from the given message. Subclasses then check the
		// function code to make sure it matches their layout.
		super(message);
	}

	/**
	 * Initialize this class instance.
	 * @param deviceAddress			device address
	 * @param functionCode			function code
	 */
	public ModbusMessageResponse(byte deviceAddress, byte functionCode) {
		super(deviceAddress, functionCode);
	}

	/**
	 * Initialize this class instance.
	 * @param deviceAddress			device address
	 * @param functionCode			function code
	 * @param errorCode				error code
	 */
	public ModbusMessageResponse(byte deviceAddress, byte functionCode, byte errorCode) {
		super(deviceAddress, functionCode, errorCode);
	}
	
	/**
	 * The prefix marks the text as a response, and the rest comes from ModbusMessage.toString.
	 */
	@Override
	public String toString() {
		return "RESPONSE" + super.toString();
	}
}
