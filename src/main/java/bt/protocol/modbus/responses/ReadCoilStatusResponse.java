package bt.protocol.modbus.responses;

import bt.protocol.modbus.BitVector;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.ReadCoilStatus;

/**
 * The read coil status response.
 */
public class ReadCoilStatusResponse extends ModbusMessageResponse {

	private static final long serialVersionUID = 8107778292649795172L;
	private BitVector bitVector;

	/**
	 * Initialize this class instance.
	 * @param message		a message from which the class instance will take over all fields values
	 */
	public ReadCoilStatusResponse(ModbusMessage message) {
		super(message);
		if (getRealFunctionCode() != ReadCoilStatus.FUNCTION_CODE) {
			throw new IllegalArgumentException("Not a ReadCoilStatus response: " + getRealFunctionCode() + " instead of " + ReadCoilStatus.FUNCTION_CODE);
		}
		// Error responses carry no coil bytes and leave bitVector null. The accessors below call
		// checkErrorMessage before they use it.
		if (!isErrorMessage()) {
			// The coil bits start at parameter 1, and the byte count at parameter 0 is passed as
			// the size argument.
			bitVector = new BitVector(getParameters(), 1, getParameter(0));
		}
	}
	
	/**
	 * Set the number of coils.
	 * @param sizeRequest		the number of coils
	 */
	public void setNumberOfCoins(short sizeRequest) {
		// This replaces the size set in the constructor with the requested coil count. It does
		// nothing for an error response.
		if (bitVector != null) {
			bitVector.setNumberOfBits(sizeRequest);
		}
	}
	
	/**
	 * Get the number of coils.
	 * @return		the number of coils
	 */
	public int getNumberOfCoins() {
		checkErrorMessage();
		return bitVector.getNumberOfBits();
	}
	
	/**
	 * Check whether a coil is switched to ON.
	 * @param coinIndex		coil index
	 * @return			<CODE>true</CODE> if the coil is switched to ON
	 * 					<CODE>false</CODE> if the coil is switched to OFF
	 */
	public boolean isOn(int coinIndex) {
		checkErrorMessage();
		return bitVector.getBit(coinIndex);
	}
	
	@Override
	public String specialToString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("status={");
		for (int i = 0; i < getNumberOfCoins(); i++) {
			if (i != 0) sb.append(" ");
			sb.append(isOn(i) ? "ON" : "OFF");
		}
		sb.append("}");
		return sb.toString();
	}
}
