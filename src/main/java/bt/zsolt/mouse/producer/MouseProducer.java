package bt.zsolt.mouse.producer;

public interface MouseProducer {

	void addListener(MouseProducerListener l);
	
	void startProducing();
	void stopProducing();
	boolean isProducing();
	
	long getTime();
}
