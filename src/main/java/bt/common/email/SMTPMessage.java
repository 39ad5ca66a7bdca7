/*
 * Holds the sender, recipients, reply-to address, subject, body, content type and attached files
 * of one outgoing email, plus an optional listener. SMTPSender reads these protected fields
 * directly and notifies the listener after its send attempt.
 */
package bt.common.email;

import java.io.File;
import java.util.Vector;

/**
 * Plain email object
 *
 */
public class SMTPMessage {

	protected String from;

	protected String to;

	protected String replyTo;

	protected String subject;

	protected String message;

	/**
	 * SMTPSender writes this value as the body part's Content-Type header.
	 */
	protected String contentType = "text/plain";

	protected Vector<File> files = new Vector<>();

	protected SMTPMessageListener listener;

	public SMTPMessage(String from, String to, String subject,
			String message, SMTPMessageListener listener) {
		// The reply-to address defaults to the sender address.
		this(from, to, from, subject, message, listener);
	}
	
	public SMTPMessage(String from, String to, String replyTo, 
			String subject,	String message, SMTPMessageListener listener) {
		
		this.from = from;
		this.to = to;
		this.replyTo = replyTo;
		this.subject = subject;
		this.message = message;
		this.listener = listener;
	}

	public void addFile(File file) {
		this.files.addElement(file);
	}

	public Vector<File> getFiles() {
		// Returns the live vector, so changes made through it alter what gets attached.
		return this.files;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("from: ").append(this.from).append(", ");
		sb.append("to: ").append(this.to).append(", ");
		sb.append("subject: ").append(this.subject);
		if (this.files.size() > 0) {
			sb.append(", ").append("files: ").append(this.files.toString());
		}
		return sb.toString();
	}
}
