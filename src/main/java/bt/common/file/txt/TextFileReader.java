package bt.common.file.txt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text file line by line in the given encoding.
 */
public class TextFileReader {

	protected BufferedReader reader;

	/** The number of lines read so far. */
	protected long lineCounter = 0L;

	public TextFileReader(File file, String encoding) throws IOException {
		reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
	}

	/**
	 * Returns the next line, or null at the end of the file.
	 */
	public String readLine() throws IOException {
		String line = reader.readLine();
		if (line != null) {
			lineCounter++;
		}
		return line;
	}

	public void close() throws IOException {
		reader.close();
	}
}
