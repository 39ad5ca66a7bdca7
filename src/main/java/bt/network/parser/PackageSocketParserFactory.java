/*
 * Abstract base for package parser factories; it only forwards buffer settings upward.
 */
package bt.network.parser;

/**
 * Базовая фабрика парсеров пакетов.
 */
public abstract class PackageSocketParserFactory<RECEIVE, SEND>
    extends SocketParserFactory<RECEIVE, SEND>
{
  public PackageSocketParserFactory(int bufferSize, boolean directBuffer)
  {
    super(bufferSize, directBuffer);
  }

  /**
   * Keeps the parent's default size and heap buffer.
   */
  public PackageSocketParserFactory()
  {
  }
}
