package bt.protocol.modbus.responses;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.ReadFIFOQueue;

/**
 * The read FIFO queue response.
 */
public class ReadFIFOQueueResponse extends ModbusMessageResponse {

	private static final long serialVersionUID = 8458498409112245386L;

	/**
	 * Initialize this class instance.
	 * @param message		a message from which the class instance will take over all fields values
	 */
	public ReadFIFOQueueResponse(ModbusMessage message) {
		super(message);
		if (getRealFunctionCode() != ReadFIFOQueue.FUNCTION_CODE) {
			throw new IllegalArgumentException("Not a ReadFIFOQueue response: " + getRealFunctionCode() + " instead of " + ReadFIFOQueue.FUNCTION_CODE);
		}
	}

	/**
	 * Get the number of items in the FIFO queue.
	 * @return		the number of items in the FIFO queue
	 */
	public int getFIFOCount() {
		checkErrorMessage();
		// The FIFO count is at data offsets 2 and 3, and the queue values start at offset 4.
		final short result = ByteUtils.getShort(data, 2);
		// Counts above 31 throw, and this check also caps the loop in specialToString.
		if (result > 31) throw new IllegalStateException("Invalid fifo count: " + result);
		return result;
	}
	
	/**
	 * Get a value from the FIFO queue.
	 * @param index		index in the queue
	 * @return			a value from the FIFO queue
	 */
	public short getFIFOData(int index) {
		checkErrorMessage();
		// Each value is two bytes after a four-byte header, so index 0 reads offset 4 and index 3
		// reads offset 10.
		final int i = index * 2 + 4;
		return ByteUtils.getShort(data, i);
	}
	
	@Override
	public String specialToString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("fifoCount=").append(getFIFOCount()).append(", ");
		sb.append("data={");
		for (int i = 0; i < getFIFOCount(); i++) {
			if (i != 0) sb.append(" ");
			sb.append(getFIFOData(i));
		}
		sb.append("}");
		return sb.toString();
	}
}
