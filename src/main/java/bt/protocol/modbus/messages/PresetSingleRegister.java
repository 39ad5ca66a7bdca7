/*
 * Builds and reads a request that writes one 16-bit value to one register. Four parameter bytes
 * are written: address high and low, then value high and low. The getters read them back at
 * offsets 0 and 2 of data. The int constructor takes a 1-based index from 40001 to 105536 and
 * stores the index minus 40001, so 40010 becomes address 9.
 */
package bt.protocol.modbus.messages;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;

public class PresetSingleRegister extends ModbusMessage {

	private static final long serialVersionUID = 5992652028201654970L;

	public static byte FUNCTION_CODE = 6;
	
	public PresetSingleRegister(byte deviceAddress, short registerAddress, short value) {
		super(deviceAddress, FUNCTION_CODE);
		addParameter(ByteUtils.getUpperByte(registerAddress));
		addParameter(ByteUtils.getLowerByte(registerAddress));
		addParameter(ByteUtils.getUpperByte(value));
		addParameter(ByteUtils.getLowerByte(value));
	}
	/**
	 * An out-of-range index throws before any parameter is added.
	 */
	public PresetSingleRegister(byte deviceAddress, int registerIndex, short value) {
		super(deviceAddress, FUNCTION_CODE);
		if (registerIndex >= 40001 && registerIndex <= 105536) {
			short registerAddress = (short)(registerIndex - 40001);
			addParameter(ByteUtils.getUpperByte(registerAddress));
			addParameter(ByteUtils.getLowerByte(registerAddress));
			addParameter(ByteUtils.getUpperByte(value));
			addParameter(ByteUtils.getLowerByte(value));
		}
		else
			throw new IllegalArgumentException("Invalid register index: " + registerIndex);
	}
	/**
	 * Reinterprets an existing message as this type; its parameter bytes are not checked.
	 */
	public PresetSingleRegister(ModbusMessage message) {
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
	 * Reads the value from offsets 2 and 3, which come after the two address bytes.
	 */
	public short getValue() {
		return ByteUtils.getShort(data, 2);
	}
	
	@Override
	public String specialToString() {
		StringBuilder sb = new StringBuilder();
		sb.append("registerIndex").append("=").append(getRegisterIndex()).append(", ");
		sb.append("value").append("=").append(getValue());
		return sb.toString();
	}

}
