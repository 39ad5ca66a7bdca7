/*
 * Builds and reads a request for the FIFO queue behind one pointer register on a single device.
 * The only parameters are the pointer address, high byte then low byte. The int constructor uses
 * 40001-based numbering, so index 40001 is address 0. getFIFOPointerIndex masks the address to
 * unsigned and adds 40001 back.
 */
package bt.protocol.modbus.messages;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;

public class ReadFIFOQueue extends ModbusMessage {

	private static final long serialVersionUID = 7735464991045626632L;

	public static byte FUNCTION_CODE = 24;
	
	public ReadFIFOQueue(byte deviceAddress, short fifoPointerAddress) {
		super(deviceAddress, FUNCTION_CODE);
		if(deviceAddress == BROADCAST_ADDRESS)
			throw new IllegalArgumentException(ReadFIFOQueue.class.getSimpleName() + " doesn't support broadcast address");
		addParameter(ByteUtils.getUpperByte(fifoPointerAddress));
		addParameter(ByteUtils.getLowerByte(fifoPointerAddress));
	}
	public ReadFIFOQueue(byte deviceAddress, int fifoPointerIndex) {
		super(deviceAddress, FUNCTION_CODE);
		if(deviceAddress == BROADCAST_ADDRESS)
			throw new IllegalArgumentException(ReadFIFOQueue.class.getSimpleName() + " doesn't support broadcast address");
		// 105536 is the highest index because 105536 - 40001 = 65535, the largest 16-bit address.
		if (fifoPointerIndex >= 40001 && fifoPointerIndex <= 105536) {
			short fifoPointerAddress = (short)(fifoPointerIndex - 40001);
			addParameter(ByteUtils.getUpperByte(fifoPointerAddress));
			addParameter(ByteUtils.getLowerByte(fifoPointerAddress));
		}
		else
			throw new IllegalArgumentException("Invalid pointer index: " + fifoPointerIndex);
	}
	public ReadFIFOQueue(ModbusMessage message) {
		super(message);
	}
	
	/**
	 * Reads offsets 0 and 1 of data, where both building constructors put the pointer address.
	 */
	public short getFIFOPointerAddress() {
		return ByteUtils.getShort(data, 0);
	}
	public int getFIFOPointerIndex() {
		// the address is an unsigned 16-bit value
		return (getFIFOPointerAddress() & 0xFFFF) + 40001;
	}
	
	@Override
	public String specialToString() {
		StringBuilder sb = new StringBuilder();
		sb.append("fifoPointerIndex").append("=").append(getFIFOPointerIndex());
		return sb.toString();
	}

}
