package bt.network.parser;

import java.io.Serializable;

/**
 * Фабрика парсеров, использующих в качестве передаваемой информации сериализуемые
 * объекты.
 */
public class SerializableSocketParserFactory<RECEIVE extends Serializable, SEND extends Serializable>
    extends PackageSocketParserFactory<RECEIVE, SEND>
{

  /**
   * The same array reference is passed to every parser created, so changing it later affects all
   * of them.
   */
  private byte[] magicData;

  private int lengthBytes;

  /**
   * Конструктор.
   * 
   * @param bufferSize Размер буфера, используемого парсером сообщений
   * @param directBuffer Использование буфера, находящегося вне памяти процессора
   * @param magicData Неизменчивая часть пакета
   * @param lengthBytes Сколько байтов потребуется объекту для указания своей
   *          длины
   */
  public SerializableSocketParserFactory(int bufferSize, boolean directBuffer,
      byte[] magicData, int lengthBytes)
  {
    super(bufferSize, directBuffer);
    this.magicData = magicData;
    this.lengthBytes = lengthBytes;
  }

  /**
   * Коструктор с дефолтным размером и запретом на использование буфера вне
   * процессора.
   * 
   * @param magicData Неизменчивая часть пакета
   * @param lengthBytes Сколько байтов потребуется объекту для указания своей
   *          длины
   */
  public SerializableSocketParserFactory(byte[] magicData, int lengthBytes)
  {
    this.magicData = magicData;
    this.lengthBytes = lengthBytes;
  }

  /**
   * Конструктор с отсутствием переопределенной магии и длиной данных, равной 4.
   * 
   * @param bufferSize Размер буфера, используемого парсером сообщений
   * @param directBuffer Использование буфера, находящегося вне памяти процессора
   */
  public SerializableSocketParserFactory(int bufferSize, boolean directBuffer)
  {
    // Defaults are no magic data and a 4-byte length field.
    this(bufferSize, directBuffer, new byte[0], 4);
  }

  /**
   * Конструктор с отсутствием переопределенной магии и длиной данных, равной 4.
   * Кроме того, размер буфера не переопределен, и внешний буфер не используется.
   */
  public SerializableSocketParserFactory()
  {
    // Also uses a 1024-byte heap buffer from the parent defaults.
    this(new byte[0], 4);
  }

  /**
   * Each parser gets its own new buffer from createBuffer().
   */
  @Override
  public SerializableSocketParser<RECEIVE, SEND> createParser()
  {
    return new SerializableSocketParser<RECEIVE, SEND>(createBuffer(),
        magicData, lengthBytes);
  }
}
