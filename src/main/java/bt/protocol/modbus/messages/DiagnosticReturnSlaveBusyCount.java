/*
 * Diagnostic request with sub-function 0x11 and a zero data word; specialToString drops the base
 * class's sub-function and data text.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class DiagnosticReturnSlaveBusyCount extends DiagnosticModbusMessage
{
	private static final long serialVersionUID = -7139784638064116302L;
	/**
	 * Used as the sub-function word.
	 */
	public static byte FUNCTION_CODE = 0x11;

	public DiagnosticReturnSlaveBusyCount(byte v_deviceAddress)
	{
		super(v_deviceAddress, FUNCTION_CODE, (short) 0);
	}
	
	public DiagnosticReturnSlaveBusyCount(ModbusMessage v_copy)
	{
		super(v_copy);
	}

	public String specialToString()
	{
		return "";
	}
}
