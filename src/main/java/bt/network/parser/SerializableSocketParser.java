package bt.network.parser;

import bt.common.io.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * Класс парсера, который в качестве передаваемых объектов использует
 * сериализуемые объекты. Структура пакета объектов:
 * 
 * <ul>
 * <li>Magic data. Опционально.</li>
 * <li>Длина данных - фиксированной длины</li>
 * <li>Сериализуемые данные</li>
 * </ul>
 */
public class SerializableSocketParser<RECEIVE extends Serializable, SEND extends Serializable>
    extends PackageSocketParser<RECEIVE, SEND>
{

  /**
   * Из сети принимаются только классы JDK (java.base) и этого проекта.
   */
  protected static final ObjectInputFilter CLASS_FILTER = ObjectInputFilter.Config
      .createFilter("java.base/*;bt.**;!*");

  public SerializableSocketParser(ByteBuffer readBuffer, int length)
  {
    super(readBuffer, length);
  }

  public SerializableSocketParser(ByteBuffer readBuffer, byte[] magicData,
      int length)
  {
    super(readBuffer, magicData, length);
  }

  protected RECEIVE createObject(byte[] packageData) throws Exception
  {
    return (RECEIVE) IOUtils.getObjectFromBytes(packageData, CLASS_FILTER);
  }

  public void writeObject(ByteArrayOutputStream baos, SEND object)
      throws Exception
  {
    // поток для записи байт сериализованного объекта.
    ObjectOutputStream oos = new ObjectOutputStream(baos);
    oos.writeObject(object);
    oos.close();
  }
}
