/*
 * Console formatter that also prints the padded thread id before the logger name.
 */
package bt.common.log.formatter;

public class ThreadIdConsoleFormatter extends ConsoleFormatter
{
	public ThreadIdConsoleFormatter()
	{
		super();
		
		logThreadId = true;
	}
}
