/*
 * Builds and reads a request for a run of holding registers on a single device. The parameters are
 * the 0-based start address and the register count, each high byte first, read back at data
 * offsets 0 and 2. Indexes use 40001-based numbering: the int constructor subtracts 40001, and
 * getRegisterIndex masks the address to 0..65535 and adds 40001, so address 9 gives 40010. Both
 * building constructors reject the broadcast address.
 */
package bt.protocol.modbus.messages;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;

public class ReadHoldingRegisters extends ModbusMessage {

	private static final long serialVersionUID = 5655315763707064308L;

	public static byte FUNCTION_CODE = 3;
	
	public ReadHoldingRegisters(byte deviceAddress, short registerAddress, short numberOfRegisters) {
		super(deviceAddress, FUNCTION_CODE);
		if(deviceAddress == BROADCAST_ADDRESS)
			throw new IllegalArgumentException(ReadHoldingRegisters.class.getSimpleName() + " doesn't support broadcast address");
		addParameter(ByteUtils.getUpperByte(registerAddress));
		addParameter(ByteUtils.getLowerByte(registerAddress));
		addParameter(ByteUtils.getUpperByte(numberOfRegisters));
		addParameter(ByteUtils.getLowerByte(numberOfRegisters));
	}
	public ReadHoldingRegisters(byte deviceAddress, int registerIndex, short numberOfRegisters) {
		super(deviceAddress, FUNCTION_CODE);
		if(deviceAddress == BROADCAST_ADDRESS)
			throw new IllegalArgumentException(ReadHoldingRegisters.class.getSimpleName() + " doesn't support broadcast address");
		// Indexes outside 40001..105536 would not fit a 16-bit address, so they throw.
		if (registerIndex >= 40001 && registerIndex <= 105536) {
			short registerAddress = (short)(registerIndex - 40001);
			addParameter(ByteUtils.getUpperByte(registerAddress));
			addParameter(ByteUtils.getLowerByte(registerAddress));
			addParameter(ByteUtils.getUpperByte(numberOfRegisters));
			addParameter(ByteUtils.getLowerByte(numberOfRegisters));
		}
		else
			throw new IllegalArgumentException("Invalid register index: " + registerIndex);
	}
	/**
	 * Wraps an existing message as this type without checking its parameters, so the getters
	 * assume the four-byte layout.
	 */
	public ReadHoldingRegisters(ModbusMessage message) {
		super(message);
	}
	
	public short getRegisterAddress() {
		return ByteUtils.getShort(data, 0);
	}
	public int getRegisterIndex() {
		// the address is an unsigned 16-bit value
		return (getRegisterAddress() & 0xFFFF) + 40001;
	}
	public short getNumberOfRegisters() {
		return ByteUtils.getShort(data, 2);
	}
	
	@Override
	public String specialToString() {
		StringBuilder sb = new StringBuilder();
		sb.append("registerIndex").append("=").append(getRegisterIndex()).append(", ");
		sb.append("numberOfRegisters").append("=").append(getNumberOfRegisters());
		return sb.toString();
	}

}
