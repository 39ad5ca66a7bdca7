/*
 * Builds the Modbus report-server-ID request, which carries only the device address and function
 * code with no parameter bytes, and rejects the broadcast address.
 */
package bt.protocol.modbus.messages;

import bt.protocol.modbus.ModbusMessage;

public class ReportSlaveID extends ModbusMessage {
    private static final long serialVersionUID = 7799425405298004374L;
    public static byte FUNCTION_CODE = (byte)0x11;
    
    public ReportSlaveID(byte deviceAddress) {
        super(deviceAddress, FUNCTION_CODE);
        
        if (deviceAddress == BROADCAST_ADDRESS) {
            throw new IllegalArgumentException("ReportSlaveID doesn't support broadcast address");
        }
    }
    
    public ReportSlaveID(ModbusMessage message) {
        super(message);
    }

    @Override
    public String specialToString() {
        // Returns an empty string because the constructor adds no parameters to describe.
        return "";
    }
}
