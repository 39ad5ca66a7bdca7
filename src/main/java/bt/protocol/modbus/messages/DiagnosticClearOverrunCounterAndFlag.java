/*
 * Diagnostic request with sub-function 0x14 and a zero data word, built either from a device
 * address or from an existing message.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class DiagnosticClearOverrunCounterAndFlag extends DiagnosticModbusMessage
{
	private static final long serialVersionUID = -4734202660729155726L;
	
	public static byte FUNCTION_CODE = 0x14;
	
	public DiagnosticClearOverrunCounterAndFlag(byte v_deviceAddress)
	{
		super(v_deviceAddress, FUNCTION_CODE, (short)0);
	}
	
	public DiagnosticClearOverrunCounterAndFlag(ModbusMessage v_copy)
	{
		super(v_copy);
	}
	
	/**
	 * Returns an empty string in place of the base class's sub-function and data text.
	 */
	public String specialToString()
	{
		return "";
	}
}
