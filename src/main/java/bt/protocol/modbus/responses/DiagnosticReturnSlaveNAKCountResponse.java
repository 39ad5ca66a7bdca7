/*
 * Accepts a diagnostic response only for the DiagnosticReturnSlaveNAKCount sub-function and
 * reports its data word as the NAK count.
 */
package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticReturnSlaveNAKCount;

public class DiagnosticReturnSlaveNAKCountResponse extends DiagnosticModbusMessageResponse {
    private static final long serialVersionUID = 1327354322738132669L;

    /**
     * Rejects a mismatched sub-function with IllegalArgumentException.
     */
    public DiagnosticReturnSlaveNAKCountResponse(
            ModbusMessage message) {
        super(message);
        if (getSubFunction() != DiagnosticReturnSlaveNAKCount.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticReturnSlaveNAKCount response: " +
                    getSubFunction() + " instead of " + DiagnosticReturnSlaveNAKCount.FUNCTION_CODE);
        }
    }

    /**
     * Reads through getData, so checkErrorMessage runs first; the signed result turns 0x8001 into
     * -32767.
     */
    public short getSlaveNAKCount() {
        return getData();
    }

    @Override
    public String specialToString() {
        return "slaveNAKCount=" + getSlaveNAKCount();
    }
}
