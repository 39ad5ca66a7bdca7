/*
 * Diagnostic request with sub-function 0x0F and a zero data word; specialToString drops the base
 * class's sub-function and data text.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class DiagnosticReturnSlaveNoResponseCount extends DiagnosticModbusMessage
{
	private static final long serialVersionUID = -495521949483695217L;
	/**
	 * Used as the sub-function word.
	 */
	public static byte FUNCTION_CODE = 0x0F;

	public DiagnosticReturnSlaveNoResponseCount(byte v_deviceAddress)
	{
		super(v_deviceAddress, FUNCTION_CODE, (short) 0);
	}
	
	public DiagnosticReturnSlaveNoResponseCount(ModbusMessage v_copy)
	{
		super(v_copy);
	}

	public String specialToString()
	{
		return "";
	}
}
