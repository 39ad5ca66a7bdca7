/*
 * Builds and reads a request that writes a run of 16-bit registers on one device. The constructors
 * append parameter bytes in a fixed order: start address (2), register count (2), byte count (1),
 * then each value high byte first. The getters read those same offsets back from data, so
 * constructors and getters must keep the same layout. The int constructor maps a 1-based index
 * from 40001 onward to the 0-based wire address, and getRegisterIndex reverses the mapping.
 */
package bt.protocol.modbus.messages;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;

import java.util.List;

public class PresetMultipleRegisters extends ModbusMessage {

	private static final long serialVersionUID = 2230135911427008491L;

	public static byte FUNCTION_CODE = 16;
	
	public PresetMultipleRegisters(byte deviceAddress, short registerAddress, List<Short> data) {
		super(deviceAddress, FUNCTION_CODE);
		// The list size is cast to short, and the byte count written below is twice it: 3
		// registers give a count of 3 and a byte count of 6.
		short dataLength = (short)data.size();
		addParameter(ByteUtils.getUpperByte(registerAddress));
		addParameter(ByteUtils.getLowerByte(registerAddress));
		addParameter(ByteUtils.getUpperByte(dataLength));
		addParameter(ByteUtils.getLowerByte(dataLength));
		byte bytes = (byte)(dataLength*2);
		addParameter(bytes);
		for(int i = 0; i < dataLength; i++) {
			short s = data.get(i);
			addParameter(ByteUtils.getUpperByte(s));
			addParameter(ByteUtils.getLowerByte(s));
		}
	}
	public PresetMultipleRegisters(byte deviceAddress, int registerIndex, List<Short> data) {
		super(deviceAddress, FUNCTION_CODE);
		// 40001 maps to address 0 and 105536 maps to 65535, which covers the full unsigned 16-bit
		// range. The cast below wraps 65535 to the short -1, whose bytes are still 0xFF 0xFF.
		if (registerIndex >= 40001 && registerIndex <= 105536) {
			short dataLength = (short)data.size();
			short registerAddress = (short)(registerIndex - 40001);
			addParameter(ByteUtils.getUpperByte(registerAddress));
			addParameter(ByteUtils.getLowerByte(registerAddress));
			addParameter(ByteUtils.getUpperByte(dataLength));
			addParameter(ByteUtils.getLowerByte(dataLength));
			byte bytes = (byte)(dataLength*2);
			addParameter(bytes);
			for(int i = 0; i < dataLength; i++) {
				short s = data.get(i);
				addParameter(ByteUtils.getUpperByte(s));
				addParameter(ByteUtils.getLowerByte(s));
			}
		}
		else
			throw new IllegalArgumentException("Invalid register index: " + registerIndex);
	}
	/**
	 * Reinterprets an already built or received message as this type without checking its
	 * parameters.
	 */
	public PresetMultipleRegisters(ModbusMessage message) {
		super(message);
	}

	public short getRegisterAddress() {
		return ByteUtils.getShort(data, 0);
	}
	public int getRegisterIndex() {
		// the address is an unsigned 16-bit value
		return (getRegisterAddress() & 0xFFFF) + 40001;
	}
	/**
	 * Reads the count from parameters 2 and 3 and accepts only counts whose upper byte is zero;
	 * any other count throws.
	 */
	public int getRegisterNumber() {
		byte upper = getParameter(2);
		byte lower = getParameter(3);
		if(upper != 0) {
			throw new IllegalStateException("Invalid number of registers: " + ByteUtils.getShortValue(upper, lower));
		}
		return lower;
	}
	public short getRegisterData(int registerIndex) {
		// register values start after address (2), count (2) and byte count (1)
		int index = 5 + registerIndex*2;
		return ByteUtils.getShort(data, index);
	}
	
	@Override
	public String specialToString() {
		StringBuilder sb = new StringBuilder();
		sb.append("registerIndex").append("=").append(getRegisterIndex()).append(", ");
		sb.append("numberOfRegisters").append("=").append(getRegisterNumber()).append(", ");
		sb.append("data").append("=").append("{");
		for(int i = 0; i < getRegisterNumber(); i++) {
			if(i != 0)
				sb.append(" ");
			sb.append(getRegisterData(i));
		}
		sb.append("}");
		return sb.toString();
	}

}
