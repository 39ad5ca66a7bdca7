/*
 * Accepts a diagnostic response only for the DiagnosticReturnDiagnosticRegister sub-function and
 * returns its data word as the register contents.
 */
package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticReturnDiagnosticRegister;

public class DiagnosticReturnDiagnosticRegisterResponse extends DiagnosticModbusMessageResponse {
    private static final long serialVersionUID = -5706343129407691573L;

    public DiagnosticReturnDiagnosticRegisterResponse(
            ModbusMessage message) {
        super(message);
        if (getSubFunction() != DiagnosticReturnDiagnosticRegister.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticReturnDiagnosticRegister response: " +
                    getSubFunction() + " instead of " + DiagnosticReturnDiagnosticRegister.FUNCTION_CODE);
        }
    }

    /**
     * Returns the 16 register bits as a signed short, so bit 15 set makes the value negative; test
     * single bits with masks such as value & 0x0001.
     */
    public short getDiagnosticRegisterData() {
        return getData();
    }

    @Override
    public String specialToString() {
        return "diagnosticRegisterData=" + getDiagnosticRegisterData();
    }
}
