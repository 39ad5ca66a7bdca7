package bt.network.parser;

/**
 * Фабрика парсеров потоков байт.
 */
public class TCPSocketParserFactory
    extends SocketParserFactory<byte[], byte[]>
{
  public TCPSocketParserFactory(int bufferSize, boolean directBuffer)
  {
    super(bufferSize, directBuffer);
  }

  /**
   * Uses the parent defaults of 1024 bytes on the heap.
   */
  public TCPSocketParserFactory()
  {
  }

  /**
   * Позволяет формировать парсеры сокетов.
   *
   * @return SocketParser.
   */
  public TCPSocketParser createParser()
  {
    return new TCPSocketParser(createBuffer());
  }
}
