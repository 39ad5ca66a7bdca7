package bt.common.plugin;

/**
 * Describes a plug-in named in a plug-in config.
 */
public class PluginDescription
{
	protected String className;

	public PluginDescription(String className)
	{
		this.className = className;
	}

	public String getClassName()
	{
		return className;
	}
}
