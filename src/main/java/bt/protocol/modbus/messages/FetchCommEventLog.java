/*
 * Request with function code 0x0C and no parameter bytes, refused for the broadcast address when
 * built from a device address.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class FetchCommEventLog extends ModbusMessage
{
	private static final long serialVersionUID = 5142299355894625403L;
	public static byte FUNCTION_CODE = 0x0C;
	
	public FetchCommEventLog(byte v_deviceAddress)
	{
		super(v_deviceAddress, FUNCTION_CODE);
		// Checked after the superclass constructor has run; the copy constructor has no such
		// check.
		if (v_deviceAddress == BROADCAST_ADDRESS) throw new IllegalArgumentException(
				"FetchCommEventLog doesn't support broadcast address");
	}
	
	public FetchCommEventLog(ModbusMessage v_copy)
	{
		super(v_copy);
	}
	
	public String specialToString()
	{
		return "";
	}
}
