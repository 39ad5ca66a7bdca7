/*
 * Builds and reads a request for the on/off state of a run of coils on a single device. Both
 * building constructors reject the broadcast address, then append the start address and the coil
 * count, each high byte first. Coil indexes are 1-based: index 1 is address 0 and index 65536 is
 * address 65535. getCoilIndex turns the address back into an index by masking the signed short to
 * 0..65535 and adding 1.
 */
package bt.protocol.modbus.messages;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;

public class ReadCoilStatus extends ModbusMessage {

	private static final long serialVersionUID = 2708936704911628343L;

	public static byte FUNCTION_CODE = 1;
	
	public ReadCoilStatus(byte deviceAddress, short coilAddress, short numberOfCoils) {
		super(deviceAddress, FUNCTION_CODE);
		if(deviceAddress == BROADCAST_ADDRESS)
			throw new IllegalArgumentException(ReadCoilStatus.class.getSimpleName() + " doesn't support broadcast address");
		addParameter(ByteUtils.getUpperByte(coilAddress));
		addParameter(ByteUtils.getLowerByte(coilAddress));
		addParameter(ByteUtils.getUpperByte(numberOfCoils));
		addParameter(ByteUtils.getLowerByte(numberOfCoils));
	}
	public ReadCoilStatus(byte deviceAddress, int coilIndex, short numberOfCoils) {
		super(deviceAddress, FUNCTION_CODE);
		if(deviceAddress == BROADCAST_ADDRESS)
			throw new IllegalArgumentException(ReadCoilStatus.class.getSimpleName() + " doesn't support broadcast address");
		// This range check runs after the broadcast check, so a broadcast with a bad index reports
		// the broadcast error.
		if (coilIndex >= 1 && coilIndex <= 65536) {
			short coilAddress = (short)(coilIndex - 1);
			addParameter(ByteUtils.getUpperByte(coilAddress));
			addParameter(ByteUtils.getLowerByte(coilAddress));
			addParameter(ByteUtils.getUpperByte(numberOfCoils));
			addParameter(ByteUtils.getLowerByte(numberOfCoils));
		}
		else
			throw new IllegalArgumentException("Invalid coil index: " + coilIndex);
	}
	public ReadCoilStatus(ModbusMessage message) {
		super(message);
	}
	
	public short getCoilAddress() {
		return ByteUtils.getShort(data, 0);
	}
	public int getCoilIndex() {
		// the address is an unsigned 16-bit value
		return (getCoilAddress() & 0xFFFF) + 1;
	}
	/**
	 * The count sits at offsets 2 and 3 and is returned as a signed short, so counts above 32767
	 * read as negative.
	 */
	public short getNumberOfCoils() {
		return ByteUtils.getShort(data, 2);
	}
	
	@Override
	public String specialToString() {
		StringBuilder sb = new StringBuilder();
		sb.append("coilIndex").append("=").append(getCoilIndex()).append(", ");
		sb.append("numberOfCoils").append("=").append(getNumberOfCoils());
		return sb.toString();
	}

}
