package bt.network.client.notifier;

import bt.network.client.TCPSocketItem;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Класс уведомления о различных сетевых событиях.
 */
public abstract class AbstractNotifier<RECEIVE, SEND>
    implements Runnable
{

  /**
   * One logger is shared by every notifier type, so failures from all handlers end up in the same
   * log.
   */
  protected static Logger logger =
      Logger.getLogger("network.tcp.client.notifier");

  protected TCPSocketItem<RECEIVE, SEND> item;

  /**
   * Конструктор.
   * 
   * @param item Сетевое соединение, инициировавшее событие
   */
  protected AbstractNotifier(TCPSocketItem<RECEIVE, SEND> item)
  {
    this.item = item;
  }

  /**
   * Вызов события.
   * 
   * @throws Exception
   */
  protected abstract void notifing() throws Exception;

  /**
   * Catches Throwable so that a failing handler is only logged and never propagates out of the
   * thread or executor running this task.
   */
  public void run()
  {
    try
    {
      notifing();
    }
    catch (Throwable t)
    {
      logger.log(Level.SEVERE, t.getMessage(), t);
    }
  }
}
