package bt.network.parser;

import bt.common.nio.ByteArrayWritableChannel;
import bt.network.client.TCPSocketItem;

import java.nio.ByteBuffer;

/**
 * Парсер, передающий объекты, разделенные регулярной последовательностью байт.
 * Например, строки, которые разделены значением \n.
 */
public abstract class EOLSocketParser<RECEIVE, SEND>
    extends SocketParser<RECEIVE, SEND>
{

  /**
   * Initial capacity of the accumulator for a line that is still incomplete.
   */
  private static int DEFAULT_SIZE = 1024;

  protected byte[] eol;

  protected boolean keepEOL;

  /**
   * Holds bytes received but not yet ending with eol, so a line split across several reads is
   * joined.
   */
  protected ByteArrayWritableChannel lineData;

  /**
   * Position up to which the accumulated data has already been checked for eol, kept across reads
   * so old bytes are not scanned again.
   */
  protected int nextCheckIndex;

  /**
   * Конструктор.
   * 
   * @param readBuffer Буфер, используемый для получения данных
   * @param eol Последовательность, отделяющая друг от друга разные строки
   * @param keepEOL Следует ли включать последовательность в сформированное
   *          сообщение
   */
  public EOLSocketParser(ByteBuffer readBuffer, byte[] eol, boolean keepEOL)
  {
    super(readBuffer);
    // An empty sequence is rejected, because it would match at every position.
    if (eol.length == 0)
      throw new IllegalArgumentException("Empty EOL array.");
    this.eol = eol;
    this.keepEOL = keepEOL;
  }

  public void reset()
  {
    lineData = new ByteArrayWritableChannel(DEFAULT_SIZE);
    nextCheckIndex = 0;
  }

  protected final void parseObject(TCPSocketItem<RECEIVE, SEND> item,
      ByteBuffer readBuffer) throws Exception
  {
    // Example with eol "\r\n" and data "ab\r\ncd": a match at index 2 gives recLen 4 and a
    // reported length of 2 (or 4 with keepEOL), and "cd" is kept for the next read.
    lineData.write(readBuffer);
    byte[] array = lineData.toByteArray();
    // Stops once fewer than eol.length bytes remain after the index, because no full sequence can
    // start there.
    while (nextCheckIndex <= array.length - eol.length)
    {
      for (int j = 0; j < eol.length; j++)
      {
        // последовательность не найдена сразу.
        if (array[nextCheckIndex + j] != eol[j])
        {
          nextCheckIndex++;
          break;
        }

        // Все окей, это конец строки.
        if (j + 1 == eol.length) // все проверили.
        {
          // формируем буфер для строки.
          // recLen включает и размер eol.
          int recLen = nextCheckIndex + eol.length;
          // The object always starts at offset 0 of the array; only its length depends on keepEOL.
          int reportedLen = recLen - (keepEOL ? 0 : eol.length);
          RECEIVE object = createObject(array, reportedLen);

          // вычищаем обработанные данные.
          reset();

          // сохраняем остатки
          lineData.write(array, recLen, array.length - recLen);

          array = lineData.toByteArray();

          // Отправляем полученное.
          item.notifyObjectReceived(object);

          // начинаем анализ заново с начала нового объекта.
          nextCheckIndex = 0;
        }
      }
    }
  }

  /**
   * Вызывается при получении очередного объекта.
   * 
   * @param array Массив, содержащий объект
   * @param length Длина полученного объекта
   * @return Сформированный из данных массива объект
   * @throws Exception Ошибка создания объекта (например, десериализация)
   */
  protected abstract RECEIVE createObject(byte[] array, int length)
      throws Exception;

}
