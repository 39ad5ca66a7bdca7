package bt.common.file.txt;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Writes a text file line by line in the given encoding.
 */
public class TextFileWriter {

	protected BufferedWriter writer;

	public TextFileWriter(File file, String encoding) throws IOException {
		writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), encoding));
	}

	public void writeLine(String line) throws IOException {
		writer.write(line);
		writer.newLine();
	}

	public void close() throws IOException {
		writer.close();
	}
}
