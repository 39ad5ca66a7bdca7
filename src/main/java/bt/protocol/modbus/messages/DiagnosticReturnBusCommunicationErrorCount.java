/*
 * Diagnostic request with sub-function 0x0C and a zero data word; specialToString drops the base
 * class's sub-function and data text.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class DiagnosticReturnBusCommunicationErrorCount extends DiagnosticModbusMessage
{
	private static final long serialVersionUID = -7533455283823987235L;
	/**
	 * Passed to the base class as the sub-function word.
	 */
	public static byte FUNCTION_CODE = 0x0C;

	public DiagnosticReturnBusCommunicationErrorCount(byte v_deviceAddress)
	{
		super(v_deviceAddress, FUNCTION_CODE, (short) 0);
	}
	
	public DiagnosticReturnBusCommunicationErrorCount(ModbusMessage v_copy)
	{
		super(v_copy);
	}

	public String specialToString()
	{
		return "";
	}
}
