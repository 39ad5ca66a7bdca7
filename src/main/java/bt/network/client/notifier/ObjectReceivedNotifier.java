package bt.network.client.notifier;

import bt.network.client.TCPSocketItem;

/**
 * Класс уведомления о получении нового объекта.
 */
public class ObjectReceivedNotifier<RECEIVE, SEND>
    extends AbstractNotifier<RECEIVE, SEND>
{

  /**
   * The object is captured when the notifier is created; the notifier runs later and may be on
   * another thread.
   */
  protected RECEIVE object;

  /**
   * Конструктор.
   * 
   * @param item Сетевое соединение, инициировавшее событие
   * @param object Полученный объект
   */
  public ObjectReceivedNotifier(TCPSocketItem<RECEIVE, SEND> item,
      RECEIVE object)
  {
    super(item);
    this.object = object;
  }

  /**
   * The handler is looked up when the notifier runs, not when it is created.
   */
  protected void notifing() throws Exception
  {
    item.getObjectHandler().objectReceived(item, object);
  }
}
