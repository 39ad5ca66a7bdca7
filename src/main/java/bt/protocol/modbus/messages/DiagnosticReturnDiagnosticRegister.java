/*
 * Diagnostic request with sub-function 0x02 and a zero data word; specialToString drops the base
 * class's sub-function and data text.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class DiagnosticReturnDiagnosticRegister extends DiagnosticModbusMessage
{
	private static final long serialVersionUID = 7209938635119765119L;
	/**
	 * Used as the sub-function word.
	 */
	public static byte FUNCTION_CODE = 0x02;

	public DiagnosticReturnDiagnosticRegister(byte v_deviceAddress)
	{
		super(v_deviceAddress, FUNCTION_CODE, (short)0);
	}
	
	public DiagnosticReturnDiagnosticRegister(ModbusMessage v_copy)
	{
		super(v_copy);
	}
	
	public String specialToString()
	{
		return "";
	}
}
