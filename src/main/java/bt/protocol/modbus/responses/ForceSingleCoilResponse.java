package bt.protocol.modbus.responses;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.ForceSingleCoil;

/**
 * The force single coil response.
 */
public class ForceSingleCoilResponse extends ModbusMessageResponse {

	private static final long serialVersionUID = 2621668589737726924L;

	/**
	 * Initialize this class instance.
	 * @param message		a message from which the class instance will take over all fields values
	 */
	public ForceSingleCoilResponse(ModbusMessage message) {
		super(message);
		if (getRealFunctionCode() != ForceSingleCoil.FUNCTION_CODE) {
			throw new IllegalArgumentException("Not a ForceSingleCoil response: "
					+ getRealFunctionCode() + " instead of " + ForceSingleCoil.FUNCTION_CODE);
		}
	}
	
	/**
	 * Get the coil address.
	 * @return		the coil address
	 */
	public short getCoilAddress() {
		checkErrorMessage();
		return ByteUtils.getShort(data, 0);
	}
	
	/**
	 * Get the coil index.
	 * @return		the coil index
	 */
	public int getCoilIndex() {
		// The address is masked to unsigned and made one-based, so address 0 gives coil 1 and
		// address 0x00FF gives 256.
		return (getCoilAddress() & 0xFFFF) + 1;
	}

	/**
	 * Return whether the coil is forced to ON (true) or OFF (false)
	 * @return		<CODE>true</CODE> if the coil is forced to ON.
	 * 				<CODE>false</CODE> if the coil is forced to OFF.
	 */
	public boolean setOn() {
		checkErrorMessage();
		final short stateValue = ByteUtils.getShort(data, 2);
		// Only 0xFF00 (ON) and 0 (OFF) are valid. Any other state value throws rather than being
		// read as a boolean.
		if (stateValue == (short) 0xff00) return true;
		if (stateValue == 0) return false;
		throw new RuntimeException("Invalid state value: " + stateValue);
	}
	
	@Override
	public String specialToString() {
		final StringBuilder sb = new StringBuilder();
		String stat = "INVALID";
		// An invalid state is swallowed here so the text still renders and shows INVALID, while
		// the index getter below is not guarded.
		try {
			stat = setOn() ? "ON" : "OFF";
		} catch (Exception e) {}
		sb.append("coilIndex=").append(getCoilIndex()).append(", ");
		sb.append("state=").append(stat);
		return sb.toString();
	}
}
