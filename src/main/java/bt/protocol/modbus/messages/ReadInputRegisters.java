/*
 * Builds and reads a request for a run of input registers on a single device. It uses the same
 * four-byte layout as the holding-register request: start address then count, each high byte
 * first. Indexes are 30001-based, so 30001 maps to address 0 and 95536 maps to 65535.
 * getRegisterIndex reverses this by masking the signed address to unsigned and adding 30001: a
 * stored short of -1 gives 65535 + 30001 = 95536.
 */
package bt.protocol.modbus.messages;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;

public class ReadInputRegisters extends ModbusMessage {

	private static final long serialVersionUID = 3841006532472433534L;
	
	public static byte FUNCTION_CODE = 4;
	
	public ReadInputRegisters(byte deviceAddress, short registerAddress, short numberOfRegisters) {
		super(deviceAddress, FUNCTION_CODE);
		if(deviceAddress == BROADCAST_ADDRESS)
			throw new IllegalArgumentException(ReadInputRegisters.class.getSimpleName() + " doesn't support broadcast address");
		addParameter(ByteUtils.getUpperByte(registerAddress));
		addParameter(ByteUtils.getLowerByte(registerAddress));
		addParameter(ByteUtils.getUpperByte(numberOfRegisters));
		addParameter(ByteUtils.getLowerByte(numberOfRegisters));
	}
	public ReadInputRegisters(byte deviceAddress, int registerIndex, short numberOfRegisters) {
		super(deviceAddress, FUNCTION_CODE);
		if(deviceAddress == BROADCAST_ADDRESS)
			throw new IllegalArgumentException(ReadInputRegisters.class.getSimpleName() + " doesn't support broadcast address");
		// These bounds are exactly 10000 below the holding-register ones and span the same 65536
		// addresses.
		if (registerIndex >= 30001 && registerIndex <= 95536) {
			short registerAddress = (short)(registerIndex - 30001);
			addParameter(ByteUtils.getUpperByte(registerAddress));
			addParameter(ByteUtils.getLowerByte(registerAddress));
			addParameter(ByteUtils.getUpperByte(numberOfRegisters));
			addParameter(ByteUtils.getLowerByte(numberOfRegisters));

		}
		else
			throw new IllegalArgumentException("Invalid register index: " + registerIndex);
	}
	public ReadInputRegisters(ModbusMessage message) {
		super(message);
	}
	
	public short getRegisterAddress() {
		return ByteUtils.getShort(data, 0);
	}
	public int getRegisterIndex() {
		// the address is an unsigned 16-bit value
		return (getRegisterAddress() & 0xFFFF) + 30001;
	}
	/**
	 * The count is read from offsets 2 and 3 as a signed short.
	 */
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
