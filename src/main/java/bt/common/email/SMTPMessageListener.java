/*
 * SMTPSender calls these on its worker thread after each send attempt.
 */
package bt.common.email;

/**
 * EventListener for SMTPMessage
 *
 */
public interface SMTPMessageListener {
	public void messageSent();
	public void messageNotSent(Exception e);
}
