/*
 * Diagnostic request with sub-function 0x0A and a zero data word; it adds no fields of its own.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class DiagnosticClearCountersAndDiagnosticRegister extends DiagnosticModbusMessage
{

	private static final long serialVersionUID = 6048032145045172902L;

	/**
	 * Sent as the sub-function word, not as the message's function code, which the base class
	 * sets.
	 */
	public static byte FUNCTION_CODE = 0x0A;

	public DiagnosticClearCountersAndDiagnosticRegister(byte v_deviceAddress)
	{
		super(v_deviceAddress, FUNCTION_CODE, (short)0);
	}
	
	public DiagnosticClearCountersAndDiagnosticRegister(ModbusMessage v_copy)
	{
		super(v_copy);
	}

	public String specialToString()
	{
		return "";
	}
}
