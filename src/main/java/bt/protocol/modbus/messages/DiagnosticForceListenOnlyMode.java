/*
 * Diagnostic request with sub-function 0x04 and a zero data word; it can only be built from a
 * device address.
 */
package bt.protocol.modbus.messages;

public class DiagnosticForceListenOnlyMode extends DiagnosticModbusMessage
{
	private static final long serialVersionUID = -3756448663466154876L;
	
	public static byte FUNCTION_CODE = 0x04;
	
	public DiagnosticForceListenOnlyMode(byte v_deviceAddress)
	{
		super(v_deviceAddress, FUNCTION_CODE, (short)0);
	}
	
	public String specialToString()
	{
		return "";
	}
}
