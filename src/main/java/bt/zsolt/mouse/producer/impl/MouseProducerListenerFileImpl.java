package bt.zsolt.mouse.producer.impl;

import bt.zsolt.mouse.producer.MouseEvent;
import bt.zsolt.mouse.producer.MouseProducerListener;
import bt.zsolt.mouse.producer.file.EventBlockWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class MouseProducerListenerFileImpl implements MouseProducerListener {

	protected EventBlockWriter writer;

	public MouseProducerListenerFileImpl(File outputFile) throws IOException {
		writer = new EventBlockWriter(new FileWriter(outputFile, true));
	}

	public void producingStarted() {
		try {
			writer.writeHeader();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void producingStopped() {
	}

	public void producingError(Throwable t) {
	}
	
	public void newEvent(MouseEvent e) {
		processEvent(e);
	}
	
	public void newEvents(List<MouseEvent> events) {
		for (MouseEvent e : events) {
			processEvent(e);
		}
	}

	protected void processEvent(MouseEvent e) {
		try {
			writer.writeEvent(e);
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
	}
}
