package bt.protocol.modbus.parser;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;

import java.io.ByteArrayOutputStream;

/**
 * Pairs a Modbus message with the Modbus/TCP transaction ID that a response echoes back.
 */
public class TCPModbusMessage {
    
    protected short transactionId;
    protected ModbusMessage message;
    
    public TCPModbusMessage(short transactionId, ModbusMessage message) {
        this.transactionId = transactionId;
        this.message = message;
    }

    public short getTransactionId() {
        return transactionId;
    }
    
    public ModbusMessage getMessage() {
        return message;
    }
    
    /**
     * Generate the sequence of bytes for this message
     * @return byte[]
     * @throws Exception
     */
    public byte[] generateMessageData() throws Exception {
        // The 6 header bytes plus unit ID and function code are the 8 fixed bytes, followed by the
        // parameters.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(8+message.getNumberOfParameters());
        
        // transaction ID
        ByteUtils.writeShort(baos, transactionId);
        
        // fixed protocol ID
        ByteUtils.writeShort(baos, (short)0);
        
        // length field = unit ID + function code + params
        ByteUtils.writeShort(baos, (short)(2+message.getNumberOfParameters()));
        
        // message
        byte[] messageData = message.generateMessageData();
        baos.write(messageData);
        
        return baos.toByteArray();
    }

}
