/*
 * Validates a DiagnosticReturnBusCommunicationErrorCount response and exposes its data word as the
 * communication error count, which specialToString prints.
 */
package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticReturnBusCommunicationErrorCount;

public class DiagnosticReturnBusCommunicationErrorCountResponse extends DiagnosticModbusMessageResponse {
    private static final long serialVersionUID = -4125347385267533852L;

    public DiagnosticReturnBusCommunicationErrorCountResponse(
            ModbusMessage message) {
        super(message);
        if (getSubFunction() != DiagnosticReturnBusCommunicationErrorCount.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticReturnBusCommunicationErrorCount response: " +
                    getSubFunction() + " instead of " + DiagnosticReturnBusCommunicationErrorCount.FUNCTION_CODE);
        }
    }

    /**
     * Delegates to getData, so the error check runs before the word at offset 2 is read; the
     * result is signed, so 0xFFFF comes back as -1.
     */
    public short getBusCommunicationErrorCount() {
        return getData();
    }

    @Override
    public String specialToString() {
        return "busCommunicationErrorCount=" + getBusCommunicationErrorCount();
    }

}
