/*
 * Builds a multiple-coil write from a coil address word, a coil count word, a byte count and the
 * coil states packed eight per byte, with coil i*8+bit going to bit position bit of byte i. setOn
 * reads a state back by wrapping the bytes after the five header bytes in a BitVector, and
 * specialToString lists each state as ON or OFF.
 */
package bt.protocol.modbus.messages;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.BitVector;
import bt.protocol.modbus.ModbusMessage;

import java.util.List;

public class ForceMultipleCoils extends ModbusMessage
{
	private static final long serialVersionUID = 7567599620704820836L;
	public static byte FUNCTION_CODE = 0x0F;

	public ForceMultipleCoils(byte v_deviceAddress, short v_coilAddress, List<Boolean> v_states)
	{
		super(v_deviceAddress, FUNCTION_CODE);
		
		// The count comes from the list size; the (short) casts below keep only its low 16 bits.
		int statesLength = v_states.size();
		
		// target coil address
		addParameter(ByteUtils.getUpperByte(v_coilAddress));
		addParameter(ByteUtils.getLowerByte(v_coilAddress));
		// numbers of coils to change to
		addParameter(ByteUtils.getUpperByte((short)statesLength));
		addParameter(ByteUtils.getLowerByte((short)statesLength));

		// normalize bits to bytes
		int bytes = 0;
		// Rounds up: 10 coils give (10 - 1) / 8 + 1 = 2 bytes, while an empty list gives 0 bytes
		// and a count of 0.
		if (statesLength > 0)
			bytes = (statesLength - 1) / 8 + 1;
		// The (byte) cast keeps exact values only up to 255 bytes, which is 2040 coils.
		addParameter((byte)bytes);
		
		for (int i=0 ; i<bytes ; i++)
		{
			byte v = 0;
			for (int bit=0 ; bit<8 ; bit++)
			{
				int index = (i * 8) + bit;
				// Stops inside the last byte once the states run out, leaving its remaining high
				// bits zero.
				if (index >= statesLength)
					break;
				if (v_states.get(index))
					v = ByteUtils.setBit(v, bit);
			}
			addParameter(v);
		}
	}

	public ForceMultipleCoils(byte v_deviceAddress, int v_coilIndex, List<Boolean> v_states, short v_numberOfCoilsToChange)
	{
		super(v_deviceAddress, FUNCTION_CODE);
		// Indexes are 1-based, so index 65536 maps to address 65535, which is stored as (short)-1.
		if (v_coilIndex < 1 || v_coilIndex > 65536) throw new IllegalArgumentException(
				"Invalid coil index: " + v_coilIndex);
		short coilAddress = (short)(v_coilIndex - 1);
		short numberOfCoilsToChange = v_numberOfCoilsToChange;
		
		// target coil address
		addParameter(ByteUtils.getUpperByte(coilAddress));
		addParameter(ByteUtils.getLowerByte(coilAddress));
		// numbers of coils to change to
		addParameter(ByteUtils.getUpperByte(numberOfCoilsToChange));
		addParameter(ByteUtils.getLowerByte(numberOfCoilsToChange));

		// normalize bits to bytes
		int bytes = 0;
		// A zero count, or a short that is negative (above 32767 unsigned), produces no state
		// bytes.
		if (numberOfCoilsToChange > 0)
			bytes = (numberOfCoilsToChange - 1) / 8 + 1;
		addParameter((byte)bytes);
		
		for (int i=0 ; i<bytes ; i++)
		{
			byte v = 0;
			for (int bit=0 ; bit<8 ; bit++)
			{
				int index = (i * 8) + bit;
				if (index >= numberOfCoilsToChange)
					break;
				// v_states needs at least numberOfCoilsToChange entries; any extra entries are
				// ignored.
				if (v_states.get(index))
					v = ByteUtils.setBit(v, bit);
			}
			addParameter(v);
		}
	}
	
	public ForceMultipleCoils(ModbusMessage v_copy)
	{
		super(v_copy);
	}

	public short getCoilAddress()
	{
		return ByteUtils.getShort(data, 0);
	}
	
	public int getCoilIndex()
	{
		// Masking with 0xFFFF reads the address as unsigned, so address (short)-1 gives index
		// 65536.
		return (getCoilAddress() & 0xFFFF) + 1;
	}
	
	public short getCoilNumber()
	{
		return ByteUtils.getShort(data, 2);
	}

	public boolean setOn(int v_coilOrdinary)
	{
		short n = getCoilNumber();
		if (v_coilOrdinary >= n) throw new IllegalArgumentException(
				"Invalid coil index: " + v_coilOrdinary + ", size: " + n);
		// coil states start after address (2), count (2) and byte count (1)
		BitVector bits = new BitVector(getParameters(), 5, getNumberOfParameters() - 5);
		bits.setNumberOfBits(n);
		return bits.getBit(v_coilOrdinary);
	}


	public String specialToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("coilIndex=" + getCoilIndex() + ", ");
		sb.append("numberOfCoils=" + getCoilNumber() + ", ");
		sb.append("states={");
		for (int i=0 ; i<getCoilNumber() ; i++)
		{
			if (i != 0)
				sb.append(" ");
			boolean v = setOn(i);
			sb.append(v ? "ON" : "OFF");
		}
		sb.append("}");
		return sb.toString();
	}
}
