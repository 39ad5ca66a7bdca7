/*
 * Builds and reads a request for the state of a run of discrete inputs on a single device. The
 * start address and input count are appended high byte first and read back at data offsets 0 and
 * 2. The int constructor takes 10001-based indexes up to 75536 and stores the index minus 10001.
 * getInputIndex reverses this, so address 0x0004 gives 10005.
 */
package bt.protocol.modbus.messages;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;

public class ReadInputStatus extends ModbusMessage {

	private static final long serialVersionUID = -7422949290990478617L;

	public static byte FUNCTION_CODE = 2;
	
	public ReadInputStatus(byte deviceAddress, short inputAddress, short numberOfInputs) {
		super(deviceAddress, FUNCTION_CODE);
		if(deviceAddress == BROADCAST_ADDRESS)
			throw new IllegalArgumentException(ReadInputStatus.class.getSimpleName() + " doesn't support broadcast address");
		addParameter(ByteUtils.getUpperByte(inputAddress));
		addParameter(ByteUtils.getLowerByte(inputAddress));
		addParameter(ByteUtils.getUpperByte(numberOfInputs));
		addParameter(ByteUtils.getLowerByte(numberOfInputs));
	}
	/**
	 * The broadcast check comes first, so its error takes precedence over an out-of-range index.
	 */
	public ReadInputStatus(byte deviceAddress, int inputIndex, short numberOfInputs) {
		super(deviceAddress, FUNCTION_CODE);
		if(deviceAddress == BROADCAST_ADDRESS)
			throw new IllegalArgumentException(ReadInputStatus.class.getSimpleName() + " doesn't support broadcast address");
		if (inputIndex >= 10001 && inputIndex <= 75536) {
			short inputAddress = (short)(inputIndex - 10001);
			addParameter(ByteUtils.getUpperByte(inputAddress));
			addParameter(ByteUtils.getLowerByte(inputAddress));
			addParameter(ByteUtils.getUpperByte(numberOfInputs));
			addParameter(ByteUtils.getLowerByte(numberOfInputs));
		}
		else
			throw new IllegalArgumentException("Invalid input index: " + inputIndex);
	}
	public ReadInputStatus(ModbusMessage message) {
		super(message);
	}
	
	/**
	 * Both building constructors store the 0-based address, so this returns the wire value, not
	 * the 10001-based index.
	 */
	public short getInputAddress() {
		return ByteUtils.getShort(data, 0);
	}
	public int getInputIndex() {
		// the address is an unsigned 16-bit value
		return (getInputAddress() & 0xFFFF) + 10001;
	}
	public short getNumberOfInputs() {
		return ByteUtils.getShort(data, 2);
	}
	
	@Override
	public String specialToString() {
		StringBuilder sb = new StringBuilder();
		sb.append("inputIndex").append("=").append(getInputIndex()).append(", ");
		sb.append("numberOfInputs").append("=").append(getNumberOfInputs()).append(", ");
		return sb.toString();
	}

}
