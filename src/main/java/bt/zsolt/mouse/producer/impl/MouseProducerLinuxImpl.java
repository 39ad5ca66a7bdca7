package bt.zsolt.mouse.producer.impl;

import bt.zsolt.mouse.producer.MouseEvent;
import bt.zsolt.mouse.producer.MouseProducer;
import bt.zsolt.mouse.producer.MouseProducerListener;

import java.io.FileInputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MouseProducerLinuxImpl implements MouseProducer, Runnable {

	protected static Logger logger = Logger.getLogger("MouseProducerLinuxImpl");
	
	protected String device;
	protected FileInputStream fis;
	protected long startMillis;
	protected boolean produce = false;
	protected ExecutorService executor;
	
	protected List<MouseProducerListener> listeners = new LinkedList<MouseProducerListener>();
	
	public MouseProducerLinuxImpl(String device) {
		super();
		this.device = device;
		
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

		executor.execute(this);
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
			fis = new FileInputStream(device);
			
			// each packet is three bytes; the second and third hold the X and Y movement
			byte[] b = new byte[3];
			while (produce) {
				int read = fis.read(b);
				if (read == -1 || !produce) {
					break;
				}
				
				int deltaX = b[1];
				int deltaY = b[2];
				
				MouseEvent e = new MouseEvent(System.currentTimeMillis() - startMillis, deltaX, deltaY);
				
				for (MouseProducerListener l : listeners) {
					l.newEvent(e);
				}
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			for (MouseProducerListener l : listeners) {
				l.producingError(e);
			}
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					logger.log(Level.SEVERE, e.getMessage(), e);
				}
			}
		}

	}
}
