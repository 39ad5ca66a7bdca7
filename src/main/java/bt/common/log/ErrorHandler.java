/*
 * File log handler that can also mail each record it accepts. configure runs right after the
 * FileHandler constructor and reads sendEmail, smtp_from, smtp_to and smtp_subject from the
 * property file named by the LogManager property "<class name>.propertyFile". publish then formats
 * each loggable record and passes it to SMTPSender, with this handler as the listener that
 * receives messageSent or messageNotSent.
 */
package bt.common.log;

import bt.common.email.SMTPMessage;
import bt.common.email.SMTPMessageListener;
import bt.common.email.SMTPSender;
import bt.common.properties.ParameterableProperties;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class ErrorHandler extends FileHandler implements SMTPMessageListener
{
	protected boolean send_email = false;
	
	protected String smtp_from;
	
	protected String smtp_to;
	
	protected String smtp_subject;
	
	public ErrorHandler() throws IOException
	{
		super();
		
		configure();

	}

	private void configure()
	{
		LogManager manager = LogManager.getLogManager();
	      String cname = getClass().getName();
	      String propertyFile = manager.getProperty(cname + ".propertyFile");
	      
	      try
	      {
	    	  ParameterableProperties props = new ParameterableProperties("_", propertyFile);
	    	  
	    	  String send = props.getProperty("sendEmail");
	    	  
	    	  if (send != null)
	    	  {
	    		  // Any value other than "true", ignoring case, turns mailing off.
	    		  send_email = Boolean.parseBoolean(send);
	    	  }
	    	  
	    	  smtp_from = props.getProperty("smtp_from");
	    	  smtp_to = props.getProperty("smtp_to");
	    	  smtp_subject = props.getProperty("smtp_subject");
	      }
	      catch (Exception e)
	      {
	    	  // A failure is only printed, and fields not yet read keep their defaults, so mailing
	    	  // stays off unless sendEmail was already parsed.
	    	  e.printStackTrace();
	      }
	}

	public synchronized void publish(LogRecord record)
	{
		// The record always goes to the file first; mailing is added on top.
		super.publish(record);
		
		// what the sending itself logs is not mailed again
		if (isLoggable(record) && send_email && !"SMTPSender".equals(record.getLoggerName()) && !(Thread.currentThread() instanceof SMTPSender))
		{
			try
			{
				// The mail body uses the same formatter as the file.
				String message = getFormatter().format(record);
				
				SMTPSender.sendMessage(new SMTPMessage(smtp_from, smtp_to, smtp_subject, message, this));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}			

	}

	public void messageSent()
	{

	}

	public void messageNotSent(Exception e)
	{
		// Written with super.publish so a failed mail is recorded in the file without starting
		// another mail.
		LogRecord newRecord = new LogRecord(Level.SEVERE, e.getMessage());
		
		super.publish(newRecord);
	}
	
	public static void main(String[] args)
	{
		// Mailing happens only if this handler is attached to this logger or the root logger by
		// the logging configuration.
		Logger l = Logger.getLogger("errorhandler");
		l.log(Level.INFO, "NEM HIBA");
		l.log(Level.SEVERE, "HIBA", new Exception("HIBA"));
		
		SMTPSender.waitForSending();
	}
}
