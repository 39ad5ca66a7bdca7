/*
 * Builds and decodes the Modbus request that reads one block of holding registers and writes
 * another in a single exchange. Either constructor appends the parameter bytes big-endian in a
 * fixed order: read address, read count, write address, write count, a one-byte count of data
 * bytes, then two bytes per written value. The getters read that same layout back at offsets 0, 2,
 * 4, 6, 8 and then 9 onward. The second constructor takes 4xxxx register indexes and turns them
 * into zero-based addresses, and the index getters undo that conversion. Both constructors reject
 * the broadcast device address.
 */
package bt.protocol.modbus.messages;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;

import java.util.List;

public class ReadWrite4XRegisters extends ModbusMessage {
    private static final long serialVersionUID = -4867462936683882787L;
    public static byte FUNCTION_CODE = (byte)0x17;
    
    /**
     * Takes zero-based addresses as they go on the wire. The read count is not checked. The write
     * count is the list size, so an empty list gives a zero count, a zero byte count and no data
     * bytes.
     */
    public ReadWrite4XRegisters(byte deviceAddress, short readRegisterAddress, short numberOfReadRegisters, short writeRegisterAddress, List<Short> writeData) {
        super(deviceAddress, FUNCTION_CODE);
        
        if (deviceAddress == BROADCAST_ADDRESS) {
            throw new IllegalArgumentException("ReadWrite4XRegisters doesn't support broadcast address");
        }
        
        // construct
        short numberOfWriteRegisters = (short)writeData.size();
        
        addParameter(ByteUtils.getUpperByte(readRegisterAddress));
        addParameter(ByteUtils.getLowerByte(readRegisterAddress));
        addParameter(ByteUtils.getUpperByte(numberOfReadRegisters));
        addParameter(ByteUtils.getLowerByte(numberOfReadRegisters));
        addParameter(ByteUtils.getUpperByte(writeRegisterAddress));
        addParameter(ByteUtils.getLowerByte(writeRegisterAddress));
        addParameter(ByteUtils.getUpperByte(numberOfWriteRegisters));
        addParameter(ByteUtils.getLowerByte(numberOfWriteRegisters));
        // Each register takes two bytes and the total must fit in one byte, so 127 values give 254
        // and pass, while 128 give 256 and throw. The check runs after the first eight parameter
        // bytes are already added, but the exception still ends construction.
        int byteLength = numberOfWriteRegisters*2;
        if (byteLength >= 256) {
            throw new IllegalArgumentException("Message is too large: "+byteLength+" bytes");
        }
        addParameter((byte)byteLength);
        for (int i=0; i<numberOfWriteRegisters; i++) {
            short data = writeData.get(i);
            addParameter(ByteUtils.getUpperByte(data));
            addParameter(ByteUtils.getLowerByte(data));
        }
    }

    /**
     * Accepts 4xxxx-style indexes from 40001 to 105536, which is the span that maps onto the 65536
     * unsigned 16-bit addresses.
     */
    public ReadWrite4XRegisters(byte deviceAddress, int readRegisterIndex, short numberOfReadRegisters, int writeRegisterIndex, List<Short> writeData) {
        super(deviceAddress, FUNCTION_CODE);
        
        if (deviceAddress == BROADCAST_ADDRESS) {
            throw new IllegalArgumentException("ReadWrite4XRegisters doesn't support broadcast address");
        }
        if (readRegisterIndex < 40001 || readRegisterIndex > 105536) {
            throw new IllegalArgumentException("Invalid register index: "+readRegisterIndex);
        }
        if (writeRegisterIndex < 40001 || writeRegisterIndex > 105536) {
            throw new IllegalArgumentException("Invalid register index: "+writeRegisterIndex);
        }
        
        // construct
        short readRegisterAddress = (short)(readRegisterIndex-40001);
        // Index 40010 becomes address 9. Index 105536 becomes 65535, which the short cast stores
        // as -1 but still encodes as bytes FF FF.
        short writeRegisterAddress = (short)(writeRegisterIndex-40001);
        short numberOfWriteRegisters = (short)writeData.size();
        
        addParameter(ByteUtils.getUpperByte(readRegisterAddress));
        addParameter(ByteUtils.getLowerByte(readRegisterAddress));
        addParameter(ByteUtils.getUpperByte(numberOfReadRegisters));
        addParameter(ByteUtils.getLowerByte(numberOfReadRegisters));
        addParameter(ByteUtils.getUpperByte(writeRegisterAddress));
        addParameter(ByteUtils.getLowerByte(writeRegisterAddress));
        addParameter(ByteUtils.getUpperByte(numberOfWriteRegisters));
        addParameter(ByteUtils.getLowerByte(numberOfWriteRegisters));
        // Applies the same one-byte limit on the data length as the address-based constructor.
        int byteLength = numberOfWriteRegisters*2;
        if (byteLength >= 256) {
            throw new IllegalArgumentException("Message is too large: "+byteLength+" bytes");
        }
        addParameter((byte)byteLength);
        for (int i=0; i<numberOfWriteRegisters; i++) {
            short data = writeData.get(i);
            addParameter(ByteUtils.getUpperByte(data));
            addParameter(ByteUtils.getLowerByte(data));
        }
    }
    
    /**
     * This constructor adds no checks of its own, and the getters simply read fixed offsets from
     * the wrapped message's bytes.
     */
    public ReadWrite4XRegisters(ModbusMessage message) {
        super(message);
    }

    public short getReadRegisterAddress() {
        return ByteUtils.getShort(data, 0);
    }

    public int getReadRegisterIndex() {
        // Masking treats the stored short as unsigned, so address -1 (FF FF) gives 65535 + 40001 =
        // 105536, the upper bound the index constructor accepts.
        return (getReadRegisterAddress() & 0xFFFF)+40001;
    }
    
    public short getNumberOfReadRegisters() {
        return ByteUtils.getShort(data, 2);
    }
    
    public short getWriteRegisterAddress() {
        return ByteUtils.getShort(data, 4);
    }
    
    public int getWriteRegisterIndex() {
        return (getWriteRegisterAddress() & 0xFFFF)+40001;
    }

    public short getNumberOfWriteRegisters() {
        return ByteUtils.getShort(data, 6);
    }
    
    public short getWriteData(int index) {
        // index 0 -> 9
        int i = 9+index*2;
        // Offset 9 skips the eight header bytes and the byte count at offset 8, so value 2 is read
        // at 9 + 2*2 = 13.
        return ByteUtils.getShort(data, i);
    }
    
    @Override
    public String specialToString() {
        StringBuilder sb = new StringBuilder();
        sb.append("readRegisterIndex=").append(getReadRegisterIndex()).append(", ");
        sb.append("numberOfReadRegisters=").append(getNumberOfReadRegisters()).append(", ");
        sb.append("writeRegisterIndex=").append(getWriteRegisterIndex()).append(", ");
        sb.append("numberOfWriteRegisters=").append(getNumberOfWriteRegisters()).append(", ");
        sb.append("writeData={");
        // The loop is bounded by the stored write count, not by the byte-count byte.
        for (int i=0; i<getNumberOfWriteRegisters(); i++) {
            if (i>0)
                sb.append(" ");
            sb.append(getWriteData(i));
        }
        sb.append("}");
        return sb.toString();
    }
    
}
