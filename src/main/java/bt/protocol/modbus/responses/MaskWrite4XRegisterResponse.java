package bt.protocol.modbus.responses;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.MaskWrite4XRegister;

/**
 * Response to a mask write. It carries the register address, AND mask and OR mask at data offsets
 * 0, 2 and 4.
 */
public class MaskWrite4XRegisterResponse extends ModbusMessageResponse {

	private static final long serialVersionUID = 7227406792795804048L;

	/**
	 * Initialize this class instance.
	 * @param message		a message from which the class instance will take over all fields values
	 */
	public MaskWrite4XRegisterResponse(ModbusMessage message) {
		super(message);
		if (getRealFunctionCode() != MaskWrite4XRegister.FUNCTION_CODE) {
			throw new IllegalArgumentException("Not a MaskWrite4XRegister response: " + getRealFunctionCode() + " instead of " + MaskWrite4XRegister.FUNCTION_CODE);
		}
	}
	
	/**
	 * Get the register address.
	 * @return		the register address
	 */
	public short getRegisterAddress() {
		checkErrorMessage();
		return ByteUtils.getShort(data, 0);
	}

	/**
	 * Get the register index to be masked.
	 * @return		the register index to be masked
	 */
	public int getRegisterIndex() {
		// The unsigned address is shifted into the 4X numbering, so address 0 gives 40001, address
		// 0x0010 gives 40017, and 0xFFFF gives 105536.
		return (getRegisterAddress() & 0xFFFF) + 40001;
	}

	/**
	 * Get the AND mask.
	 * @return		the AND mask
	 */
	public short getAndMask() {
		checkErrorMessage();
		return ByteUtils.getShort(data, 2);
	}
	
	/**
	 * Get the OR mask.
	 * @return		the OR mask
	 */
	public short getOrMask() {
		checkErrorMessage();
		return ByteUtils.getShort(data, 4);
	}
	
	@Override
	public String specialToString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("registerIndex=").append(getRegisterIndex()).append(", ");
		sb.append("andMask=").append(getAndMask()).append(", ");
		sb.append("orMask=").append(getOrMask());
		return sb.toString();
	}
}
