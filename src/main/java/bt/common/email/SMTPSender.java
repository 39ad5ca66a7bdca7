/*
 * Sends queued emails on one daemon thread, using plain SMTP, or SMTPS with a login when a
 * username is set. The static sendMessage lazily builds a shared instance from smtp.properties on
 * the classpath and appends the message to its queue. run polls the queue, sends the head message,
 * reports the result to its listener and only then removes it. waitForSending polls until the
 * queue is empty, so it returns after the last attempt has finished, not just once the message has
 * been taken.
 */
package bt.common.email;

import bt.common.properties.ParameterableProperties;

import com.sun.mail.smtp.SMTPSSLTransport;

import java.io.File;
import java.io.InputStream;
import java.util.Date;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

/**
 * Sending e-mails with SMTP protocol,
 * where the server config is in "smtp.properties"
 */
public class SMTPSender extends Thread {
	
	public static final String PROPERTY_FILE_NAME = "smtp.properties"; 

	protected static Logger logger = Logger.getLogger("SMTPSender");

	protected static SMTPSender instance = null;

	/**
	 * Returns early once the instance exists, so the properties are read only on the first send.
	 * Host and port are required, while username and password default to empty, which turns off
	 * authentication.
	 */
	private static void createInstance() throws Exception {
		if (instance != null) {
			return;
		}
		
		ParameterableProperties properties = new ParameterableProperties("_");
		InputStream is = ClassLoader.getSystemResourceAsStream(PROPERTY_FILE_NAME);
		if (is == null) { 
			throw new RuntimeException("No such resource in classpath: " + PROPERTY_FILE_NAME);
		}
		properties.load( is );
		String server = properties.getSpecifiedProperty("host");
		String port = properties.getSpecifiedProperty("port");
		String username = properties.getOptionalProperty("username", "");
		String password = properties.getOptionalProperty("password", "");
		
		instance = new SMTPSender(server, port, username, password);
		is.close();
	}
	

	/**
	 * Static wrap for the constructor.
	 * Sending server is got from "smtp.properties" on the classpath.
	 */
	public static void sendMessage( SMTPMessage message) throws Exception {
		createInstance();
		instance.addMessageToQueue(message);
	}

	/**
	 * Waits until the queue becomes empty. (Finish sendings)
	 */
	public static void waitForSending() {
		if (instance == null) return;
		
		try {
			// Polls every 10 ms. Because run removes a message only after its attempt ends, an
			// empty queue means every attempt is done. An interrupt ends the wait early with a
			// warning.
			while (instance.queue.size() > 0) 
				Thread.sleep( 10 );
		} catch (InterruptedException e) {
			logger.log(Level.WARNING, e.getMessage(), e);
		}
	}

	protected final String server;
	protected final String port;
	protected final String username;
	protected final String password;
	
	/**
	 * Shared between caller threads and the worker; addMessageToQueue and run touch it inside
	 * synchronized (queue).
	 */
	protected LinkedList<SMTPMessage> queue = new LinkedList<>();

	/**
	 * If "username" is set, the client send an authenticated email
	 */
	public SMTPSender(String server) {
		// Uses default port 25 and an empty username, so messages go out over plain SMTP without a
		// login.
		this(server, "25");
	}
	
	public SMTPSender(String server, String port) {
		this(server, port, "", "");
	}
	
	public SMTPSender(String server, String port, String username, String password) {
		super("SMTPSender");
		this.server = server;
		this.port = port;
		this.username = username;
		this.password = password;
		// The thread is a daemon, so the JVM may exit with messages still queued. Each new
		// instance starts polling as soon as it is constructed.
		setDaemon( true );
		start();
	}
	
	public boolean needAuth() {
		// Authentication depends only on a non-empty username; the password is not checked.
		if (this.username.length() > 0)
			return true;
		return false;
	}
	
	protected void addMessageToQueue( SMTPMessage message) {
		logger.log(Level.INFO, "Try to send email: " + message);
		synchronized (queue) { queue.add( message ); }
	}

