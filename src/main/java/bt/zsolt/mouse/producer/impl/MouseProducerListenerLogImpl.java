package bt.zsolt.mouse.producer.impl;

import bt.zsolt.mouse.producer.MouseEvent;
import bt.zsolt.mouse.producer.MouseProducerListener;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MouseProducerListenerLogImpl implements MouseProducerListener {

	protected Logger logger;
	
	public MouseProducerListenerLogImpl(Logger logger) {
		super();
		this.logger = logger;
	}

	public void producingStarted() {
		logger.info("Producing started");
	}

	public void producingStopped() {
		logger.info("Producing stopped");
	}

	public void producingError(Throwable t) {
		logger.log(Level.SEVERE, t.getMessage(), t);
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
		logger.info("DX=" + e.getDeltaX() + ", DY=" + e.getDeltaY());
	}
	
}
