/*
 * Accepts a diagnostic response only for the DiagnosticReturnIOPOverrunCount sub-function and
 * exposes its data word as the IOP overrun count.
 */
package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticReturnIOPOverrunCount;

public class DiagnosticReturnIOPOverrunCountResponse extends DiagnosticModbusMessageResponse {
    private static final long serialVersionUID = 4665029899530032974L;

    public DiagnosticReturnIOPOverrunCountResponse(
            ModbusMessage message) {
        super(message);
        if (getSubFunction() != DiagnosticReturnIOPOverrunCount.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticReturnIOPOverrunCount response: " +
                    getSubFunction() + " instead of " + DiagnosticReturnIOPOverrunCount.FUNCTION_CODE);
        }
    }

    /**
     * Delegates to getData, which runs checkErrorMessage before reading offset 2; a count of
     * 0xFFFF reads as -1.
     */
    public short getIOPOverrunCount() {
        return getData();
    }

    @Override
    public String specialToString() {
        return "IOPOverrunCount=" + getIOPOverrunCount();
    }
}
