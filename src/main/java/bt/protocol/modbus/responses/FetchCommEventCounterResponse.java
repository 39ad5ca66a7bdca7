/*
 * Wraps a response whose function code is FetchCommEventCounter.FUNCTION_CODE and reads a status
 * word at offset 0 and an event count at offset 2, each after checkErrorMessage;
 * commandIsBeingProcessed decodes the status and specialToString combines both.
 */
package bt.protocol.modbus.responses;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.FetchCommEventCounter;

public class FetchCommEventCounterResponse extends ModbusMessageResponse {
    private static final long serialVersionUID = 1506275407438091969L;

    public FetchCommEventCounterResponse(
            ModbusMessage message) {
        super(message);
        if (getRealFunctionCode() != FetchCommEventCounter.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a FetchCommEventCounter response: " + 
                    getRealFunctionCode() + " instead of " + FetchCommEventCounter.FUNCTION_CODE);
        }
    }

    public short getStatusWord() {
        checkErrorMessage();
        return ByteUtils.getShort(data, 0);
    }

    /**
     * Maps 0xFFFF to true, 0x0000 to false and throws IllegalStateException otherwise; a short of
     * -1 masks to 65535 and gives true, while 0x0100 throws.
     */
    public boolean commandIsBeingProcessed() {
        short statusWord = getStatusWord();
        // compare the status word as unsigned 16-bit value
        if ((statusWord & 0xFFFF) == 0xFFFF) {
            return true;
        }
        else if (statusWord == 0x0000) {
            return false;
        }
        else {
            throw new IllegalStateException("Invalid static word: " + statusWord);
        }
    }

    public short getEventCount() {
        checkErrorMessage();
        return ByteUtils.getShort(data, 2);
    }

    @Override
    public String specialToString() {
        final StringBuilder sb = new StringBuilder();
        String status = "INVALID";
        // Any exception from decoding the status leaves INVALID in the text; getEventCount runs
        // outside the try, so its exceptions still reach the caller.
        try {
            status = commandIsBeingProcessed() ? "IS BEING PROCESSED" : "FINISHED";
        }
        catch (Exception e) {}
        sb.append("statusWord=").append(status).append(", ");
        sb.append("eventCount=").append(getEventCount());
        return sb.toString();
    }
}
