/*
 * Diagnostic request with sub-function 0x12 and a zero data word; specialToString drops the base
 * class's sub-function and data text.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class DiagnosticReturnBusCharacterOverrunCount extends DiagnosticModbusMessage
{
	private static final long serialVersionUID = 974853985280256276L;
	/**
	 * Passed to the base class as the sub-function word.
	 */
	public static byte FUNCTION_CODE = 0x12;

	public DiagnosticReturnBusCharacterOverrunCount(byte v_deviceAddress)
	{
		super(v_deviceAddress, FUNCTION_CODE, (short) 0);
	}
	
	public DiagnosticReturnBusCharacterOverrunCount(ModbusMessage v_copy)
	{
		super(v_copy);
	}

	public String specialToString()
	{
		return "";
	}
}
