/*
 * Checks that a diagnostic response carries the DiagnosticClearOverrunCounterAndFlag sub-function
 * and otherwise relies on the inherited getData and empty specialToString.
 */
package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticClearOverrunCounterAndFlag;

public class DiagnosticClearOverrunCounterAndFlagResponse extends DiagnosticModbusMessageResponse {
    private static final long serialVersionUID = -3673907740651327783L;

    /**
     * A mismatch throws IllegalArgumentException naming the received and expected sub-function
     * codes.
     */
    public DiagnosticClearOverrunCounterAndFlagResponse(
            ModbusMessage message) {
        super(message);
        if (getSubFunction() != DiagnosticClearOverrunCounterAndFlag.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticClearOverrunCounterAndFlag response: " +
                    getSubFunction() + " instead of " + DiagnosticClearOverrunCounterAndFlag.FUNCTION_CODE);
        }
    }
}
