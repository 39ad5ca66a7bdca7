/*
 * Loads plugins from one directory. The constructor checks the directory and lists its .xml and
 * .jar files through accept. Each .xml file, and each jar's root plugins.xml, gives "plugin"
 * elements whose class attribute names a class to load. Each jar is added to one shared
 * FSClassLoader, and once every file has been read, each named class is instantiated and kept.
 * getPlugins returns the kept instances of a requested type together with any ServiceLoader
 * services found through the same loader.
 */
package bt.common.plugin;

import bt.common.classloader.FSClassLoader;
import bt.common.file.jar.JarReader;
import bt.common.file.xml.XMLReader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.util.LinkedList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.logging.Logger;

import org.w3c.dom.Node;

public class PluginManager implements FilenameFilter
{
	protected static Logger logger = Logger.getLogger("PluginManager");
	
	protected File directory;
	
	protected FSClassLoader classLoader;
	
	protected List<PluginDescription> pluginDescriptions = new LinkedList<PluginDescription>();
	
	protected List<Object> plugins = new LinkedList<Object>();
	
	public PluginManager(File directory) throws Exception
	{
		this.directory = directory;
		
		if (! directory.exists())
		{
			throw new IllegalArgumentException("Not exists: " + directory.getAbsolutePath());
		}
		else if (! directory.isDirectory())
		{
			throw new IllegalArgumentException("Not a directory: " + directory.getAbsolutePath());
		}
		
		classLoader = new FSClassLoader();
		
		// A null result, for example from an unreadable directory, leaves no plugins.
		File[] files = directory.listFiles(this);
		
		if (files != null)
		{
			for (File file : files)
			{
				if (file.getName().endsWith(".xml"))
				{
					logger.info("Parse: " + file.getName());
					
					XMLReader xml = new XMLReader(file);
					
					pluginDescriptions.addAll(parseConfig(xml));
					
					xml.close();
				}
				else if (file.getName().endsWith(".jar"))
				{
					// Jars are added to the loader before any class is loaded, so a class named in
					// any description file can come from any jar in the directory, whatever the
					// listing order.
					classLoader.addJar(file);
					
					String configFileName = "plugins.xml";
					
					JarReader jar = new JarReader(file);
					
					if (jar.existsFile(configFileName))
					{
						logger.info("Parse: " + file.getName() + " > " + configFileName);
						
						byte[] content = jar.getFileContent(configFileName);
						
						ByteArrayInputStream bais = new ByteArrayInputStream(content);
						
						XMLReader xml = new XMLReader(bais);
						
						pluginDescriptions.addAll(parseConfig(xml));
						
						xml.close();
					}

					jar.close();
				}
			}
		}
		
		// Each description gives a new instance through a no-argument constructor. A class named
		// twice gets two instances, and any failure aborts the whole constructor.
		for (PluginDescription description : pluginDescriptions)
		{
			Class<?> c = classLoader.loadClass(description.getClassName());
			
			Object o = c.getDeclaredConstructor().newInstance();
			
			logger.info("Plugin loaded: " + o);
			
			plugins.add(o);
		}
	}
	
	protected List<PluginDescription> parseConfig(XMLReader xml)
	{
		List<PluginDescription> descriptions = new LinkedList<PluginDescription>();
		
		List<Node> nodes = xml.getSubNodes(xml.getRoot(), "plugin");
		
		for (Node n : nodes)
		{
			// A "plugin" element without a class attribute is handed to XMLReader's
			// mandatory-attribute check.
			String className = xml.getMandatoryAttributeValue(n, "class");
			
			descriptions.add(new PluginDescription(className));
		}
		
		return descriptions;
	}
	
	public <T> List<T> getPlugins(Class<T> c)
	{
		List<T> list = new LinkedList<T>();
		
		for (Object o : plugins)
		{
			if (c.isInstance(o))
			{
				list.add(c.cast(o));
			}
		}
		
		// Services registered under META-INF/services in the jars are added too. A class that is
		// both described and registered appears twice.
		ServiceLoader<T> services = ServiceLoader.load(c, classLoader);
		
		for (T service : services)
		{
			list.add(service);
		}
		
		return list;
	}
	
	public boolean accept(File dir, String name)
	{
		if ((! name.endsWith(".xml")) && (! name.endsWith(".jar")))
		{
			return false;
		}
		
		return true;
	}
	
	public static void main(String[] args) throws Exception
	{
		// Prints the described instances that are Strings, plus any String services.
		System.out.println(new PluginManager(new File(".")).getPlugins(String.class));
	}
}
