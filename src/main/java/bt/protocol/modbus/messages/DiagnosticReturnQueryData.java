/*
 * Diagnostic request whose sub-function and data words are both zero; specialToString drops the
 * base class's text.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class DiagnosticReturnQueryData extends DiagnosticModbusMessage
{
	private static final long serialVersionUID = 3168823348683737051L;
	/**
	 * Used as the sub-function word, not the function code.
	 */
	public static byte FUNCTION_CODE = 0x00;
	
	public DiagnosticReturnQueryData(byte v_deviceAddress)
	{
		super(v_deviceAddress, FUNCTION_CODE, (short)0);
	}

	public DiagnosticReturnQueryData(ModbusMessage v_copy)
	{
		super(v_copy);
	}
	
	public String specialToString()
	{
		return "";
	}
}
