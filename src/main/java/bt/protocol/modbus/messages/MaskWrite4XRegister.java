/*
 * Builds and reads a mask-write request made of a register address, an AND mask and an OR mask,
 * each a two-byte word with the high byte first; broadcast addresses are refused when it is built
 * from parts. The index constructor maps 1-based 4X register numbers to zero-based addresses, and
 * getRegisterIndex reverses that mapping.
 */
package bt.protocol.modbus.messages;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;

public class MaskWrite4XRegister extends ModbusMessage
{
	private static final long serialVersionUID = -6174938170361702419L;
	public static byte FUNCTION_CODE = 0x16;
	
	public MaskWrite4XRegister(byte v_deviceAddress, short v_registerAddress, short v_andMask, short v_orMask)
	{
		super(v_deviceAddress, FUNCTION_CODE);

		if (v_deviceAddress == BROADCAST_ADDRESS) throw new IllegalArgumentException(
				"MaskWrite4XRegister doesn't support broadcast address");
		addParameter(ByteUtils.getUpperByte(v_registerAddress));
		addParameter(ByteUtils.getLowerByte(v_registerAddress));
		addParameter(ByteUtils.getUpperByte(v_andMask));
		addParameter(ByteUtils.getLowerByte(v_andMask));
		addParameter(ByteUtils.getUpperByte(v_orMask));
		addParameter(ByteUtils.getLowerByte(v_orMask));
	}

	public MaskWrite4XRegister(byte v_deviceAddress, int v_registerIndex, short v_andMask, short v_orMask)
	{
		super(v_deviceAddress, FUNCTION_CODE);
		
		// Example: 40010 gives address 9, and 105536 gives 65535, which the short cast stores as
		// -1. This range check runs before the broadcast check.
		if (v_registerIndex < 40001 || v_registerIndex > 105536) throw new IllegalArgumentException(
				"Invalid register index: " + v_registerIndex);
		short registerAddress = (short)(v_registerIndex - 40001);

		if (v_deviceAddress == BROADCAST_ADDRESS) throw new IllegalArgumentException(
				"MaskWrite4XRegister doesn't support broadcast address");
		addParameter(ByteUtils.getUpperByte(registerAddress));
		addParameter(ByteUtils.getLowerByte(registerAddress));
		addParameter(ByteUtils.getUpperByte(v_andMask));
		addParameter(ByteUtils.getLowerByte(v_andMask));
		addParameter(ByteUtils.getUpperByte(v_orMask));
		addParameter(ByteUtils.getLowerByte(v_orMask));
	}

	public MaskWrite4XRegister(ModbusMessage v_copy)
	{
		super(v_copy);
	}

	public short getRegisterAddress()
	{
		return ByteUtils.getShort(data, 0);
	}

	public int getRegisterIndex()
	{
		// Masking with 0xFFFF removes the sign of the stored short, so address -1 maps back to
		// 105536 and address 9 maps back to 40010.
		return (getRegisterAddress() & 0xFFFF) + 40001;
	}	
	
	/**
	 * The masks sit at offsets 2 and 4 of data, in the order the constructors write them.
	 */
	public short getAndMask()
	{
		return ByteUtils.getShort(data, 2);
	}

	public short getOrMask()
	{
		return ByteUtils.getShort(data, 4);
	}
	
	public String specialToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("registerIndex=" + getRegisterIndex() + ", ");
		sb.append("andMask=" + getAndMask() + ", ");
		sb.append("orMask=" + getOrMask());
		return sb.toString();
	}
}
