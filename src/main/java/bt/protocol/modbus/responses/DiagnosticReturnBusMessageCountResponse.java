/*
 * Accepts a diagnostic response only for the DiagnosticReturnBusMessageCount sub-function and
 * exposes its data word as the bus message count.
 */
package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticReturnBusMessageCount;

public class DiagnosticReturnBusMessageCountResponse extends DiagnosticModbusMessageResponse {
    private static final long serialVersionUID = 7551219292352265158L;

    public DiagnosticReturnBusMessageCountResponse(
            ModbusMessage message) {
        super(message);
        if (getSubFunction() != DiagnosticReturnBusMessageCount.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticReturnBusMessageCount response: " +
                    getSubFunction() + " instead of " + DiagnosticReturnBusMessageCount.FUNCTION_CODE);
        }
    }

    /**
     * Counts from 32768 to 65535 appear negative because the short is returned unmasked; for
     * example 40000 reads as -25536.
     */
    public short getBusMessageCount() {
        return getData();
    }

    @Override
    public String specialToString() {
        return "busMessageCount=" + getBusMessageCount();
    }
}
