/*
 * Accepts a diagnostic response only when its sub-function equals
 * DiagnosticClearCountersAndDiagnosticRegister.FUNCTION_CODE and adds no accessors, so callers
 * read the raw word through getData.
 */
package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticClearCountersAndDiagnosticRegister;

public class DiagnosticClearCountersAndDiagnosticRegisterResponse extends DiagnosticModbusMessageResponse {
    private static final long serialVersionUID = -222353296501263262L;

    /**
     * Super runs first, so a wrong function code fails before this sub-function check; either
     * failure is an IllegalArgumentException.
     */
    public DiagnosticClearCountersAndDiagnosticRegisterResponse(
            ModbusMessage message) {
        super(message);
        if (getSubFunction() != DiagnosticClearCountersAndDiagnosticRegister.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticClearCountersAndDiagnosticRegister response: " +
                    getSubFunction() + " instead of " + DiagnosticClearCountersAndDiagnosticRegister.FUNCTION_CODE);
        }
    }
}
