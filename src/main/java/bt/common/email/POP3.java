/*
 * Opens the INBOX folder of a POP3 server read-only through JavaMail and returns all its messages,
 * leaving the folder open for the caller.
 */
package bt.common.email;

import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.URLName;

public class POP3 {

	public static Message[] receiveMessages(String serverAddress, String user, String passwd)
			 throws Exception {

		Properties props = System.getProperties();
		Session session = Session.getDefaultInstance(props, null);
		
		// Port -1 makes JavaMail use the protocol's default port.
		URLName urlName = new URLName("pop3", serverAddress, -1, "INBOX", user, passwd);
		Folder folder = session.getFolder(urlName);
		folder.open(Folder.READ_ONLY);

		Message[] messages = folder.getMessages();
		return messages;
	}

	public static void main(String[] args) throws Exception {

		receiveMessages("mail.example", "USERNAME", "PASSWORD");
	}
}
