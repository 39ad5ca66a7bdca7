/*
 * Represents a calendar duration as seven separate non-negative counts, from years down to
 * seconds. It can add that duration to a Calendar or subtract it. A count of zero means the unit
 * is absent. The has*, getHighestType, getLowestType, isEmpty and toString methods skip any unit
 * whose count is zero. The TYPE enum lets callers read and write a unit chosen at run time. The
 * state string form stores all seven counts as name=value pairs through StringizableProperties.
 */
package bt.common.time;

import bt.common.string.stringizable.Stringizable;
import bt.common.string.stringizable.StringizableProperties;

import java.io.Serializable;
import java.util.Calendar;

/**
 *  Time interval handling:
 *  	- allows setting different time spans up to year,
 *  	- allows adding and subtracting the given span from a calendar  
 *  
 */
public class TimeInterval implements Serializable, Stringizable {


	private static final long serialVersionUID = 4074846987334336548L;

	/**
	 * Each constant forwards to the accessor of its own field, so getValue(TYPE.DAY) is the same
	 * as getDay().
	 */
	public enum TYPE {
		
		YEAR(){
			public boolean hasValue(TimeInterval ti) {
				return ti.hasYear();
			}
			public int getValue(TimeInterval ti) {
				return ti.getYear();
			}
			public void setValue(TimeInterval ti, int value) {
				ti.setYear(value);
			}
		},
		MONTH(){
			public boolean hasValue(TimeInterval ti) {
				return ti.hasMonth();
			}
			public int getValue(TimeInterval ti) {
				return ti.getMonth();
			}
			public void setValue(TimeInterval ti, int value) {
				ti.setMonth(value);
			}
		},
		WEEK(){
			public boolean hasValue(TimeInterval ti) {
				return ti.hasWeek();
			}
			public int getValue(TimeInterval ti) {
				return ti.getWeek();
			}
			public void setValue(TimeInterval ti, int value) {
				ti.setWeek(value);
			}
		},
		DAY(){
			public boolean hasValue(TimeInterval ti) {
				return ti.hasDay();
			}
			public int getValue(TimeInterval ti) {
				return ti.getDay();
			}
			public void setValue(TimeInterval ti, int value) {
				ti.setDay(value);
			}
		},
		HOUR(){
			public boolean hasValue(TimeInterval ti) {
				return ti.hasHour();
			}
			public int getValue(TimeInterval ti) {
				return ti.getHour();
			}
			public void setValue(TimeInterval ti, int value) {
				ti.setHour(value);
			}
		},
		MINUTE(){
			public boolean hasValue(TimeInterval ti) {
				return ti.hasMinute();
			}
			public int getValue(TimeInterval ti) {
				return ti.getMinute();
			}
			public void setValue(TimeInterval ti, int value) {
				ti.setMinute(value);
			}
		},
		SECOND(){
			public boolean hasValue(TimeInterval ti) {
				return ti.hasSecond();
			}
			public int getValue(TimeInterval ti) {
				return ti.getSecond();
			}
			public void setValue(TimeInterval ti, int value) {
				ti.setSecond(value);
			}
		};
		
		public abstract boolean hasValue(TimeInterval ti);
		public abstract int getValue(TimeInterval ti);
		public abstract void setValue(TimeInterval ti, int value);
	}
	
	/**
	 * The setters keep every field at zero or above, and the has* methods treat only positive
	 * values as present.
	 */
	protected int year = 0;
	protected int month = 0;
	protected int week = 0;
	protected int day = 0;
	protected int hour = 0;
	protected int minute = 0;
	protected int second = 0;
	
	public TimeInterval() {		
	}
	
	public TimeInterval(int year,int month,int week,int day,int hour,int minute,int second) {
		setValues(year,month,week,day,hour,minute,second);
	}
	
	/**
	 * Each value passes through its setter, so any negative argument is stored as 0.
	 */
	public void setValues(int year,int month,int week,int day,int hour,int minute,int second) {
		setYear(year);
		setMonth(month);
		setWeek(week);
		setDay(day);
		setHour(hour);
		setMinute(minute);
		setSecond(second);
		
	}
	
	public void setYear(int year) {
		// Negative input is clamped, for example setYear(-2) stores 0 and hasYear() then returns
		// false.
		this.year = Math.max(0, year);
	}
	
	public int getYear() {
		return year;
	}
	
	public boolean hasYear() {
		if (year > 0) {
			return true;
		}
		return false;
	}
	
	public void setMonth(int month) {
		this.month = Math.max(0, month);
	}
	
	public int getMonth() {
		return month;
	}
	
