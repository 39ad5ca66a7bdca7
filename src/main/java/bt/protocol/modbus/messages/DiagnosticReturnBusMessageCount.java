/*
 * Diagnostic request with sub-function 0x0B and a zero data word; specialToString drops the base
 * class's sub-function and data text.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class DiagnosticReturnBusMessageCount extends DiagnosticModbusMessage
{
	private static final long serialVersionUID = -1512246372227680139L;
	/**
	 * Used as the sub-function word.
	 */
	public static byte FUNCTION_CODE = 0x0B;

	public DiagnosticReturnBusMessageCount(byte v_deviceAddress)
	{
		super(v_deviceAddress, FUNCTION_CODE, (short) 0);
	}
	
	public DiagnosticReturnBusMessageCount(ModbusMessage v_copy)
	{
		super(v_copy);
	}

	public String specialToString()
	{
		return "";
	}
}