	/**
	 * Checks the queue and tries to send every message in it.
	 */
	@Override
	public void run() {
		logger.log(Level.INFO, "SMTPSender started");
		while (true) {
			boolean empty;
			// Emptiness is checked under the lock, but the sleep happens outside it, so callers
			// can still enqueue. A message added to an idle queue may wait up to 10 s before it is
			// sent.
			synchronized (queue) { empty = queue.isEmpty(); }
			if (empty) {
				try {
					Thread.sleep( 10000 );
				} catch (InterruptedException e) {
					logger.log(Level.WARNING, e.getMessage(), e);
				}
				continue;
			}
			// send first message
			SMTPMessage message;
			// The head message is read but not removed, so waitForSending keeps waiting until its
			// attempt ends.
			synchronized (queue) { message = queue.getFirst(); }
			SMTPMessageListener listener = message.listener;
			try {
				send(message);
				logger.log(Level.INFO, "E-mail is sent");
				if (listener != null) {
					listener.messageSent();
				}
			} catch (Exception e) {
				// Any exception from building or sending the message goes to messageNotSent; with
				// no listener, it is logged with its stack trace.
				logger.log(Level.INFO, "E-mail is not sent: " + e.getMessage());
				
				if (listener != null) {
					listener.messageNotSent( e );
				} else {
					logger.log(Level.WARNING, e.getMessage(), e);
				}
			} finally {
				// Removal in finally means a failed message is dropped rather than retried, and
				// the queue moves on.
				synchronized (queue) { queue.removeFirst(); }
			}
		}
	}
		
	/**
	 * Builds the MIME message from simple information and sends it.
	 */
	private void send(SMTPMessage message) throws Exception {
		logger.info("Sending...");

		// set server
		Properties props = System.getProperties();
		boolean doAuth = needAuth();
		if (doAuth) {
			props.put("mail.smtps.host", this.server);
			props.put("mail.smtps.port", this.port);
			props.put("mail.transport.protocol", "smtps");
			props.put("mail.smtps.auth", "true");
		} else {
			props.put("mail.smtp.host", this.server);
			props.put("mail.smtp.port", this.port);
			props.put("mail.transport.protocol", "smtp");
		}
		
		Session session = Session.getInstance(props);

		// set data
	    Message msg = new MimeMessage(session);
	    msg.setFrom(new InternetAddress(message.from));
	    // Accepts a comma-separated recipient list and parses it non-strictly.
	    msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(message.to, false));
	    msg.setReplyTo(InternetAddress.parse(message.replyTo, false));
	    msg.setSentDate(new Date());
	    msg.setSubject(message.subject);
	  
	    // message
	    MimeBodyPart textPart = new MimeBodyPart();
	    textPart.setContent(message.message, "text/plain");
	    // Setting the header after setContent replaces text/plain with the message's contentType,
	    // MIME-encoded if it contains non-ASCII characters.
	    textPart.setHeader("Content-Type", MimeUtility.encodeText(message.contentType));

        Multipart mp = new MimeMultipart();
	    mp.addBodyPart(textPart);
	    
	    // attachments
	    Vector<File> files = message.files;
	    // Each file becomes its own body part named after the file, and its bytes are read from
	    // disk when the message is written out.
	    for (File file : files) {
	    	MimeBodyPart filePart = new MimeBodyPart();
	    	DataSource ds = new FileDataSource(file);
    		filePart.setDataHandler(new DataHandler(ds));
   			filePart.setFileName(file.getName());
   			mp.addBodyPart(filePart);
	    }
	    
	    msg.setContent(mp);

	    if (doAuth) {
			// The explicit connect passes the credentials, whereas Transport.send in the other
			// branch connects using only the session properties.
			SMTPSSLTransport transport = (SMTPSSLTransport) session.getTransport("smtps");
			transport.connect(this.server, this.username, this.password);
			transport.sendMessage(msg, msg.getAllRecipients());
			transport.close();
		} else {
			Transport.send(msg);
		}
	}

	/**
	 * Queues one message with an attachment, then blocks until its send attempt has finished.
	 */
	public static void main(String[] args) throws Exception {
		File f = new File ("c:\\eureka2.pdf");
		SMTPMessage message = new SMTPMessage("sender", "recipient@mail.example", "File", "The file is attached", 
				new SMTPMessageListener() {
			@Override
			public void messageSent() {
				System.out.println("Message is sent");				
			}
			@Override
			public void messageNotSent( Exception e ) {
				e.printStackTrace();
			}
		});
		message.addFile(f);
		sendMessage(message);

		waitForSending();

	}
}
