/*
 * Validates a DiagnosticReturnBusCharacterOverrunCount response and returns its data word as the
 * overrun count, which specialToString also shows.
 */
package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticReturnBusCharacterOverrunCount;

public class DiagnosticReturnBusCharacterOverrunCountResponse extends DiagnosticModbusMessageResponse {
    private static final long serialVersionUID = 9162862348219232848L;

    public DiagnosticReturnBusCharacterOverrunCountResponse(
            ModbusMessage message) {
        super(message);
        if (getSubFunction() != DiagnosticReturnBusCharacterOverrunCount.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticReturnBusCharacterOverrunCount response: " +
                    getSubFunction() + " instead of " + DiagnosticReturnBusCharacterOverrunCount.FUNCTION_CODE);
        }
    }

    /**
     * The count is a signed short, so a word above 0x7FFF comes back negative; 0x8000 gives -32768
     * here and 32768 once masked with 0xFFFF.
     */
    public short getBusCharacterOverrunCount() {
        return getData();
    }

    @Override
    public String specialToString() {
        return "busCharacterOverrunCount=" + getBusCharacterOverrunCount();
    }
}
