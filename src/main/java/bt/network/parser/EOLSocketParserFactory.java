package bt.network.parser;

/**
 * Базовый класс фабрики парсеров, разделяющих данные на сообщения
 * последовательностью байт.
 */
public abstract class EOLSocketParserFactory<RECEIVE, SEND>
    extends SocketParserFactory<RECEIVE, SEND>
{

  /**
   * Passed to each parser as is; an empty sequence is rejected only when the parser is
   * constructed.
   */
  protected byte[] eol;

  protected boolean keepEOL;

  /**
   * Конструктор класса.
   * 
   * @param bufferSize Размер буфера
   * @param directBuffer Использование буфера, выделенного вне памяти
   *          процессора.
   * @param eol Последовательность байтов, разделяющая сообщения
   * @param keepEOL Включать ли в сообщение разделительную последовательность
   */
  public EOLSocketParserFactory(int bufferSize, boolean directBuffer,
      byte[] eol, boolean keepEOL)
  {
    // Only this constructor sets the buffer size and type; the other one uses the parent defaults
    // of 1024 bytes on the heap.
    super(bufferSize, directBuffer);
    this.eol = eol;
    this.keepEOL = keepEOL;
  }

  /**
   * Конструктор с предустановленным размером буфера и запрещенным использованием
   * внешнего буфера.
   * 
   * @param eol Последовательность байтов, разделяющая сообщения
   * @param keepEOL Включать ли в сообщение разделительную последовательность
   */
  public EOLSocketParserFactory(byte[] eol, boolean keepEOL)
  {
    // The implicit parent constructor sets a 1024-byte heap buffer.
    this.eol = eol;
    this.keepEOL = keepEOL;
  }
}
