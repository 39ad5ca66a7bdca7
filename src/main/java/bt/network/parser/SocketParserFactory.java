package bt.network.parser;

import java.nio.ByteBuffer;

/**
 * Базовая фабрика для фабрик парсеров. Позволяет определить размер буфера и его
 * "целостность не в памяти процессора".
 */
public abstract class SocketParserFactory<RECEIVE, SEND>
{

  /**
   * Размер буфера, используемого по умолчанию.
   */
  public final static int DEFAULT_BUFFER_SIZE = 1024;

  /**
   * Размер буфера, передаваемый в парсеры.
   */
  protected int bufferSize;

  /**
   * Выделен ли буфер вне памяти процессора.
   */
  protected boolean directBuffer;

  /**
   * Конструктор.
   * 
   * @param bufferSize Размер буфера
   * @param directBuffer Использование буфера, находящегося вне памяти процессора
   */
  public SocketParserFactory(int bufferSize, boolean directBuffer)
  {
    this.bufferSize = bufferSize;
    this.directBuffer = directBuffer;
  }

  /**
   * Конструктор с предустановленным размером и запрещенным использованием буфера
   * вне памяти.
   */
  public SocketParserFactory()
  {
    this.bufferSize = DEFAULT_BUFFER_SIZE;
    this.directBuffer = false;
  }

  /**
   * Позволяет формировать парсеры сокетов.
   * 
   * @return SocketParser.
   */
  public abstract SocketParser<RECEIVE, SEND> createParser();

  /**
   * @return Буфер, который будет передаваться в парсеры.
   */
  public ByteBuffer createBuffer()
  {
    // Each call allocates a new buffer, so parsers never share one; a direct buffer lives outside
    // the Java heap.
    return directBuffer ? ByteBuffer.allocateDirect(bufferSize)
        : ByteBuffer.allocate(bufferSize);
  }
}
