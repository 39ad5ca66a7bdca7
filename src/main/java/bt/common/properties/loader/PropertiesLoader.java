/*
 * Contract for reading properties from a stream into a Properties object and writing them back,
 * using a group separator and the file metadata that a load returns.
 */
package bt.common.properties.loader;

import bt.common.properties.FileMetaData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public interface PropertiesLoader {

	public  FileMetaData load(Properties props, InputStream in, String groupSeparator) throws IOException ;

	public void store(Properties props, FileMetaData metadata, OutputStream out, String groupSeparator) throws IOException ;	
}
