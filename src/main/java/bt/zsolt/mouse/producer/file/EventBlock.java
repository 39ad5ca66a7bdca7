package bt.zsolt.mouse.producer.file;

import bt.zsolt.mouse.producer.MouseEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EventBlock implements Iterable<MouseEvent> {

	protected String date;
	protected List<MouseEvent> events = new LinkedList<MouseEvent>();
	
	public EventBlock() {
		this(getNowDate());
	}
	
	public EventBlock(String date) {
		super();
		this.date = date;
	}
	
	public EventBlock(EventBlock eventBlock) {
		this.date = eventBlock.getDate();
		this.events = new LinkedList<MouseEvent>(eventBlock.getEvents());
	}

	public String getDate() {
		return date;
	}

	public void setDate() {
		date = getNowDate();
	}
	
	public void addEvent(MouseEvent e) {
		events.add(e);
	}
	
	public void addEvents(List<MouseEvent> events) {
		for (MouseEvent e : events) {
			this.events.add(e);
		}
	}
	
	public List<MouseEvent> getEvents() {
		return events;
	}
	
	public void setEvents(List<MouseEvent> events) {
		this.events = events;
	}

	@Override
	public String toString() {
		return date;
	}

	@Override
	public Iterator<MouseEvent> iterator() {
		return events.iterator();
	}
	
	public static String getNowDate() {
		return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(Calendar.getInstance().getTime());
	}
}
