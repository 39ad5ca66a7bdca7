/*
 * Base for diagnostic requests: it sends function code 0x08 with four parameter bytes, the
 * sub-function word and then the data word, each high byte first. Subclasses read these back
 * through getSubFunction and getData.
 */
package bt.protocol.modbus.messages;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;

public class DiagnosticModbusMessage extends ModbusMessage {

	private static final long serialVersionUID = 2541489933973387667L;

	public static byte FUNCTION_CODE = 0x08;

	public DiagnosticModbusMessage(byte v_deviceAddress, short v_subFunction, short v_data)
	{
		super(v_deviceAddress, FUNCTION_CODE);
		
		// The check runs after the superclass constructor, so a broadcast address still throws;
		// the copy constructor does no such check here.
		if (v_deviceAddress == BROADCAST_ADDRESS) throw new IllegalArgumentException(
				"DiagnosticModbusMessage doesn't support broadcast address");
		addParameter(ByteUtils.getUpperByte(v_subFunction));
		addParameter(ByteUtils.getLowerByte(v_subFunction));
		addParameter(ByteUtils.getUpperByte(v_data));
		addParameter(ByteUtils.getLowerByte(v_data));
	}
	
	public DiagnosticModbusMessage(ModbusMessage v_copy)
	{
		super(v_copy);
	}
	
	public short getSubFunction()
	{
		return ByteUtils.getShort(data, 0);
	}
	
	public short getData()
	{
		return ByteUtils.getShort(data, 2);
	}
	
	public String specialToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("subFunction=" + getSubFunction());
		sb.append(", data=" + getData());
		return sb.toString();
	}
}