	public boolean hasMonth() {
		if (month > 0) {
			return true;
		}
		return false;
	}
	
	public void setWeek(int week) {
		this.week = Math.max(0,week);
	}
	
	public int getWeek() {
		return week;
	}
	
	public boolean hasWeek() {
		if (week > 0) {
			return true;
		}
		return false;
	}	
	
	public void setDay(int day) {
		this.day = Math.max(0, day);
	}
	
	public int getDay() {
		return day;
	}
	
	public boolean hasDay() {
		if (day > 0) {
			return true;
		}
		return false;
	}
	
	public void setHour(int hour) {
		this.hour = Math.max(0, hour);
	}
	
	public int getHour() {
		return hour;
	}
	
	public boolean hasHour() {
		if (hour > 0) {
			return true;
		}
		return false;
	}
	
	public void setMinute(int minute) {
		this.minute = Math.max(0, minute);
	}
	
	public int getMinute() {
		return minute;
	}
	
	public boolean hasMinute() {
		if (minute > 0) {
			return true;
		}
		return false;
	}
	
	public void setSecond(int second) {
		this.second = Math.max(0, second);
	}
	
	public int getSecond() {
		return second;
	}
	
	public boolean hasSecond() {
		if (second > 0) {
			return true;
		}
		return false;
	}
	
	public int getValue(TYPE type) {
		return type.getValue(this);
	}
	
	public void setValue(TYPE type, int value) {
		type.setValue(this, value);
	}
	
	public boolean hasValue(TYPE type) {
		return type.hasValue(this);
	}
	
	/**
	 * Checks the units from year down to second and returns the first positive one. For 2 days and
	 * 3 hours it returns DAY. It returns null when the interval is empty.
	 */
	public TYPE getHighestType() {
		if (hasValue(TYPE.YEAR)) {
			return TYPE.YEAR;
		}
		if (hasValue(TYPE.MONTH)) {
			return TYPE.MONTH;
		}
		if (hasValue(TYPE.WEEK)) {
			return TYPE.WEEK;
		}
		if (hasValue(TYPE.DAY)) {
			return TYPE.DAY;
		}
		if (hasValue(TYPE.HOUR)) {
			return TYPE.HOUR;
		}
		if (hasValue(TYPE.MINUTE)) {
			return TYPE.MINUTE;
		}
		if (hasValue(TYPE.SECOND)) {
			return TYPE.SECOND;
		}
		return null;
	}
	
	/**
	 * Mirror of getHighestType, checking from second up to year. For 2 days and 3 hours it returns
	 * HOUR, and for an empty interval it returns null.
	 */
	public TYPE getLowestType() {
		if (hasValue(TYPE.SECOND)) {
			return TYPE.SECOND;
		}
		if (hasValue(TYPE.MINUTE)) {
			return TYPE.MINUTE;
		}
		if (hasValue(TYPE.HOUR)) {
			return TYPE.HOUR;
		}
		if (hasValue(TYPE.DAY)) {
			return TYPE.DAY;
		}
		if (hasValue(TYPE.WEEK)) {
			return TYPE.WEEK;
		}
		if (hasValue(TYPE.MONTH)) {
			return TYPE.MONTH;
		}
		if (hasValue(TYPE.YEAR)) {
			return TYPE.YEAR;
		}
		return null;
	}
	
	public boolean isEmpty() {
		if (!hasYear() && !hasMonth() && !hasWeek() && !hasDay() && !hasHour() && !hasMinute() && !hasSecond()) {
			return true;
		}
		return false;
	}
	
	/**
	 * A null calendar gives null. Otherwise each positive unit is added to the calendar from
	 * TimeUtils.copyCalendar, multiplied by +1 or -1, and that calendar is returned. Units are
	 * applied from largest to smallest, and Calendar.add clamps the day of month. So Jan 31 plus 1
	 * month and 1 day gives Feb 28 and then Mar 1 in a non-leap year. For that reason, subtracting
	 * an interval does not always undo adding it.
	 */
	protected Calendar addInterval(Calendar c, boolean after) {
		if (c == null) {
			return null;
		}
		int mp = after ? 1 : -1;
		Calendar c2 = TimeUtils.copyCalendar(c);
		if (hasYear()) {
			c2.add(Calendar.YEAR, mp * getYear());
		}
		if (hasMonth()) {
			c2.add(Calendar.MONTH, mp * getMonth());
					}
		if (hasWeek()) {
			c2.add(Calendar.WEEK_OF_YEAR, mp * getWeek());
			}
		if (hasDay()) {
			c2.add(Calendar.DAY_OF_YEAR, mp * getDay());
		}
		if (hasHour()) {
			c2.add(Calendar.HOUR_OF_DAY, mp * getHour());
		}
		if (hasMinute()) {
			c2.add(Calendar.MINUTE, mp * getMinute());
		}
		if (hasSecond()) {
			c2.add(Calendar.SECOND, mp * getSecond());
		}
		return c2;
	}
	
