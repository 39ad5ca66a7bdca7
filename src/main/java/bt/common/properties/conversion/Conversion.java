package bt.common.properties.conversion;

import bt.common.properties.ParameterableProperties;
import bt.common.properties.loader.PropertiesLoader;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Conversion of file formats
 * 
 */
public class Conversion {

	/**
	 * Conversion
	 * 
	 * @param inputFile -- input file name
	 * @param inputLoader -- individual input format loader (see specific loader under bt.common.properties.loader package)
	 * @param outputFile -- output file name
	 * @param outputLoader -- individual output format loader (see specific loader under bt.common.properties.loader package)
	 * @param groupSeparator -- group separator of hierarchical properties files (e.g.: grp1.grp2.key)
	 * @throws IOException
	 */
	public static void convert(String inputFile, PropertiesLoader inputLoader,
								String outputFile, PropertiesLoader outputLoader,
								String groupSeparator) throws IOException {		
		// The whole input is read here, before the output file is opened, so a failed read leaves
		// any existing output file untouched.
		ParameterableProperties props = new ParameterableProperties(groupSeparator, inputLoader, inputFile);
		FileOutputStream fos = new FileOutputStream(outputFile);
		// Switching to the output loader must come before store so the file is written in the
		// output format.
		props.setLoader(outputLoader);
		props.store(fos);		
		fos.close();		
	}		
	
}
