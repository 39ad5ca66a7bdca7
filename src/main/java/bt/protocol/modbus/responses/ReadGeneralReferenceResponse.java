package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.ReadGeneralReference;

/**
 * The read general reference response.
 */
public class ReadGeneralReferenceResponse extends ModbusMessageResponse {

	private static final long serialVersionUID = 3818817034798269696L;

	/**
	 * Initialize this class instance.
	 * @param message		a message from which the class instance will take over all fields values
	 */
	public ReadGeneralReferenceResponse(ModbusMessage message) {
		super(message);
		if (getRealFunctionCode() != ReadGeneralReference.FUNCTION_CODE) {
			throw new IllegalArgumentException("Not a ReadGeneralReference response: "
					+ getRealFunctionCode() + " instead of " + ReadGeneralReference.FUNCTION_CODE);
		}
	}
	
	/**
	 * Get the number of groups.
	 * @return		number of groups
	 */
	public int getNumberOfGroups() {
		checkErrorMessage();
		int result = 0;
		// Parameter 0 holds the total response data length, masked to 0 to 255. The groups follow
		// from parameter 1 on.
		final int responseDataLength = getParameter(0) & 0xff;
		// Each group starts with its own length byte, so stepping by that length plus one lands on
		// the next group. For example, a length of 5 at index 1 moves to index 7.
		for (int actIndex = 1; responseDataLength >= actIndex; result++) {
			final int actLen = getParameter(actIndex) & 0xff;
			actIndex += actLen + 1;
		}
		return result;
	}
	
	/**
	 * Get type of reference for a group.
	 * @param groupIndex		index of the group for which type of reference is requested
	 * @return					type of reference for the group
	 */
	public byte getGroupReferenceType(int groupIndex) {
		final int groupParamIndex = getGroupParamIndex(groupIndex);
		// The reference type is the byte right after the group's length byte.
		return getParameter(groupParamIndex + 1);
	}

	/**
	 * Get data length for a group.
	 * @param groupIndex		index of the group for which data length is requested
	 * @return					data length for the group
	 */
	public int getGroupDataLength(int groupIndex) {
		final int groupParamIndex = getGroupParamIndex(groupIndex);
		// The group length includes the reference type byte, hence the minus one. A length of 5
		// gives 4 data bytes.
		return (getParameter(groupParamIndex) & 0xff) - 1;
	}
	
	/**
	 * Get data for a group.
	 * @param groupIndex		index of the group for which data is requested
	 * @return					data for the group
	 */
	public byte[] getGroupData(int groupIndex) {
		final int groupParamIndex = getGroupParamIndex(groupIndex);
		final int dataLength = (getParameter(groupParamIndex) & 0xff) - 1;
		final byte[] result = new byte[dataLength];
		for (int i = 0; i < dataLength; i++) {
			// The data begins two bytes after the length byte, skipping the length itself and the
			// reference type.
			result[i] = getParameter(groupParamIndex + 2 + i);
		}
		return result;
	}
	
	/**
	 * Get the parameter index for a group.
	 * @param groupIndex		index of the group for which parameter index will be located 
	 * @return					parameter index for the group
	 */
	protected int getGroupParamIndex(int groupIndex) {
		// The result is the parameter index of the group's length byte. It walks the chain the
		// same way getNumberOfGroups does.
		checkErrorMessage();
		int currentGroupIndex = -1;
		final int responseDataLength = getParameter(0) & 0xff;
		for (int actIndex = 1; responseDataLength >= actIndex; currentGroupIndex++) {
			if (currentGroupIndex + 1 == groupIndex) return actIndex;
			final int actLen = getParameter(actIndex) & 0xff;
			actIndex += actLen + 1;
		}
		// The counter stays at -1 only when the loop never ran, which happens when the data length
		// at parameter 0 is zero.
		if (currentGroupIndex == -1) {
			throw new IllegalArgumentException("Invalid group index: " + groupIndex);
		}
		return currentGroupIndex;
	}
		
	@Override
	public String specialToString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("numberOfGroups=").append(getNumberOfGroups()).append(", ");
		sb.append("lengths={");
		// getNumberOfGroups walks the whole chain again on every loop test, and each
		// getGroupDataLength call walks it once more.
		for (int i = 0; i < getNumberOfGroups(); i++) {
			if (i != 0) sb.append(" ");
			sb.append(getGroupDataLength(i));
		}
		sb.append("}");
		return sb.toString();
	}
}
