/*
 * Properties loaded from a file that is remembered, so reload can read it again, re-running the
 * loader and parameter evaluation.
 */
package bt.common.properties;

import bt.common.properties.loader.PropertiesLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ReloadableProperties extends ParameterableProperties {
	private static final long serialVersionUID = -1542354129391234779L;
	
	/**
	 * Set after the super constructor's first load; reload reads this same file.
	 */
	protected File file;
	
	public ReloadableProperties(String groupSeparator, File file) throws IOException { 
		super(groupSeparator, file);
		this.file = file;
	}

	public ReloadableProperties(String groupSeparator, String fileName) throws IOException { 
		this(groupSeparator, new File(fileName));
	}

	public ReloadableProperties(String groupSeparator, PropertiesLoader loader, String fileName)
			throws IOException {
		this(groupSeparator, loader, new File(fileName));
	}

	public ReloadableProperties(String groupSeparator, PropertiesLoader loader, File file)
			throws IOException {
		super(groupSeparator, loader, file);
		this.file = file;
	}
	
	public void reload() throws IOException {
		// A fresh raw map before loading keeps keys deleted from the file from surviving; load
		// then rebuilds the evaluated values from it.
		this.origProperties = new Properties();
		FileInputStream fis = new FileInputStream(this.file);
		load(fis);
		fis.close();
	}
}
