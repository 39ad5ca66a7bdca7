package bt.network.parser;

import bt.common.bytes.ByteUtils;
import bt.common.nio.BufferedWritableChannel;
import bt.network.client.TCPSocketItem;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.logging.Logger;

/**
 * Парсер, формирующий и принимающий пакеты, в которых поля имеют фиксированную
 * длину. Поля пакета:
 * 
 * <ul>
 * <li>Magic data. Опционально.</li>
 * <li>Длина данных</li>
 * <li>Данные</li>
 * </ul>
 * <p>
 * В частности, можно использовать такой формат для передачи сериализованных
 * объектов.
 */
public abstract class PackageSocketParser<RECEIVE, SEND>
    extends SocketParser<RECEIVE, SEND>
{

  private static Logger logger = Logger.getLogger("PackageSocketParser");

  /**
   * Ожидаемая константная часть пакета (magic data).
   */
  protected byte[] constantMagicData;

  /**
   * Длина magic data.
   */
  protected int magicDataLength;

  protected byte[] magicData;

  protected int magicDataIndex;

  /**
   * Количество байт, выделяемых на длину.
   */
  protected int lengthBytes;

  /**
   * Входной массив для длины данных.
   */
  protected final byte[] packageLengthInputArray;

  /**
   * Текущий индекс на заполнение длины данных.
   */
  protected int packageLengthIndex;

  /**
   * Выходной массив для длины данных.
   */
  protected final byte[] packageLengthOutputArray;

  /**
   * Буфер, в котором сохраняются полученные данные.
   */
  protected byte[] packageData;

  /**
   * Текущий индекс на заполнение данных.
   */
  protected int packageDataIndex;

  /**
   * Наибольшая допустимая длина данных пакета; при большей сокет закрывается.
   */
  protected int maxPackageLength = 16 * 1024 * 1024;

  /**
   * Конструктор.
   * 
   * @param readBuffer Буфер, используемый для получения данных
   * @param lengthBytes Количество байтов, выделяемых на указание длины в пакете
   */
  public PackageSocketParser(ByteBuffer readBuffer, int lengthBytes)
  {
    this(readBuffer, new byte[0], lengthBytes);
  }

  /**
   * Конструктор.
   * 
   * @param readBuffer Буфер, используемый для получения данных
   * @param magicData Константная часть пакета
   * @param lengthBytes Количество байтов, выделяемых на указание длины в пакете
   */
  public PackageSocketParser(ByteBuffer readBuffer, byte[] magicData,
      int lengthBytes)
  {
    super(readBuffer);
    this.constantMagicData = magicData;
    this.magicDataLength = magicData.length;
    this.magicData = new byte[magicDataLength];
    if (lengthBytes > 4)
      throw new IllegalArgumentException("Too many bytes. Maximum value is 4.");
    this.lengthBytes = lengthBytes;
    this.packageLengthInputArray = new byte[lengthBytes];
    this.packageLengthOutputArray = new byte[lengthBytes];
  }

  public void reset()
  {
    magicDataIndex = 0;
    packageLengthIndex = 0;
    packageData = null;
  }

  /**
   * Читает int из массива.
   *
   * @param array Массив, содержащий длину
   * @return Прочитанное значение
   */
  public final static int generateLength(byte[] array)
  {
    int length = array.length;
    int size = (array[0] & 0x000000FF);
    for (int i = 1; i < length; i++)
    {
      size <<= 8;
      size += (array[i] & 0x000000FF);
    }
    return size;
  }

  /**
   * Записывает значение в массив.
   *
   * @param length Значение
   * @param array Выходящий массив
   * @param offset Начальное смещение
   * @param lengthBytes Количество байт, выделяемое на длину
   */
  public final static void generateLengthArray(int length, byte[] array,
      int offset, int lengthBytes)
  {
    int bit = 8;
    offset = offset + lengthBytes - 1;
    array[offset] = ((byte) length);
    for (int i = 1; i < lengthBytes; i++)
    {
      array[offset - i] = ((byte) (length >>> bit));
      bit += 8;
    }
  }

  protected final int readDataToArray(byte[] array, int index,
      ByteBuffer readBuffer)
  {
    int length = array.length;
    int available = length - index;
    int bufferRemaining = readBuffer.remaining();
    int min = Math.min(available, bufferRemaining);
    readBuffer.get(array, index, min);
    return min;
  }

  protected final void parseObject(TCPSocketItem<RECEIVE, SEND> item,
      ByteBuffer readBuffer) throws Exception
  {

    // Читаем все сообщения в буфере.
    while (true)
    {
      if (packageData == null) // длина пакета еще не прочитана.
      {

        // считываем magic data, если надо.
        if (magicDataIndex != magicData.length)
        {
          magicDataIndex += readDataToArray(magicData, magicDataIndex,
              readBuffer);
          if (magicDataIndex != magicData.length)
            return;
          else
          {
            if (!Arrays.equals(magicData, constantMagicData))
            {
              item.close();
              logger.warning("Invalid magic data: " + ByteUtils.getHexaChars(magicData, true)
                + " instead of " + ByteUtils.getHexaChars(constantMagicData, true) + "! Socket closed!");
              return;
            }
          }
        }

        packageLengthIndex += readDataToArray(this.packageLengthInputArray,
            packageLengthIndex, readBuffer);
        if (packageLengthIndex != this.lengthBytes)
        { // массив все еще не полон
          return;
        }
        else
        {
          magicDataIndex = 0;// reset для следующей итерации.
          packageLengthIndex = 0;
          int length = generateLength(packageLengthInputArray);
          if (length < 0 || length > maxPackageLength)
          {
            item.close();
            logger.warning("Invalid package length: " + length + "! Socket closed!");
            return;
          }
          this.packageData = new byte[length];
          this.packageDataIndex = 0;
        }
      }

      // Время читать данные пакета.
      byte[] packageData = this.packageData;
      int expected = packageData.length - packageDataIndex;
      int available = Math.min(expected, readBuffer.remaining());
      int oldIndex = packageDataIndex;
      packageDataIndex += available;
      readBuffer.get(packageData, oldIndex, available);
      if (packageData.length == packageDataIndex)
      {
        // весь пакет прочитан.
        RECEIVE object = createObject(packageData);
        // сбрасываем буфер пакета.
        this.packageData = null;
        // generating message.
        item.notifyObjectReceived(object);
      }

      if (!readBuffer.hasRemaining())
        return;
    }
  }

  /**
   * Вызывается при получении очередного объекта.
   * 
   * @param packageData Полученный объект в виде массива байт
   * @return Обработанный массив
   * @throws Exception
   */
  protected abstract RECEIVE createObject(byte[] packageData) throws Exception;

  protected final void writeObjectWithoutFlush(
      BufferedWritableChannel bufferedWriteChannel, SEND object)
      throws Exception
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    writeObject(baos, object);
    byte[] packageData = baos.toByteArray();

    // выходной массив длины общий, поэтому запись синхронизирована.
    synchronized (this)
    {
      generateLengthArray(packageData.length, packageLengthOutputArray, 0,
          lengthBytes);

      bufferedWriteChannel.write(constantMagicData);
      bufferedWriteChannel.write(packageLengthOutputArray);
      bufferedWriteChannel.write(packageData);
    }
  }

  /**
   * Формирует массив байт, который будет отправлен.
   * 
   * @param baos Результирующий массив
   * @param object Сообщение для передачи
   * @throws Exception
   */
  public abstract void writeObject(ByteArrayOutputStream baos, SEND object)
      throws Exception;
}
