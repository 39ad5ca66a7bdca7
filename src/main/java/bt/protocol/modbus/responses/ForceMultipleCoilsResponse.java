package bt.protocol.modbus.responses;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.ForceMultipleCoils;

/**
 * The force multiple coils response.
 */
public class ForceMultipleCoilsResponse extends ModbusMessageResponse {

	private static final long serialVersionUID = 9089338739842811376L;

	/**
	 * Initialize this class instance.
	 * @param message		a message from which the class instance will take over all fields values
	 */
	public ForceMultipleCoilsResponse(ModbusMessage message) {
		super(message);
		if (getRealFunctionCode() != ForceMultipleCoils.FUNCTION_CODE) {
			throw new IllegalArgumentException("Not a ForceMultipleCoils response: "
					+ getRealFunctionCode() + " instead of " + ForceMultipleCoils.FUNCTION_CODE);
		}
	}
	
	/**
	 * Get the coil address.
	 * @return		the coil address
	 */
	public short getCoilAddress() {
		checkErrorMessage();
		// The echoed start address is at data offsets 0 and 1, and the coil count is at 2 and 3.
		return ByteUtils.getShort(data, 0);
	}

	/**
	 * Get the coil index.
	 * @return		the coil index
	 */
	public int getCoilIndex() {
		// The mask reads the address as unsigned, 0 to 65535. The index is one-based, so address 0
		// gives coil 1 and address 0xFFFF gives 65536.
		return (getCoilAddress() & 0xFFFF) + 1;
	}
	
	/**
	 * Get the number of forced coils.
	 * @return		the number of forced coils
	 */
	public short getCoilNumber() {
		checkErrorMessage();
		return ByteUtils.getShort(data, 2);
	}
	
	@Override
	public String specialToString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("coilIndex=").append(getCoilIndex()).append(", ");
		sb.append("numberOfCoils=").append(getCoilNumber()).append(", ");
		return sb.toString();
	}
}
