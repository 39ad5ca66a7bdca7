/*
 * Diagnostic request with sub-function 0x0E and a zero data word; specialToString drops the base
 * class's sub-function and data text.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class DiagnosticReturnSlaveMessageCount extends DiagnosticModbusMessage
{
	private static final long serialVersionUID = 9138700849857256681L;
	/**
	 * Used as the sub-function word.
	 */
	public static byte FUNCTION_CODE = 0x0E;

	public DiagnosticReturnSlaveMessageCount(byte v_deviceAddress)
	{
		super(v_deviceAddress, FUNCTION_CODE, (short) 0);
	}
	
	public DiagnosticReturnSlaveMessageCount(ModbusMessage v_copy)
	{
		super(v_copy);
	}

	public String specialToString()
	{
		return "";
	}
}
