package bt.zsolt.mouse.producer;

import java.util.List;

public interface MouseProducerListener {
	void producingStarted();
	void producingStopped();
	void producingError(Throwable t);
	
	void newEvent(MouseEvent e);
	void newEvents(List<MouseEvent> events);
}
