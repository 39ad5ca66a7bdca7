package bt.zsolt.mouse.producer.impl;

import bt.zsolt.mouse.producer.MouseEvent;
import bt.zsolt.mouse.producer.MouseProducer;
import bt.zsolt.mouse.producer.MouseProducerListener;
import bt.zsolt.mouse.producer.file.EventBlock;
import bt.zsolt.mouse.producer.file.EventFileParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MouseProducerFileImpl implements MouseProducer, Runnable {

	protected static Logger logger = Logger.getLogger("MouseProducerFileImpl");
	
	protected String file;
	protected FileInputStream fis;
	protected long startMillis;
	protected volatile boolean produce = false;
	protected ExecutorService executor;
	protected EventBlock eventBlock;

	protected List<MouseProducerListener> listeners = new LinkedList<MouseProducerListener>();
	
	public MouseProducerFileImpl(String file) {
		super();

		this.file = file;
		
		executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r);
				t.setDaemon(true);
				return t;
			}
		});
	}

	public void addListener(MouseProducerListener l) {
		listeners.add(l);
	}

	public synchronized void startProducing() {
		if (produce) {
			logger.info("Already started");
			return;
		}
		
		startMillis = System.currentTimeMillis();
		produce = true;
		
		for (MouseProducerListener l : listeners) {
			l.producingStarted();
		}
		
		try {
			EventFileParser p = new EventFileParser();
			if (!p.parse(new File(file))) {
				throw new IllegalArgumentException("Can't parse file: " + file);
			} else {
				if (p.getEventBlocks().isEmpty()) {
					throw new IllegalArgumentException("File is empty: " + file);
				} else {
					eventBlock = p.getEventBlocks().get(0);
					executor.execute(this);
					
					return;
				}
			}
		} catch (Exception e) {
			produce = false;
			for (MouseProducerListener l : listeners) {
				l.producingError(e);
			}
		}
	}

	public synchronized void stopProducing() {
		if (produce) {
			produce = false;
			
			for (MouseProducerListener l : listeners) {
				l.producingStopped();
			}
			logger.info("Finished");
		} else {
			logger.info("Already stopped");
		}
	}

	public boolean isProducing() {
		return produce;
	}
	
	public long getTime() {
		return System.currentTimeMillis() - startMillis; 
	}
	
	public void run() {
		try {
			Iterator<MouseEvent> it = eventBlock.iterator();
			while (it.hasNext()) {
				MouseEvent e = it.next();
				long deltaMillis = System.currentTimeMillis() - startMillis;
				if (e.getMillis() > deltaMillis) {
					Thread.sleep(Math.max(0, e.getMillis() - deltaMillis));
				}
				if (!produce) {
					break;
				}
				
				for (MouseProducerListener l : listeners) {
					l.newEvent(e);
				}
			}
			stopProducing();
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			produce = false;
			for (MouseProducerListener l : listeners) {
				l.producingError(e);
			}
		}

	}
}
