/*
 * Reads the data word of a DiagnosticRestartCommunicationsOption response as the clearEventLog
 * flag.
 */
package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticRestartCommunicationsOption;

public class DiagnosticRestartCommunicationsOptionResponse extends DiagnosticModbusMessageResponse {
    private static final long serialVersionUID = 4601122328584324558L;

    public DiagnosticRestartCommunicationsOptionResponse(
            ModbusMessage message) {
        super(message);
        if (getSubFunction() != DiagnosticRestartCommunicationsOption.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticRestartCommunicationsOption response: " +
                    getSubFunction() + " instead of " + DiagnosticRestartCommunicationsOption.FUNCTION_CODE);
        }
    }

    public boolean clearEventLog() {
        // compare the data word as unsigned 16-bit value
        if ((getData() & 0xFFFF) == 0xFF00)
            return true;
        return false;
    }

    @Override
    public String specialToString() {
        return "clearEventLog=" + clearEventLog();
    }
}
