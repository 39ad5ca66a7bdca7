/*
 * Diagnostic request with sub-function 0x01 whose data word encodes one flag: 0xFF00 to clear the
 * event log, 0x0000 otherwise.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class DiagnosticRestartCommunicationsOption extends DiagnosticModbusMessage
{

	private static final long serialVersionUID = -1701206004491182773L;
	public static byte FUNCTION_CODE = 0x01;
	
	
	public DiagnosticRestartCommunicationsOption(byte v_deviceAddress, boolean v_clearEventLog)
	{
		super(v_deviceAddress, FUNCTION_CODE, (short)(v_clearEventLog ? 0xFF00 : 0x0000));
	}

	public DiagnosticRestartCommunicationsOption(ModbusMessage v_copy)
	{
		super(v_copy);
	}
	
	public boolean clearEventLog()
	{
		// Only the exact word 0xFF00 counts as true; any other data value, expected or not, reads
		// as false.
		if (getData() == (short)0xFF00)
			return true;
		else
			return false;
	}
	
	public String specialToString()
	{
		return new StringBuilder().append("clearEventLog=" + clearEventLog()).toString();
	}
}
