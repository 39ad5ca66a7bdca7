/*
 * Builds and decodes a Modbus write request made of reference groups, each naming a file number
 * and a starting register and carrying a run of 16-bit values. The constructor first sums the
 * group sizes into a one-byte length, then appends each group as reference type, file number,
 * start address, register count and data, all big-endian. No group offsets are stored: every
 * getter walks the groups from the start, using each group's register count to reach the next, so
 * reading group i means stepping over groups 0 to i-1. WGRReferenceGroup is the input form of one
 * group.
 */
package bt.protocol.modbus.messages;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;

import java.io.Serializable;
import java.util.List;

public class WriteGeneralReference extends ModbusMessage {
    private static final long serialVersionUID = -2888626874354500028L;
    public static byte FUNCTION_CODE = (byte)0x15;
    

    public WriteGeneralReference(byte deviceAddress, List<WGRReferenceGroup> referenceGroups) {
        super(deviceAddress, FUNCTION_CODE);

        // Broadcast is rejected with IllegalStateException here, not IllegalArgumentException, so
        // callers that catch only the latter will not see it.
        if (deviceAddress == BROADCAST_ADDRESS) {
            throw new IllegalStateException("WriteGeneralReference doesn't support broadcast address");
        }
        
        // construct
        int byteLength = 0;
        // Each group costs seven header bytes (type 1, file 2, start 2, count 2) plus two bytes
        // per register, so groups of 3 and 1 registers give (7+6) + (7+2) = 22.
        for (int i=0; i<referenceGroups.size(); i++) {
            byteLength += (7 + referenceGroups.get(i).getQuantityOfRegisters()*2);
        }
        // The total must fit the single length byte, so 255 is the largest value accepted. An
        // empty list gives length 0 and a message with a single parameter byte.
        if (byteLength >= 256) {
            throw new IllegalArgumentException("Message is too large: "+byteLength+" bytes");
        }
        addParameter((byte)byteLength);
        for (int i=0; i<referenceGroups.size(); i++) {
            WGRReferenceGroup group = referenceGroups.get(i);
            addParameter(group.getReferenceType());
            addParameter(ByteUtils.getUpperByte(group.getFileNumber()));
            addParameter(ByteUtils.getLowerByte(group.getFileNumber()));
            addParameter(ByteUtils.getUpperByte(group.getStartingRegisterAddress()));
            addParameter(ByteUtils.getLowerByte(group.getStartingRegisterAddress()));
            // The size is read once and reused for both the count bytes and the loop, so each
            // group's list is encoded at its size at construction time.
            short size = (short)group.getQuantityOfRegisters();
            addParameter(ByteUtils.getUpperByte(size));
            addParameter(ByteUtils.getLowerByte(size));
            for (int j=0; j<size; j++) {
                short value = group.getData().get(j);
                addParameter(ByteUtils.getUpperByte(value));
                addParameter(ByteUtils.getLowerByte(value));
            }
        }
    }

    public WriteGeneralReference(ModbusMessage message) {
        super(message);
    }
    
    /**
     * Groups occupy bytes 1 through length, and the walk stops once the next group would start
     * past length. With length 22, a group at 1 with 3 registers moves the walk to 14, a group at
     * 14 with 1 register moves it to 23, the loop ends and the count is 2.
     */
    public int getNumberOfGroups() {
        int actIndex = 0;
        int length = getParameter(actIndex++) & 0xFF;
        int count = 0;
        while (actIndex <= length) {
            count++;
            int size = ByteUtils.getShort(data, actIndex+5);
            actIndex += (7 + size*2);
        }
        return count;
    }
    
    public byte getReferenceType(int index) {
        index = getIndexOfGroup(index);
        return getParameter(index+0);
    }
    
    public short getFileNumber(int index) {
        index = getIndexOfGroup(index);
        return ByteUtils.getShort(data, index+1);
    }
    
    public short getStartingRegisterAddress(int index) {
        index = getIndexOfGroup(index);
        return ByteUtils.getShort(data, index+3);
    }
    
    public short getQuantityOfRegisters(int index) {
        index = getIndexOfGroup(index);
        return ByteUtils.getShort(data, index+5);
    }
    
    /**
     * The offset is the group start plus the seven header bytes plus two per register, so register
     * 0 of a group starting at 14 is read at 21.
     */
    public short getData(int index, int registerIndex) {
        index = getIndexOfGroup(index);
        // data starts at 7, +2 bytes for each register
        return ByteUtils.getShort(data, index+7+registerIndex*2);
    }

    /**
     * Uses the same walk as getNumberOfGroups but returns the start offset of the group at the
     * requested position. It returns -1 when the walk ends first, which happens for any index at
     * or past the group count.
     */
    private int getIndexOfGroup(int index) {
        int actIndex = 0;
        int length = getParameter(actIndex++) & 0xFF;
        int count = 0;
        while (actIndex <= length) {
            if (count == index)
                return actIndex;
            count++;
            int size = ByteUtils.getShort(data, actIndex+5);
            actIndex += (7 + size*2);
        }
        return -1;
    }

    @Override
    public String specialToString() {
        StringBuilder sb = new StringBuilder();
        sb.append("numberOfGroups=").append(getNumberOfGroups());
        sb.append("groups={");
        // Each pass recounts the groups, and each per-group getter walks again from the start, so
        // the bytes are scanned many times per call.
        for (int i=0; i<getNumberOfGroups(); i++) {
            if (i != 0)
                sb.append(" ");
            sb.append("<");
            sb.append("fileNumber=").append(getFileNumber(i)).append(", ");
            sb.append("startingRegisterAddress=").append(getStartingRegisterAddress(i)).append(", ");
            short size = getQuantityOfRegisters(i);
            sb.append("quantityOfRegisters=").append(size).append(", ");
            sb.append("data={");
            for (int j=0; j<size; j++) {
                if (j != 0)
                    sb.append(" ");
                sb.append(getData(i, j));
            }
            sb.append("}");
            sb.append(">");
        }
        sb.append("}");
        return sb.toString();
    }
    
    public static class WGRReferenceGroup implements Serializable {
        private static final long serialVersionUID = 5653414540471012383L;
        /**
         * Fixed at 0x06 with no setter, so every group this class writes uses that reference type.
         */
        private byte referenceType = 0x06;
        private short fileNumber;
        private short startingRegisterAddress;
        /**
         * The register quantity is always this list's current size, so the list must hold the
         * values to send when the message is built.
         */
        private List<Short> data;
        public WGRReferenceGroup(short fileNumber, short startingRegisterAddress, List<Short> data) {
            this.fileNumber = fileNumber;
            this.startingRegisterAddress = startingRegisterAddress;
            this.data = data;
        }
        public byte getReferenceType() {
            return referenceType;
        }
        public short getFileNumber() {
            return fileNumber;
        }
        public short getStartingRegisterAddress() {
            return startingRegisterAddress;
        }
        public int getQuantityOfRegisters() {
            return data.size();
        }
        public List<Short> getData() {
            return data;
        }
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("<");
            sb.append("fileNumber=").append(getFileNumber()).append(", ");
            sb.append("startingRegisterAddress=").append(getStartingRegisterAddress()).append(", ");
            sb.append("quantityOfRegisters=").append(getQuantityOfRegisters()).append(", ");
            sb.append("data={");
            for (int i=0; i<data.size(); i++) {
                if (i != 0)
                    sb.append(" ");
                sb.append(data.get(i));
            }
            sb.append("}");
            sb.append(">");
            return sb.toString();
        }
        
        
    }
    
}
