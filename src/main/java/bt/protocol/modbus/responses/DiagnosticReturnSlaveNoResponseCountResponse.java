/*
 * Accepts a diagnostic response only for the DiagnosticReturnSlaveNoResponseCount sub-function and
 * reports its data word as the no-response count.
 */
package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticReturnSlaveNoResponseCount;

public class DiagnosticReturnSlaveNoResponseCountResponse extends DiagnosticModbusMessageResponse {
    private static final long serialVersionUID = -4023510548628488335L;

    /**
     * Because super runs first, a message with the wrong function code is rejected before its
     * sub-function word is compared here.
     */
    public DiagnosticReturnSlaveNoResponseCountResponse(
            ModbusMessage message) {
        super(message);
        if (getSubFunction() != DiagnosticReturnSlaveNoResponseCount.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticReturnSlaveNoResponseCount response: " +
                    getSubFunction() + " instead of " + DiagnosticReturnSlaveNoResponseCount.FUNCTION_CODE);
        }
    }

    /**
     * Returns the data word as a signed short.
     */
    public short getSlaveNoResponseCount() {
        return getData();
    }

    @Override
    public String specialToString() {
        return "slaveNoResponseCount=" + getSlaveNoResponseCount();
    }
}
