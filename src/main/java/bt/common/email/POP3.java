/*
 * Fetches every message in a POP3 INBOX read-only and returns detached MIME copies, closing the
 * folder if it is open and always closing its store; main runs it once with fixed arguments.
 */
package bt.common.email;

import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.URLName;
import javax.mail.internet.MimeMessage;

public class POP3 {

	public static Message[] receiveMessages(String serverAddress, String user, String passwd)
			 throws Exception {

		Properties props = System.getProperties();
		Session session = Session.getDefaultInstance(props, null);
		
		// Port -1 selects the protocol's default port.
		URLName urlName = new URLName("pop3", serverAddress, -1, "INBOX", user, passwd);
		Folder folder = session.getFolder(urlName);
		try {
			folder.open(Folder.READ_ONLY);

			Message[] messages = folder.getMessages();
			// copies that stay readable after the folder is closed
			for (int i = 0; i < messages.length; i++) {
				messages[i] = new MimeMessage((MimeMessage) messages[i]);
			}
			return messages;
		} finally {
			if (folder.isOpen()) {
				// False means nothing is expunged on close.
				folder.close(false);
			}
			// Runs even when opening fails, so the connection is released.
			folder.getStore().close();
		}
	}

	public static void main(String[] args) throws Exception {

		receiveMessages("mail.example", "USERNAME", "PASSWORD");
	}
}
