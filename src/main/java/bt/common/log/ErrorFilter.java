/*
 * Drops log records whose attached exception is listed in errorfilter.txt, which is read once from
 * the classpath when the class loads. The two static lists are shared by every filter instance,
 * and isLoggable only reads them, so a record without an exception always passes.
 */
package bt.common.log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;
import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class ErrorFilter implements Filter {

	protected static Logger logger = Logger.getLogger("ErrorFilter");
	
	/**
	 * Holds raw, untrimmed lines that are compared verbatim with "className:message", so
	 * "java.io.IOException:Broken pipe" matches while a space after the colon would not.
	 */
	protected static Vector<String> filteredMessages = new Vector<String>();
	protected static Vector<String> filteredClasses = new Vector<String>();
	
	static {
		
		InputStream is = ClassLoader.getSystemResourceAsStream("errorfilter.txt");
		
		if (is == null) {
			logger.warning("Missing file in classpath: errorfilter.txt");
		} else {
			
			try {
				
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				
				// lines without ':' filter a whole exception class, others a "class:message" pair
				String line;
				while ((line = br.readLine()) != null) {
					int index = line.indexOf(":");
					String className = index == -1 ? line.trim() : line.substring(0, index).trim();
					// Blank lines and lines starting with ':' are skipped.
					if (className.length() == 0) {
						continue;
					} else if (index == -1) {
						filteredClasses.add(className);
					} else {
						filteredMessages.add(line);
					}
				}
				
				br.close();
				
			} catch (Exception e) {
				// A read failure keeps the entries read before it.
				logger.log(Level.SEVERE, e.getMessage(), e);
			}
			
		}
	}
	
	public boolean isLoggable(LogRecord r) {
		Throwable t = r.getThrown();
		
		if (t == null) {
			return true;
		}
		
		String className = t.getClass().getName();
		String message = t.getMessage();
		
		// Only the exact class name is checked; subclasses and causes are not.
		if (filteredClasses.contains(className)) {
			return false;
		}
		
		// A null message gives the key "class:null".
		if (filteredMessages.contains(className + ":" + message)) {
			return false;
		}
		return true;
	}

}
