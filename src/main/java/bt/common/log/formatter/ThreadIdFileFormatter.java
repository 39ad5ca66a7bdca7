/*
 * File formatter that adds a padded thread id column after the level character.
 */
package bt.common.log.formatter;

public class ThreadIdFileFormatter extends FileFormatter
{
	public ThreadIdFileFormatter()
	{
		super();
		
		logThreadId = true;
	}
}
