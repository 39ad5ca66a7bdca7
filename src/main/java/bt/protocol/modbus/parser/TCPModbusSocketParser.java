package bt.protocol.modbus.parser;

import bt.common.bytes.ByteUtils;
import bt.common.nio.BufferedWritableChannel;
import bt.network.client.TCPSocketItem;
import bt.network.parser.SocketParser;
import bt.protocol.modbus.ModbusMessage;

import java.nio.ByteBuffer;
import java.util.logging.Logger;

/**
 * Parser that contains a ByteBuffer.
 * This parser splits the received data into Modbus/TCP messages (header and the Modbus message itself).
 * When a complete message has been received, the method item.notifyObjectReceived is called.
 */
public class TCPModbusSocketParser extends SocketParser<TCPModbusMessage, TCPModbusMessage> {
    
    private static Logger logger = Logger.getLogger("RTUSocketParser");
    
    public static int DEFAULT_PORT = 502;

    /**
     * A null data means the 6-byte header is still being read; otherwise data is the body being
     * filled. This state persists between calls because a message may span several reads.
     */
    protected byte[] header;
    protected int headerIndex;
    protected final int headerLength = 6;
    protected byte[] data;
    protected int dataIndex;
    
    public TCPModbusSocketParser(ByteBuffer buffer) {
        super(buffer);
        header = new byte[6];
        headerIndex = 0;
    }

    @Override
    public void reset() {
        headerIndex = 0;
        data = null;
    }

    @Override
    protected final void parseObject(TCPSocketItem<TCPModbusMessage, TCPModbusMessage> item, ByteBuffer buffer) throws Exception {
        // One buffer may hold several messages or only part of one, so parsing continues until the
        // buffer is empty.
        do {
            // header
            if (data == null) {
                if (headerIndex != headerLength) {
                    // read the header
                    headerIndex += readDataToArray(header, headerIndex, buffer);
                    // is the header complete ?
                    if (headerIndex != headerLength)
                        return;
                }
                headerIndex = 0;
                // read the size of the body
                int length = ByteUtils.getShort(header, 4);
                data = new byte[length];
                dataIndex = 0;
            }
            // receive bytes
            final byte[] data = this.data; // for efficiency
            // Reads no further than the end of this message, so bytes of the next message stay in
            // the buffer for the next pass.
            int readBytes = Math.min(data.length-dataIndex, buffer.remaining());
            buffer.get(data, dataIndex, readBytes);
            dataIndex += readBytes;
            // complete message ?
            if (data.length == dataIndex) {
                logger.info("< "+ByteUtils.getHexaChars(header, true)+ByteUtils.getHexaChars(data, true));
                TCPModbusMessage messageObject = new TCPModbusMessage(ByteUtils.getShort(header,0), new ModbusMessage(data, 0, data.length));
                // Cleared before notifying, so the next pass starts reading a new header.
                this.data = null;
                item.notifyObjectReceived(messageObject);
            }
        } while (buffer.hasRemaining());
    }

    /**
     * Write a message to the buffer
     * @param dest
     * @param message
     * @throws Exception 
     */
    @Override
    protected final void writeObjectWithoutFlush(BufferedWritableChannel dest, TCPModbusMessage message) throws Exception {
        byte[] data = message.generateMessageData();
        logger.info("> "+ByteUtils.getHexaChars(data, true));
        synchronized(this) { // write to dest must be atomic
            dest.write(data);
        }
    }

    /**
     * Read as many bytes as possible to the array
     * @param array
     * @param arrayOffset offset (bytes) from the beginning of the array where to put the first byte
     * @param buffer
     * @return readBytes
     */
    protected final int readDataToArray(byte[] array, int arrayOffset, ByteBuffer buffer) {
        // Fills only up to the end of the array and leaves any extra bytes in the buffer.
        int size = array.length;
        int readBytes = Math.min(size-arrayOffset, buffer.remaining());
        buffer.get(array, arrayOffset, readBytes);
        return readBytes;
    }
    

    
}
