package bt.common.properties.loader;

import bt.common.properties.FileMetaData;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Loads and stores the standard .properties format, keeping the order of the keys
 * and the other lines (comments, blank lines) of the file.
 */
public class OriginalLoader implements PropertiesLoader {

	protected static final String ENCODING = "ISO-8859-1";

	public FileMetaData load(Properties props, InputStream in, String groupSeparator) throws IOException {
		FileMetaData metadata = new FileMetaData();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, ENCODING));
		String line;
		while ((line = reader.readLine()) != null) {
			String trimmed = line.trim();
			if (trimmed.length() == 0 || trimmed.startsWith("#") || trimmed.startsWith("!")) {
				metadata.addLineElement(line);
				continue;
			}
			// a logical line goes on while it ends with an odd number of backslashes
			StringBuilder logical = new StringBuilder(line);
			while (endsWithContinuation(logical) && (line = reader.readLine()) != null) {
				logical.append('\n').append(line);
			}
			Properties p = new Properties();
			p.load(new StringReader(logical.toString()));
			for (String key : p.stringPropertyNames()) {
				props.setProperty(key, p.getProperty(key));
				metadata.addKeyElement(key);
			}
		}
		return metadata;
	}

	protected static boolean endsWithContinuation(CharSequence s) {
		int n = 0;
		for (int i = s.length() - 1; i >= 0 && s.charAt(i) == '\\'; --i) {
			n++;
		}
		return n % 2 == 1;
	}

	public void store(Properties props, FileMetaData metadata, OutputStream out, String groupSeparator) throws IOException {
		Writer writer = new OutputStreamWriter(out, ENCODING);
		Set<String> written = new HashSet<String>();
		if (metadata != null) {
			for (int i = 0; i < metadata.getNumberOfElements(); ++i) {
				String element = metadata.getElement(i);
				if (!metadata.isKeyElement(element)) {
					writer.write(element + "\n");
				} else if (props.containsKey(element) && !written.contains(element)) {
					writeProperty(writer, element, props.getProperty(element));
					written.add(element);
				}
			}
		}
		for (String key : props.stringPropertyNames()) {
			if (!written.contains(key)) {
				writeProperty(writer, key, props.getProperty(key));
			}
		}
		writer.flush();
	}

	/**
	 * Writes one key=value line, escaped as Properties.store escapes it.
	 */
	protected void writeProperty(Writer writer, String key, String value) throws IOException {
		Properties p = new Properties();
		p.setProperty(key, value);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		p.store(bytes, null);
		for (String line : bytes.toString(ENCODING).split("\r?\n")) {
			if (!line.startsWith("#")) {
				writer.write(line + "\n");
			}
		}
	}
}
