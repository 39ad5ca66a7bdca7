package bt.network.parser;

import bt.common.nio.BufferedWritableChannel;
import bt.network.client.TCPSocketItem;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Базовый класс для классов, разбирающих поток байтов, приходящий из сокета, на
 * объекты. Может также принимать и формировать из объектов поток байтов для
 * записи в сокет.
 */
public abstract class SocketParser<RECEIVE, SEND>
{
  /**
   * Буфер для записи получаемых данных из сокета
   */
  protected ByteBuffer readBuffer;

  /**
   * Non-null only between startBatchMode and endBatchMode.
   */
  protected BufferedWritableChannel batchWC = null;

  /**
   * Конструктор.
   * 
   * @param readBuffer Буфер для записи получаемых данных из сокета, буфер должен
   *          быть в состоянии "clear".
   */
  public SocketParser(ByteBuffer readBuffer)
  {
    this.readBuffer = readBuffer;
    // Called before subclass constructors run, so overrides must not rely on fields those
    // constructors set.
    reset();
  }

  /**
   * @return Размер используемого буфера
   */
  public int getBufferSize()
  {
    return readBuffer.capacity();
  }

  /**
   * @return Выделен ли используемый буфер вне памяти процессора
   */
  public boolean isDirect()
  {
    return readBuffer.isDirect();
  }

  /**
   * Сброс счетчиков, chunks и пр. Может быть переопределен прикладным
   * разработчиком в потомках. Не забывайте, что при переопределении следует в
   * первую очередь вызвать этот метод в потомке.
   */
  public void reset()
  {
  }

  /**
   * Позволяет переходить в режим пакетной записи объектов.
   *
   * @param wc Канал, поддерживающий двухсторонний буфер для записи
   */
  public void startBatchMode(BufferedWritableChannel wc)
  {
    this.batchWC = wc;
  }

  /**
   * Записывает объект в выходной буфер
   *
   * @param object Записываемый объект
   * @throws Exception Объект может не записаться
   */
  public void writeBatchObject(SEND object) throws Exception
  {
    // Objects are only buffered here and reach the socket on endBatchMode.
    if (batchWC == null)
      throw new IllegalStateException("Not in batch mode");
    writeObjectWithoutFlush(batchWC, object);
  }

  /**
   * Сбрасывает все записанные в буфер объекты в сокет и выходит из пакетного
   * режима
   *
   * @throws IOException Ошибка записи в сокет
   */
  public void endBatchMode() throws IOException
  {
    // Requires a prior startBatchMode, because batchWC is used without a null check.
    batchWC.flush();
    batchWC = null;
  }

  /**
   * Находится ли сокет в пакетном режиме записи объектов
   *
   * @return true, если в этом режиме
   */
  public boolean isInBatchMode()
  {
    if (batchWC != null)
    {
      return true;
    }

    return false;
  }

  /**
   * Разбор сообщения из сокета. Парсер должен читать данные в этом методе,
   * разбирать их на объекты, и, если объект был полностью прочитан,
   * сформировывать сам объект, а также вызывать метод успешного получения объекта
   * <tt>item.notifyObjectReceived(object)</tt>
   * 
   * @param item Сетевое соединение, из которого читаются данные
   * @return false, если достигнут конец потока (соединение закрыто)
   * @throws Exception Ошибка работы с сокетом или разбора данных.
   */
  public final boolean parseSocket(TCPSocketItem<RECEIVE, SEND> item)
      throws Exception
  {
    ByteBuffer readBuffer = this.readBuffer;

    // A read of 0 bytes still calls parseObject, with an empty buffer.
    int bytesReaded = item.getSocket().read(readBuffer);
    if (bytesReaded == -1)
      return false;

    // Switches the buffer from filling to reading.
    readBuffer.flip();

    parseObject(item, readBuffer);

    // Any bytes parseObject left unread are discarded here, so a parser must consume the buffer
    // fully or copy what it still needs.
    readBuffer.clear();
    return true;
  }

  /**
   * Данный метод вызывается при наличии новых данных для разбора. Обработанные
   * данные необходимо выкинуть из буфера. На каждый полученный объект
   * инициализируется уведомление о полученном объекте с
   * помощью {@link TCPSocketItem#notifyObjectReceived(Object)}.
   * 
   * @param item Сетевое соединение, для которого формируем объект
   * @param readBuffer Буфер для записи получаемых данных из сокета
   * @throws Exception
   */
  protected abstract void parseObject(TCPSocketItem<RECEIVE, SEND> item,
      ByteBuffer readBuffer) throws Exception;

  /**
   * Формирует массив байт, который будет отправлен.
   * 
   * @param wc Канал для записи данных
   * @param object Сообщение для передачи
   * @throws Exception
   */
  protected abstract void writeObjectWithoutFlush(BufferedWritableChannel wc,
      SEND object) throws Exception;

  /**
   * Формирует массив байт, который будет отправлен
   *
   * @param wc Канал для записи данных
   * @param object Сообщение для передачи
   * @throws Exception
   */
  public void writeObject(BufferedWritableChannel wc, SEND object) throws Exception
  {
    // Unlike batch mode, each object is flushed to the socket right away.
    writeObjectWithoutFlush(wc, object);
    wc.flush();
  }

}
