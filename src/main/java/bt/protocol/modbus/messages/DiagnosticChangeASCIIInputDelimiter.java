/*
 * Packs one character and a zero byte into the diagnostic data word; getCharacter recovers the
 * character from the word's upper byte.
 */
package bt.protocol.modbus.messages;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;

public class DiagnosticChangeASCIIInputDelimiter extends DiagnosticModbusMessage
{
	private static final long serialVersionUID = 6288212467402839870L;

	public static byte FUNCTION_CODE = 0x03;
	
	public DiagnosticChangeASCIIInputDelimiter(ModbusMessage v_copy)
	{
		super(v_copy);
	}
	
	public DiagnosticChangeASCIIInputDelimiter(byte v_deviceAddress, char v_character)
	{
		// The (byte) cast keeps only the low 8 bits of the char.
		super(v_deviceAddress, FUNCTION_CODE, ByteUtils.getShortValue((byte)v_character, (byte)0));
	}
	
	public char getCharacter()
	{
		return (char)ByteUtils.getUpperByte(getData());
	}
	
	public String specialToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("character='" + getCharacter() + "'");
		return sb.toString();
	}
}
