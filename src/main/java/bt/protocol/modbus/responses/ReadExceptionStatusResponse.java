package bt.protocol.modbus.responses;

import bt.protocol.modbus.BitVector;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.ReadExceptionStatus;

/**
 * The read exception status response.
 */
public class ReadExceptionStatusResponse extends ModbusMessageResponse {

	private static final long serialVersionUID = -7473828927139251391L;
	private BitVector bitVector;

	/**
	 * Initialize this class instance.
	 * @param message		a message from which the class instance will take over all fields values
	 */
	public ReadExceptionStatusResponse(ModbusMessage message) {
		super(message);
		if (getRealFunctionCode() != ReadExceptionStatus.FUNCTION_CODE) {
			throw new IllegalArgumentException("Not a ReadExceptionStatus response: " + getRealFunctionCode() + " instead of " + ReadExceptionStatus.FUNCTION_CODE);
		}
		if (!isErrorMessage()) {
			// The exception status is the single byte at parameter 0, which holds eight status
			// bits.
			bitVector = new BitVector(getParameters(), 0, 1);
		}
	}

	/**
	 * Get the number of status coils.
	 * @return		the number of status coils
	 */
	public int getNumberOfCoins() {
		checkErrorMessage();
		// The count is fixed at 8 because the status always fills exactly one byte.
		return 8;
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
