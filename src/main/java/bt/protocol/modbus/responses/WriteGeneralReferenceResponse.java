/*
 * Reads the parameters of a WriteGeneralReference reply as a byte count at index 0 followed by
 * back-to-back groups, each a seven-byte header (reference type, file number, starting register
 * address, register quantity) and then two bytes per register. The constructor rejects any message
 * whose real function code is not WriteGeneralReference.FUNCTION_CODE. Each group getter finds its
 * group's start with getIndexOfGroup, which walks the same chain of headers as getNumberOfGroups,
 * and reads at a fixed offset from it.
 */
package bt.protocol.modbus.responses;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.WriteGeneralReference;

/**
 * <p>
 * The WriteGeneralReferenceResponse class represents the
 * WriteGeneralReferenceModbusMessageResponse and describes the binary structure
 * of this message.
 * </p>
 */
public class WriteGeneralReferenceResponse extends ModbusMessageResponse {

    private static final long serialVersionUID = 76084858637184431L;

    /**
     * <p>
     * Creates a new WriteGeneralReferenceResponse instance that holds a
     * unitId, a function code and a number of parameters.
     * </p>
     * 
     * @param message the modbus message.
     */
    public WriteGeneralReferenceResponse(ModbusMessage message) {
        super(message);
        if (getRealFunctionCode() != WriteGeneralReference.FUNCTION_CODE) {
            throw new IllegalArgumentException(
                    "Not a WriteGeneralReference response: " + getRealFunctionCode() + " instead of "
                            + WriteGeneralReference.FUNCTION_CODE);
        }
    }

    public int getNumberOfGroups() {
        checkErrorMessage();
        int actIndex = 1;
        int length = getParameter(0) & 0xFF;
        int groups = 0;
        // The walk stops once the next group would start past the declared byte count or its
        // seven-byte header no longer fits in the parameters.
        while(actIndex <= length && hasGroupHeader(actIndex)) {
            groups++;
            // The quantity is masked to stay unsigned, so a count above 32767 does not turn
            // negative and move the index backwards.
            int size = ByteUtils.getShort(data, actIndex+5) & 0xFFFF;
            // Example: byte count 11 with one group of quantity 2 covers bytes 1 to 11, so the
            // next start is 1 + 7 + 4 = 12, which exceeds 11 and gives one group.
            actIndex += 7+(size*2);
        }
        return groups;
    }

    private boolean hasGroupHeader(int actIndex) {
        // A header spans actIndex to actIndex + 6, so all seven bytes must lie below the parameter
        // count.
        return actIndex + 6 < getNumberOfParameters();
    }
    
    public byte getReferenceType(int index) {
        checkErrorMessage();
        int paramIndex = getIndexOfGroup(index);
        return getParameter(paramIndex+0);
    }
    
    public short getFileNumber(int index) {
        checkErrorMessage();
        int paramIndex = getIndexOfGroup(index);
        // The file number is the two bytes right after the reference type.
        return ByteUtils.getShort(data, paramIndex+1);
    }
    
    public short getStartingRegisterAddress(int index) {
        checkErrorMessage();
        int paramIndex = getIndexOfGroup(index);
        return ByteUtils.getShort(data, paramIndex+3);
    }
   
    public short getQuantityOfRegisters(int index) {
        checkErrorMessage();
        int paramIndex = getIndexOfGroup(index);
        // Offset 5 holds the same quantity that the group walk uses to step to the next group.
        return ByteUtils.getShort(data, paramIndex+5);
    }
    
    public short getData(int index, int registerIndex) {
        checkErrorMessage();
        int paramIndex = getIndexOfGroup(index);
        // Register data follows the seven-byte header, two bytes per register, so register 1 of a
        // group starting at 1 is read at 1 + 2 + 7 = 10.
        return ByteUtils.getShort(data, paramIndex+(registerIndex*2)+7);
    }
    
    private int getIndexOfGroup(int index) {
        checkErrorMessage();
        int actIndex = 1;
        int length = getParameter(0) & 0xFF;
        int groups = 0;
        while(actIndex <= length && hasGroupHeader(actIndex)) {
            if(groups == index) {
                return actIndex;
            }
            groups++;
            int size = ByteUtils.getShort(data, actIndex+5) & 0xFFFF;
            actIndex += 7+(size*2);
        }
        // -1 means fewer than index + 1 groups were found.
        return -1;
    }

    @Override
    public String specialToString() {
        return "";
    }
}
