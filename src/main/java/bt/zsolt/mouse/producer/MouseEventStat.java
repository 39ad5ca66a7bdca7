package bt.zsolt.mouse.producer;

import java.util.List;

public class MouseEventStat {

	public static long getFirstTime(List<MouseEvent> events) {
		return events.isEmpty() ? 0 : events.get(0).getMillis();
	}

	public static long getDeltaTime(List<MouseEvent> events) {
		return events.isEmpty() ? 0 : events.get(events.size() - 1).getMillis();
	}
	
	public static int getMaxDeltaX(List<MouseEvent> events) {
		int max = 0;
		for (MouseEvent mouseEvent : events) {
			max  = Math.max(max, Math.abs(mouseEvent.getDeltaX()));
		}
		return max;
	}	
	
	public static int getMaxDeltaY(List<MouseEvent> events) {
		int max = 0;
		for (MouseEvent mouseEvent : events) {
			max  = Math.max(max, Math.abs(mouseEvent.getDeltaY()));
		}
		return max;
	}	
	
	public static double getMaxDeltaXY(List<MouseEvent> events) {
		double max = 0;
		for (MouseEvent mouseEvent : events) {
			max  = Math.max(max, mouseEvent.getDeltaXY());
		}
		return max;
	}
	
	public static int getMaxAbsX(List<MouseEvent> events) {
		int max = 0;
		int abs = 0;
		for (MouseEvent mouseEvent : events) {
			abs += mouseEvent.getDeltaX();
			max  = Math.max(max, Math.abs(abs));
		}
		return max;
	}
	
	public static int getTotalX(List<MouseEvent> events) {
		int total = 0;
		for (MouseEvent mouseEvent : events) {
			total += Math.abs(mouseEvent.getDeltaX());
		}
		return total;
	}
	
	public static int getLastAbsX(List<MouseEvent> events) {
		int abs = 0;
		for (MouseEvent mouseEvent : events) {
			abs += mouseEvent.getDeltaX();
		}
		return Math.abs(abs);
	}
	
	public static int getMaxAbsY(List<MouseEvent> events) {
		int max = 0;
		int abs = 0;
		for (MouseEvent mouseEvent : events) {
			abs += mouseEvent.getDeltaY();
			max  = Math.max(max, Math.abs(abs));
		}
		return max;
	}
	
	public static int getTotalY(List<MouseEvent> events) {
		int total = 0;
		for (MouseEvent mouseEvent : events) {
			total += Math.abs(mouseEvent.getDeltaY());
		}
		return total;
	}
	
	public static int getLastAbsY(List<MouseEvent> events) {
		int abs = 0;
		for (MouseEvent mouseEvent : events) {
			abs += mouseEvent.getDeltaY();
		}
		return Math.abs(abs);
	}
	
	public static double getMaxAbsXY(List<MouseEvent> events) {
		double max = 0;
		int absX = 0;
		int absY = 0;
		for (MouseEvent mouseEvent : events) {
			absX += mouseEvent.getDeltaX();
			absY += mouseEvent.getDeltaY();
			max  = Math.max(max, Math.sqrt(absX * absX + absY * absY));
		}
		return max;
	}
	
	public static double getLastAbsXY(List<MouseEvent> events) {
		int lastAbsX = getLastAbsX(events);
		int lastAbsY = getLastAbsY(events);
		return Math.sqrt(lastAbsX * lastAbsX + lastAbsY * lastAbsY); 
	}
}
