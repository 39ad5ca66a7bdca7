package bt.zsolt.mouse.producer.file;

import bt.zsolt.mouse.producer.MouseEvent;

import java.io.IOException;
import java.io.Writer;

public class EventBlockWriter extends Writer {

	protected Writer writer;
	
	public EventBlockWriter(Writer writer) {
		super();
		this.writer = writer;
	}

	public void writeEventBlock(EventBlock eb) throws IOException {
		writeHeader(eb.getDate());
		for (MouseEvent e : eb.getEvents()) {
			writeEvent(e);
		}
	}
	
	public void writeHeader() throws IOException {
		writeHeader(EventBlock.getNowDate());
	}
	
	public void writeHeader(String date) throws IOException {
		writer.write("# ");
		writer.write(date);
		writer.write("\n");
		writer.flush();
	}
	
	public void writeEvent(MouseEvent e) throws IOException {
		writer.write(Long.toString(e.getMillis()));
		writer.write(" ");
		writer.write(Integer.toString(e.getDeltaX()));
		writer.write(" ");
		writer.write(Integer.toString(e.getDeltaY()));
		writer.write("\n");
		writer.flush();
	}
	
	@Override
	public void close() throws IOException {
		writer.close();
	}

	@Override
	public void flush() throws IOException {
		writer.flush();
	}

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException {
		writer.write(cbuf, off, len);
	}
}
