/*
 * Accepts a diagnostic response only for the DiagnosticReturnQueryData sub-function and adds no
 * accessors, so the returned word is reached through getData and specialToString stays empty.
 */
package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticReturnQueryData;

public class DiagnosticReturnQueryDataResponse extends DiagnosticModbusMessageResponse {
    private static final long serialVersionUID = -626326327900557533L;

    /**
     * A mismatched sub-function raises IllegalArgumentException.
     */
    public DiagnosticReturnQueryDataResponse(
            ModbusMessage message) {
        super(message);
        if (getSubFunction() != DiagnosticReturnQueryData.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticReturnQueryData response: " +
                    getSubFunction() + " instead of " + DiagnosticReturnQueryData.FUNCTION_CODE);
        }
    }
}
