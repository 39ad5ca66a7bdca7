/*
 * Console variant of FileFormatter that leaves out the timestamp, so each line starts with the
 * level character.
 */
package bt.common.log.formatter;

public class ConsoleFormatter extends FileFormatter
{
	public ConsoleFormatter()
	{
		super();
		
		logDate = false;
	}
}
