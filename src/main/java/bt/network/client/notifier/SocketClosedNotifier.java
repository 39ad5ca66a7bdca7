package bt.network.client.notifier;

import bt.network.client.TCPSocketItem;

/**
 * Класс уведомления о закрытии соединения.
 */
public class SocketClosedNotifier<RECEIVE, SEND>
    extends AbstractNotifier<RECEIVE, SEND>
{

  /**
   * Конструктор.
   * 
   * @param item Сетевое соединение, инициировавшее событие
   */
  public SocketClosedNotifier(TCPSocketItem<RECEIVE, SEND> item)
  {
    super(item);
  }

  /**
   * The handler is fetched at run time, so it is the handler set when the notifier runs.
   */
  protected void notifing() throws Exception
  {
    item.getObjectHandler().socketClosed(item);
  }
}
