/*
 * Diagnostic request with sub-function 0x10 and a zero data word; specialToString drops the base
 * class's sub-function and data text.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class DiagnosticReturnSlaveNAKCount extends DiagnosticModbusMessage
{
	private static final long serialVersionUID = 3400747799094691898L;
	/**
	 * Used as the sub-function word.
	 */
	public static byte FUNCTION_CODE = 0x10;

	public DiagnosticReturnSlaveNAKCount(byte v_deviceAddress)
	{
		super(v_deviceAddress, FUNCTION_CODE, (short) 0);
	}
	
	public DiagnosticReturnSlaveNAKCount(ModbusMessage v_copy)
	{
		super(v_copy);
	}

	public String specialToString()
	{
		return "";
	}
}
