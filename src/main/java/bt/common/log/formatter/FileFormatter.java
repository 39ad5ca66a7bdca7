/*
 * Turns a record into text: optional date, level character, optional thread id, logger name padded
 * to 30 columns, then the message. The stack traces of the thrown exception and of every cause
 * follow, one line each, all starting with 'E'. Subclasses only switch logDate and logThreadId in
 * their constructors.
 */
package bt.common.log.formatter;

import bt.common.concurrency.ThreadIdentifier;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class FileFormatter extends Formatter
{

	public static char getLevelChar(Level level)
	{
		// Compares by identity, so FINE, CONFIG or custom levels all map to '.'.
		if (level == Level.SEVERE)
		{
			return 'E';
		}
		else if (level == Level.WARNING)
		{
			return 'W';
		}
		else if (level == Level.INFO)
		{
			return 'i';
		}
		else
		{
			return '.';
		}
	}

	public static final String EOL = "\r\n";
	
	protected boolean logDate = true;
	
	protected boolean logThreadId = false;
	
	public String format(LogRecord record)
	{
		StringBuilder sb = new StringBuilder(1000);

		if (logDate)
		{
			sb.append(getDate(record.getMillis()));
			sb.append(" ");
		}
		
		sb.append(getLevelChar(record.getLevel()));

		sb.append(" ");

		if (logThreadId)
		{
			int idlength = 30;
			StringBuffer id = new StringBuffer(idlength);
			
			id.append(ThreadIdentifier.getThreadId("-"));
			
			// Padding only; longer ids are kept whole and shift the later columns.
			while (id.length() < idlength)
			{
				id.append(" ");
			}
			
			sb.append(id);
			
			sb.append(" ");
		}
		
		int length = 30;
		StringBuilder name = new StringBuilder(length);
		
		name.append(record.getLoggerName());
		
		while (name.length() < length)
		{
			name.append(" ");
		}
		
		sb.append(name);

		sb.append(" ");
		
		// The raw message; parameters and resource bundles are not applied.
		sb.append(record.getMessage());

		// stack trace

		Throwable t = record.getThrown();
		
		if (t != null)
		{
			// For an IOException caused by another exception this gives a bare "E" line,
			// "E\tjava.io.IOException: msg", one "E\t\t" line per frame, another "E", then the
			// same block for the cause.
			sb.append(EOL).append(getLevelChar(Level.SEVERE));

			while (t != null)
			{
				sb.append(EOL).append(getLevelChar(Level.SEVERE));
				sb.append("\t").append(t.getClass().getName()).append(": ").append(t.getMessage());

				for (StackTraceElement ste : t.getStackTrace())
				{
					sb.append(EOL).append(getLevelChar(Level.SEVERE)).append("\t\t").append(ste.toString());
				}
				
				sb.append(EOL).append(getLevelChar(Level.SEVERE));
				
				t = t.getCause();
			}
		}
		
		sb.append(EOL);
		
		return sb.toString();
	}

	/**
	 * SimpleDateFormat is not thread-safe, so this shared instance is used only under its own lock
	 * in getDate.
	 */
	private static SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd-HH:mm:ss");
	
	public String getDate(long millis)
	{
		synchronized (formatter)
		{
			return formatter.format(new Date(millis));
		}
	}
}
