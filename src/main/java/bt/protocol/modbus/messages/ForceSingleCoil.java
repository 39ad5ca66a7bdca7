package bt.protocol.modbus.messages;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;

/**
 * Force Single Coil message.
 */
public class ForceSingleCoil extends ModbusMessage
{
	private static final long serialVersionUID = 7097286853770445316L;
	
	public static byte FUNCTION_CODE = 0x05;

	/**
	 * Builder.
	 * @param v_deviceAddress Address of device.
	 * @param v_coilAddress Coil address.
	 * @param v_stateOn Indicates if state is ON.
	 */
	public ForceSingleCoil(byte v_deviceAddress, short v_coilAddress, boolean v_stateOn)
	{
		super(v_deviceAddress, FUNCTION_CODE);

		// target coil address
		addParameter(ByteUtils.getUpperByte(v_coilAddress));
		addParameter(ByteUtils.getLowerByte(v_coilAddress));
		// value ON/OFF [0x FF 00 <=> ON; 00 00 <=> OFF]
		short stateValue = (short)(v_stateOn ? 0xFF00 : 0x0000);
		addParameter(ByteUtils.getUpperByte(stateValue));
		addParameter(ByteUtils.getLowerByte(stateValue));
	}

	/**
	 * Builder.
	 * @param v_deviceAddress Address of device.
	 * @param v_coilIndex Coil index.
	 * @param v_stateOn Indicates if state is ON.
	 */
	public ForceSingleCoil(byte v_deviceAddress, int v_coilIndex, boolean v_stateOn)
	{
		super(v_deviceAddress, FUNCTION_CODE);
		
		if (v_coilIndex < 1 || v_coilIndex > 65536) throw new IllegalArgumentException(
				"Invalid coil index: " + v_coilIndex);
		// Index 1..65536 is one-based: 1 becomes address 0, and 65536 becomes 0xFFFF, held in the
		// short as -1.
		short coilAddress = (short)(v_coilIndex - 1);

		// target coil address
		addParameter(ByteUtils.getUpperByte(coilAddress));
		addParameter(ByteUtils.getLowerByte(coilAddress));
		// value ON/OFF [0x FF 00 <=> ON; 00 00 <=> OFF]
		short stateValue = (short)(v_stateOn ? 0xFF00 : 0x0000);
		addParameter(ByteUtils.getUpperByte(stateValue));
		addParameter(ByteUtils.getLowerByte(stateValue));
	}

	/**
	 * Copy-constructor.
	 * @param v_copy Copy source.
	 */
	public ForceSingleCoil(ModbusMessage v_copy)
	{
		super(v_copy);
	}

	/**
	 * @return Returns start address of coil.
	 */
	public short getCoilAddress()
	{
		return ByteUtils.getShort(data, 0);
	}

	/**
	 * @return Return start index of coil.
	 */
	public int getCoilIndex()
	{
		// The 0xFFFF mask reads the address unsigned, so -1 gives back index 65536.
		return (getCoilAddress() & 0xFFFF) + 1;
	}

	public boolean setOn()
	{
		// Only 0xFF00 and 0x0000 are accepted, and any other value throws. The cast on 0xFF00
		// matters because the short read back is -256, not 65280.
		short stateValue = ByteUtils.getShort(data, 2);
		if (stateValue == (short)0xFF00)
			return true;
		else if (stateValue == 0x0000)
			return false;
		else
			throw new RuntimeException("Invalid state value: " + stateValue);
	}	
	
	public String specialToString()
	{
		StringBuilder sb = new StringBuilder();
		// This stays INVALID when setOn throws, so printing a message with a bad state value never
		// fails.
		String stateString = "INVALID";
		try
		{
			stateString = setOn() ? "ON" : "OFF";
		}
		catch (Exception e)
		{
		}
		sb.append("coilIndex=" + getCoilIndex() + ", ");
		sb.append("state=" + stateString);
		return sb.toString();
	}
}
