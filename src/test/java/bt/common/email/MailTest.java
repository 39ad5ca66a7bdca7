package bt.common.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import bt.common.log.ErrorHandler;

public class MailTest
{
	@Rule
	public GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP_POP3);

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void sentMailWithAttachmentArrives() throws Exception
	{
		File attachment = tmp.newFile("eureka2.pdf");
		Files.write(attachment.toPath(), "%PDF-1.4".getBytes());
		CompletableFuture<Boolean> sent = new CompletableFuture<Boolean>();
		SMTPMessage message = new SMTPMessage("sender@localhost", "recipient@mail.example", "File", "The file is attached", new SMTPMessageListener() {
			public void messageSent()
			{
				sent.complete(true);
			}

			public void messageNotSent(Exception e)
			{
				sent.completeExceptionally(e);
			}
		});
		message.addFile(attachment);
		SMTPSender.sendMessage(message);
		assertTrue(sent.get(30, TimeUnit.SECONDS));
		MimeMessage received = greenMail.getReceivedMessages()[0];
		assertEquals("File", received.getSubject());
		assertEquals("eureka2.pdf", ((Multipart) received.getContent()).getBodyPart(1).getFileName());
	}

	@Test
	public void refusedSendReachesTheListener() throws Exception
	{
		CompletableFuture<Exception> notSent = new CompletableFuture<Exception>();
		new SMTPSender("127.0.0.1", "1").addMessageToQueue(new SMTPMessage("a@localhost", "b@localhost", "x", "y", new SMTPMessageListener() {
			public void messageSent()
			{
				notSent.complete(null);
			}

			public void messageNotSent(Exception e)
			{
				notSent.complete(e);
			}
		}));
		assertNotNull(notSent.get(30, TimeUnit.SECONDS));
	}

	@Test
	public void pop3ReadsTheMailbox() throws Exception
	{
		System.setProperty("mail.pop3.port", Integer.toString(ServerSetupTest.POP3.getPort()));
		GreenMailUser user = greenMail.setUser("test@localhost", "test", "pass");
		for (String subject : new String[] { "first", "second" }) {
			MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
			message.setFrom("a@localhost");
			message.setRecipients(Message.RecipientType.TO, "test@localhost");
			message.setSubject(subject);
			message.setText(subject);
			user.deliver(message);
		}
		Message[] messages = POP3.receiveMessages("127.0.0.1", "test", "pass");
		assertEquals(2, messages.length);
		assertEquals("first", messages[0].getSubject());
		assertEquals("second", messages[1].getSubject());
		assertEquals("first", messages[0].getContent().toString().trim());
		// the folder and its connection are closed
		assertTrue(messages[0].getFolder() == null || !messages[0].getFolder().isOpen());
	}

	@Test
	public void errorHandlerMailsAWarningWithoutMailingItsOwnSending() throws Exception
	{
		File settings = tmp.newFile("errorhandler.properties");
		Files.write(settings.toPath(), "sendEmail=true\nsmtp_from=app@localhost\nsmtp_to=admin@localhost\nsmtp_subject=Error report\n".getBytes());
		String config = "bt.common.log.ErrorHandler.propertyFile=" + settings.getPath().replace("\\", "/") + "\n"
				+ "bt.common.log.ErrorHandler.pattern=" + new File(tmp.getRoot(), "error%u.log").getPath().replace("\\", "/") + "\n";
		LogManager.getLogManager().readConfiguration(new ByteArrayInputStream(config.getBytes()));
		ErrorHandler handler = new ErrorHandler();
		handler.setLevel(Level.ALL);
		Logger root = Logger.getLogger("");
		root.addHandler(handler);
		try {
			Logger.getLogger("errorhandler").log(Level.WARNING, "HIBA");
			assertTrue(greenMail.waitForIncomingEmail(30000, 1));
			assertEquals("Error report", greenMail.getReceivedMessages()[0].getSubject());
			assertTrue(GreenMailUtil.getBody(greenMail.getReceivedMessages()[0]).contains("HIBA"));
		} finally {
			root.removeHandler(handler);
			handler.close();
			LogManager.getLogManager().readConfiguration();
		}
	}
}
