/*
 * Base for diagnostic responses: it rejects any function code other than
 * DiagnosticModbusMessage.FUNCTION_CODE and splits the payload into a sub-function word at offset
 * 0 and a data word at offset 2, which subclasses check and read.
 */
package bt.protocol.modbus.responses;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticModbusMessage;

public class DiagnosticModbusMessageResponse extends ModbusMessageResponse {
    private static final long serialVersionUID = -4193998775972557271L;

    public DiagnosticModbusMessageResponse(ModbusMessage message) {
        super(message);
        if (getRealFunctionCode() != DiagnosticModbusMessage.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticModbusMessage response: " + 
                    getRealFunctionCode() + " instead of " + DiagnosticModbusMessage.FUNCTION_CODE);
        }
    }

    /**
     * Unlike getData, this reads without calling checkErrorMessage first.
     */
    public short getSubFunction() {
        return ByteUtils.getShort(data, 0);
    }

    public short getData() {
        checkErrorMessage();
        return ByteUtils.getShort(data, 2);
    }

    @Override
    public String specialToString() {
        return "";
    }
}
