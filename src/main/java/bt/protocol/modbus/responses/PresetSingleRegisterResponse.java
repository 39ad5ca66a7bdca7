package bt.protocol.modbus.responses;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.PresetSingleRegister;

/**
 * The preset single register response.
 */
public class PresetSingleRegisterResponse extends ModbusMessageResponse {

	private static final long serialVersionUID = -7261379729408266941L;

	/**
	 * Initialize this class instance.
	 * @param message		a message from which the class instance will take over all fields values
	 */
	public PresetSingleRegisterResponse(ModbusMessage message) {
		super(message);
		if (getRealFunctionCode() != PresetSingleRegister.FUNCTION_CODE) {
			throw new IllegalArgumentException("Not a PresetSingleRegister response: "
					+ getRealFunctionCode() + " instead of " + PresetSingleRegister.FUNCTION_CODE);
		}
	}
	
	/**
	 * Get the register address.
	 * @return		the register address
	 */
	public short getRegisterAddress() {
		checkErrorMessage();
		// The echoed register address is at data offsets 0 and 1, and the written value is at 2
		// and 3.
		return ByteUtils.getShort(data, 0);
	}
	
	/**
	 * Get the register index.
	 * @return		the register index
	 */
	public int getRegisterIndex() {
		checkErrorMessage();
		// The unsigned address is offset by 40001, so address 0 gives 40001 and address 0x0100
		// gives 40257.
		return (getRegisterAddress() & 0xFFFF) + 40001;
	}

	/**
	 * Get the data in the register.
	 * @return		the data in the register
	 */
	public short getValue() {
		checkErrorMessage();
		// The value is returned as a signed short, so 0xFFFF reads as -1 and callers must mask it
		// to get 0 to 65535.
		return ByteUtils.getShort(data, 2);
	}
	
	@Override
	public String specialToString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("registerIndex=").append(getRegisterIndex()).append(", ");
		sb.append("value=").append(getValue());
		return sb.toString();
	}
}
