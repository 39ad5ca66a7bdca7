/*
 * Passes raw socket bytes through without framing: each socket read becomes one received byte
 * array, and outgoing arrays are written unchanged.
 */
package bt.network.parser;

import bt.common.io.IOUtils;
import bt.common.nio.BufferedWritableChannel;
import bt.network.client.TCPSocketItem;

import java.nio.ByteBuffer;

/**
 * Парсер для потока байт, не реагирующий на формат данных.
 */
public class TCPSocketParser
    extends SocketParser<byte[], byte[]>
{

  public TCPSocketParser(ByteBuffer readBuffer)
  {
    super(readBuffer);
  }

  public void parseObject(TCPSocketItem<byte[], byte[]> item, ByteBuffer readBuffer) throws Exception
  {
    // Called once per socket read, so message boundaries follow read sizes, not sender writes.
    item.notifyObjectReceived(IOUtils.copyByteBuffer(readBuffer));
  }

  protected synchronized void writeObjectWithoutFlush(BufferedWritableChannel wc, byte[] object) throws Exception
  {
    wc.write(object);
  }
}
