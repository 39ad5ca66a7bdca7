/*
 * Diagnostic request with sub-function 0x13 and a zero data word; specialToString drops the base
 * class's sub-function and data text.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class DiagnosticReturnIOPOverrunCount extends DiagnosticModbusMessage
{
	private static final long serialVersionUID = 2858125466002825772L;
	/**
	 * Used as the sub-function word.
	 */
	public static byte FUNCTION_CODE = 0x13;

	public DiagnosticReturnIOPOverrunCount(byte v_deviceAddress)
	{
		super(v_deviceAddress, FUNCTION_CODE, (short) 0);
	}
	
	public DiagnosticReturnIOPOverrunCount(ModbusMessage v_copy)
	{
		super(v_copy);
	}

	public String specialToString()
	{
		return "";
	}
}