	/**
	 * adds the time interval to the given time  
	 *  
	 * @param c -- time to add to
	 * @return -- new calendar having adjusted time
	 */
	public Calendar addInterval(Calendar c) {
		return addInterval(c, true);
	}
	
	/**
	 * subtracts the time interval from the given time  
	 *  
	 * @param c -- time to subtract from
	 * @return -- new calendar having adjusted time
	 */
	public Calendar subInterval(Calendar c) {
		return addInterval(c, false);
	}
	
	/**
	 * Converts the epoch milliseconds with TimeUtils.convertMillisToCalendar, then adds as for a
	 * Calendar.
	 */
	public Calendar addInterval(long timeInMillis) {
		return addInterval(TimeUtils.convertMillisToCalendar(timeInMillis));
	}
	
	public Calendar subInterval(long timeInMillis) {
		return subInterval(TimeUtils.convertMillisToCalendar(timeInMillis));
	}
	
	/**
	 * Sum of all counts, so equal intervals always hash alike. Different ones can still collide,
	 * for example 1 hour and 1 minute both give 1.
	 */
	public int hashCode() {
		return year+month+week+day+hour+minute+second;
	}
	
	/**
	 * Two intervals are equal only when all seven counts match exactly. No units are normalized,
	 * so 60 minutes does not equal 1 hour.
	 */
	public boolean equals(Object o) {
		if ((o!=null) && (o instanceof TimeInterval)) {
			TimeInterval ti = (TimeInterval)o;
			if ((year==ti.year) && (month==ti.month) && (week==ti.week) && (day==ti.day) &&
					(hour==ti.hour) && (minute==ti.minute) && (second==ti.second)) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Lists only the positive units, each followed by a space, for example "2 hour(s) 30 minute(s)
	 * ". An empty interval gives "".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (hasYear()) {
			sb.append(getYear()).append(" year(s) ");
		}
		if (hasMonth()) {
			sb.append(getMonth()).append(" month(s) ");
		}
		if (hasWeek()) {
			sb.append(getWeek()).append(" week(s) ");
		}
		if (hasDay()) {
			sb.append(getDay()).append(" day(s) ");
		}
		if (hasHour()) {
			sb.append(getHour()).append(" hour(s) ");
		}
		if (hasMinute()) {
			sb.append(getMinute()).append(" minute(s) ");
		}
		if (hasSecond()) {
			sb.append(getSecond()).append(" second(s) ");
		}
		return sb.toString();
	}	
	
	
	/**
	 * All seven keys must be present and numeric, because Integer.parseInt throws
	 * NumberFormatException on null or non-numeric text. Values go through the setters, so
	 * negatives become 0.
	 */
	public void fromStateString(String s) {
		StringizableProperties props = new StringizableProperties();
		props.fromStateString(s);
		setYear(Integer.parseInt(props.getProperty("year")));
		setMonth(Integer.parseInt(props.getProperty("month")));
		setWeek(Integer.parseInt(props.getProperty("week")));
		setDay(Integer.parseInt(props.getProperty("day")));
		setHour(Integer.parseInt(props.getProperty("hour")));
		setMinute(Integer.parseInt(props.getProperty("minute")));
		setSecond(Integer.parseInt(props.getProperty("second")));		
	}
	
	/**
	 * Writes every unit, including zeros, so that fromStateString finds all seven keys it
	 * requires.
	 */
	public String toStateString() {
		StringizableProperties props = new StringizableProperties();
		props.setProperty("year", Integer.toString(year));
		props.setProperty("month", Integer.toString(month));
		props.setProperty("week", Integer.toString(week));
		props.setProperty("day", Integer.toString(day));
		props.setProperty("hour", Integer.toString(hour));
		props.setProperty("minute", Integer.toString(minute));
		props.setProperty("second", Integer.toString(second));
		return props.toStateString();		
	}
	
	/**
	 * Demo: setHour(-11) is clamped to 0, so only the 30 minutes are subtracted, and the printed
	 * result is the current time minus 30 minutes.
	 */
	public static void main(String[] args) {
		TimeInterval t = new TimeInterval();		
		t.setHour(-11);
		t.setMinute(30);
		Calendar c = Calendar.getInstance();
		System.out.println(t);
		System.out.println(c.getTime()+" -> '"+t.subInterval(c).getTime());
	}

}
