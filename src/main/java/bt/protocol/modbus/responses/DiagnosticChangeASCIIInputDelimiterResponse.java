/*
 * Wraps a diagnostic response for the DiagnosticChangeASCIIInputDelimiter sub-function and exposes
 * the returned delimiter character, which specialToString shows in quotes.
 */
package bt.protocol.modbus.responses;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.DiagnosticChangeASCIIInputDelimiter;

public class DiagnosticChangeASCIIInputDelimiterResponse extends DiagnosticModbusMessageResponse {
    private static final long serialVersionUID = -3366650470088869677L;

    /**
     * Rejects with IllegalArgumentException any message whose sub-function differs.
     */
    public DiagnosticChangeASCIIInputDelimiterResponse(
            ModbusMessage message) {
        super(message);
        if (getSubFunction() != DiagnosticChangeASCIIInputDelimiter.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a DiagnosticChangeASCIIInputDelimiter response: " +
                    getSubFunction() + " instead of " + DiagnosticChangeASCIIInputDelimiter.FUNCTION_CODE);
        }
    }

    /**
     * Reads the upper byte of the data word at offset 2 and casts it to char, ignoring the lower
     * byte.
     */
    public char getCharacter() {
        return (char) ByteUtils.getUpperByte(getData());
    }

    @Override
    public String specialToString() {
        return "character='" + getCharacter() + "'";
    }
}
