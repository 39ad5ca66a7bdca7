/*
 * Accepts a diagnostic response only for the DiagnosticReturnBusExceptionErrorCount sub-function
 * and reports its data word as the exception error count.
 */
package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticReturnBusExceptionErrorCount;

public class DiagnosticReturnBusExceptionErrorCountResponse extends DiagnosticModbusMessageResponse {
    private static final long serialVersionUID = -871800958755820416L;

    /**
     * Throws IllegalArgumentException on a sub-function mismatch, after the base class has already
     * checked the function code.
     */
    public DiagnosticReturnBusExceptionErrorCountResponse(
            ModbusMessage message) {
        super(message);
        if (getSubFunction() != DiagnosticReturnBusExceptionErrorCount.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticReturnBusExceptionErrorCount response: " +
                    getSubFunction() + " instead of " + DiagnosticReturnBusExceptionErrorCount.FUNCTION_CODE);
        }
    }

    /**
     * Returns the raw signed short from getData without unsigned conversion.
     */
    public short getBusExceptionErrorCount() {
        return getData();
    }

    @Override
    public String specialToString() {
        return "busExceptionErrorCount=" + getBusExceptionErrorCount();
    }
}
