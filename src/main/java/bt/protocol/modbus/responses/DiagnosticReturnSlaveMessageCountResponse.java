/*
 * Accepts a diagnostic response only for the DiagnosticReturnSlaveMessageCount sub-function and
 * exposes its data word as the slave message count.
 */
package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticReturnSlaveMessageCount;

public class DiagnosticReturnSlaveMessageCountResponse extends DiagnosticModbusMessageResponse {
    private static final long serialVersionUID = 2594688837111176242L;

    public DiagnosticReturnSlaveMessageCountResponse(
            ModbusMessage message) {
        super(message);
        if (getSubFunction() != DiagnosticReturnSlaveMessageCount.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticReturnSlaveMessageCount response: " +
                    getSubFunction() + " instead of " + DiagnosticReturnSlaveMessageCount.FUNCTION_CODE);
        }
    }

    /**
     * The returned short wraps past 32767, so a count of 32768 reads as -32768; use
     * getSlaveMessageCount() & 0xFFFF for the unsigned count.
     */
    public short getSlaveMessageCount() {
        return getData();
    }

    @Override
    public String specialToString() {
        return "slaveMessageCount=" + getSlaveMessageCount();
    }
}
