package bt.protocol.modbus.responses;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.PresetMultipleRegisters;

/**
 * The preset multiple registers response.
 */
public class PresetMultipleRegistersResponse extends ModbusMessageResponse {

	private static final long serialVersionUID = 3515964531185727864L;

	/**
	 * Initialize this class instance.
	 * @param message		a message from which the class instance will take over all fields values
	 */
	public PresetMultipleRegistersResponse(ModbusMessage message) {
		super(message);
		if (getRealFunctionCode() != PresetMultipleRegisters.FUNCTION_CODE) {
			throw new IllegalArgumentException("Not a PresetMultipleRegisters response: "
					+ getRealFunctionCode() + " instead of " + PresetMultipleRegisters.FUNCTION_CODE);
		}
	}
	
	/**
	 * Get the register address.
	 * @return		the register address
	 */
	public short getRegisterAddress() {
		checkErrorMessage();
		// The echoed start address is at data offsets 0 and 1, and the register count is at 2 and
		// 3.
		return ByteUtils.getShort(data, 0);
	}
	
	/**
	 * Get the register index.
	 * @return		the register index
	 */
	public int getRegisterIndex() {
		// The address is read as unsigned and shifted into the 4X numbering, so address 0 gives
		// 40001 and address 99 gives 40100.
		return (getRegisterAddress() & 0xFFFF) + 40001;
	}

	/**
	 * Get the number of forced registers.
	 * @return		the number of forced registers
	 */
	public short getRegisterNumber() {
		checkErrorMessage();
		return ByteUtils.getShort(data, 2);
	}
	
	@Override
	public String specialToString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("registerIndex=").append(getRegisterIndex()).append(", ");
		sb.append("numberOfRegisters=").append(getRegisterNumber());
		return sb.toString();
	}
}
