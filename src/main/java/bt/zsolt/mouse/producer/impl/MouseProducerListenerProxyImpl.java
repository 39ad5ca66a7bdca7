package bt.zsolt.mouse.producer.impl;

import bt.zsolt.mouse.producer.MouseEvent;
import bt.zsolt.mouse.producer.MouseProducerListener;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MouseProducerListenerProxyImpl implements MouseProducerListener, Runnable {

	protected static Logger logger = Logger.getLogger("MouseProducerListenerProxyImpl");
	
	protected boolean produce = false;
	protected ExecutorService executor;
	protected long sleepTime;
	
	protected List<MouseProducerListener> listeners = new LinkedList<MouseProducerListener>();
	protected LinkedList<MouseEvent> unprocessedEvents = new LinkedList<MouseEvent>();
	
	public MouseProducerListenerProxyImpl(long sleepTime) {
		super();
		this.sleepTime = sleepTime;
		executor = Executors.newSingleThreadExecutor();
	}

	public void addListener(MouseProducerListener l) {
		listeners.add(l);
	}

	public void producingStarted() {
		for (MouseProducerListener l : listeners) {
			l.producingStarted();
		}

		produce = true;
		executor.execute(this);
	}

	public void producingStopped() {
		try {
			produce = false;

			for (MouseProducerListener l : listeners) {
				l.producingStopped();
			}

			executor.shutdown();
			while (!executor.isTerminated()) {
				executor.awaitTermination(1, TimeUnit.SECONDS);
			}
			logger.info("Finished");
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public void producingError(Throwable t) {
		for (MouseProducerListener l : listeners) {
			l.producingError(t);
		}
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
		synchronized (unprocessedEvents) {
			unprocessedEvents.addLast(e);
		}
	}

	private boolean hasUnprocessedEvents() {
		synchronized (unprocessedEvents) {
			return !unprocessedEvents.isEmpty();
		}
	}
	
	public void run() {
		try {
			while (produce || hasUnprocessedEvents()) {
				int size;
				synchronized (unprocessedEvents) {
					size = unprocessedEvents.size();
				}
				if (size == 1) {
					MouseEvent first;
					synchronized (unprocessedEvents) {
						first = unprocessedEvents.getFirst();
					}
					for (MouseProducerListener l : listeners) {
						l.newEvent(first);
					}
					synchronized (unprocessedEvents) {
						unprocessedEvents.removeFirst();
					}
				} else if (size > 1) {
					List<MouseEvent> events = new LinkedList<MouseEvent>();
					synchronized (unprocessedEvents) {
						for (int i = 0; i < size; i++) {
							events.add(unprocessedEvents.get(i));
						}
					}
					for (MouseProducerListener l : listeners) {
						l.newEvents(events);
					}
					synchronized (unprocessedEvents) {
						for (int i = 0; i < size; i++) {
							unprocessedEvents.removeFirst();
						}
					}
				} else {
					Thread.sleep(sleepTime);
				}
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
		}

	}
}
