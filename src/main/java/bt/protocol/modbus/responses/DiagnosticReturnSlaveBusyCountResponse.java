/*
 * Accepts a diagnostic response only for the DiagnosticReturnSlaveBusyCount sub-function and
 * reports its data word as the slave busy count.
 */
package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticReturnSlaveBusyCount;

public class DiagnosticReturnSlaveBusyCountResponse extends DiagnosticModbusMessageResponse {
    private static final long serialVersionUID = 7323112979253733857L;

    /**
     * Throws IllegalArgumentException when the sub-function word at offset 0 differs from
     * DiagnosticReturnSlaveBusyCount.FUNCTION_CODE.
     */
    public DiagnosticReturnSlaveBusyCountResponse(
            ModbusMessage message) {
        super(message);
        if (getSubFunction() != DiagnosticReturnSlaveBusyCount.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticReturnSlaveBusyCount response: " +
                    getSubFunction() + " instead of " + DiagnosticReturnSlaveBusyCount.FUNCTION_CODE);
        }
    }

    /**
     * Returns the signed data word unchanged.
     */
    public short getSlaveBusyCount() {
        return getData();
    }

    @Override
    public String specialToString() {
        return "slaveBusyCount=" + getSlaveBusyCount();
    }
}
