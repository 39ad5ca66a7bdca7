/*
 * Represents a partly specified calendar time. It answers whether a Calendar matches, which
 * matching moments lie just before and after a Calendar, and what span one matching moment covers.
 * Field values are kept in fieldValues, where null means unset. calculateFieldTypes derives
 * fieldTypes from them: unset fields below the smallest set one become IGNORE, and the other unset
 * fields become ANY. Every query reads those types, so they must be recomputed after values
 * change. FieldIterator walks the FIELD chain in either direction; the search methods use it to
 * build a candidate moment field by field and then step it through the ANY fields like an
 * odometer. Day of week is left out of that building and stepping, so when it is set, candidates
 * are stepped one by one until the whole mask matches.
 */
package bt.common.time;

import bt.common.Utils;
import bt.common.collection.NullHashMap;
import bt.common.string.StringUtil;
import bt.common.string.stringizable.Stringizable;
import bt.common.string.stringizable.StringizableProperties;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Тайм-маска описывает набор моментов календарного времени: каждое поле
 * (год, месяц, день, час, минута, секунда, день недели) либо задано
 * конкретным значением, либо пропущено.
 * 
 * Пропущенные поля мельче самого мелкого заданного игнорируются
 * (берётся минимальное или максимальное значение), остальные пропущенные
 * поля принимают любое значение.
 * 
 * Маска позволяет:
 * 1) проверять принадлежность момента времени маске;
 * 2) получать предыдущий и следующий подходящие моменты;
 * 3) получать начало и конец интервала, задаваемого маской.
 */
public class TimeMask implements Serializable, Stringizable {
	
	
	private static final long serialVersionUID = -880518042703106836L;


	/**
	 * Поля маски и их границы в календаре.
	 */
	public enum FIELD {

		YEAR {
			@Override
			public int getValue(Calendar c) {
				return c.get(Calendar.YEAR);
			}

			@Override
			public void setValue(Calendar c, int value) {
				c.set(Calendar.YEAR, value);
			}

			@Override
			public int getMinValue(Calendar c) {
				return 0;
			}

			@Override
			public int getMaxValue(Calendar c) {
				// The year range 0..9999 bounds the carry in generatePrevValue and
				// generateNextValue, so stepping the year beyond it ends the search with null.
				return 9999;
			}

			@Override
			public int getFixLength() {
				return 4;
			}

			// Toward bigger fields YEAR ends the chain with null, and toward smaller fields it
			// leads to MONTH; the whole chain is YEAR, MONTH, DAY, optional DAY_OF_WEEK, HOUR,
			// MINUTE, SECOND.
			@Override
			public FIELD getNextField(boolean toBiggest, boolean needDayOfWeek) {
				return toBiggest ? null: MONTH;
			}
		},
		MONTH {
			// Calendar.MONTH: 0..11, в маске 1..12
			@Override
			public int getValue(Calendar c) {
				return c.get(Calendar.MONTH) + 1;
			}

			@Override
			public void setValue(Calendar c, int value) {
				c.set(Calendar.MONTH, value - 1);
			}

			@Override
			public int getMinValue(Calendar c) {
				return 1;
			}

			@Override
			public int getMaxValue(Calendar c) {
				return 12;
			}

			@Override
			public int getFixLength() {
				return 2;
			}

			@Override
			public FIELD getNextField(boolean toBiggest, boolean needDayOfWeek) {
				return toBiggest ? YEAR: DAY;
			}
		},
		DAY {
			@Override
			public int getValue(Calendar c) {
				return c.get(Calendar.DAY_OF_MONTH);
			}

			@Override
			public void setValue(Calendar c, int value) {
				c.set(Calendar.DAY_OF_MONTH, value);
			}

			@Override
			public int getMinValue(Calendar c) {
				return 1;
			}

			@Override
			public int getMaxValue(Calendar c) {
				// Depends on the calendar's current month and year (29 for February 2024, 30 for
				// April), so callers set those fields before asking for a day's maximum.
				return c.getActualMaximum(Calendar.DAY_OF_MONTH);
			}

			@Override
			public int getFixLength() {
				return 2;
			}

			@Override
			public FIELD getNextField(boolean toBiggest, boolean needDayOfWeek) {
				// DAY_OF_WEEK sits between DAY and HOUR only when needDayOfWeek is true:
				// calculateFieldTypes asks for it, while building and stepping skip it.
				return toBiggest ? MONTH: (needDayOfWeek ? DAY_OF_WEEK: HOUR);
			}
		},
		DAY_OF_WEEK {
			// 1(SUNDAY)..7(SATURDAY)
			@Override
			public int getValue(Calendar c) {
				return c.get(Calendar.DAY_OF_WEEK);
			}

			@Override
			public void setValue(Calendar c, int value) {
				c.set(Calendar.DAY_OF_WEEK, value);
			}

			@Override
			public int getMinValue(Calendar c) {
				return 1;
			}

			@Override
			public int getMaxValue(Calendar c) {
				return 7;
			}

			@Override
			public int getFixLength() {
				// getStringForField uses width 0 for this field's '-' and '*' placeholders; a set
				// value is printed by the getString override below instead of being padded.
				return 0;
			}

			@Override
			public FIELD getNextField(boolean toBiggest, boolean needDayOfWeek) {
				return toBiggest ? DAY: HOUR;
			}
			
			@Override
			public String getString(int value) {
				// Takes the weekday name from the default locale's symbols, indexed by the
				// Calendar constants 1..7 that the mask stores.
				return DateFormatSymbols.getInstance().getWeekdays()[value];
			}			
		},
		HOUR {
			@Override
			public int getValue(Calendar c) {
				return c.get(Calendar.HOUR_OF_DAY);
			}

			@Override
			public void setValue(Calendar c, int value) {
				c.set(Calendar.HOUR_OF_DAY, value);
			}

			@Override
			public int getMinValue(Calendar c) {
				return 0;
			}

			@Override
			public int getMaxValue(Calendar c) {
				return 23;
			}

			@Override
			public int getFixLength() {
				return 2;
			}

			@Override
			public FIELD getNextField(boolean toBiggest, boolean needDayOfWeek) {
				return toBiggest ? (needDayOfWeek ? DAY_OF_WEEK: DAY): MINUTE;
			}
		},
		MINUTE {
			@Override
			public int getValue(Calendar c) {
				return c.get(Calendar.MINUTE);
			}

			@Override
			public void setValue(Calendar c, int value) {
				c.set(Calendar.MINUTE, value);
			}

			@Override
			public int getMinValue(Calendar c) {
				return 0;
			}

			@Override
			public int getMaxValue(Calendar c) {
				return 59;
			}

			@Override
			public int getFixLength() {
				return 2;
			}

			@Override
			public FIELD getNextField(boolean toBiggest, boolean needDayOfWeek) {
				return toBiggest ? HOUR: SECOND;
			}
		},
		SECOND {
			@Override
			public int getValue(Calendar c) {
				return c.get(Calendar.SECOND);
			}

			@Override
			public void setValue(Calendar c, int value) {
				c.set(Calendar.SECOND, value);
			}

			@Override
			public int getMinValue(Calendar c) {
				return 0;
			}

			@Override
			public int getMaxValue(Calendar c) {
				return 59;
			}

			@Override
			public int getFixLength() {
				return 2;
			}

			@Override
			public FIELD getNextField(boolean toBiggest, boolean needDayOfWeek) {
				// SECOND is the smallest field, so the walk toward smaller fields ends here, and
				// the walk toward bigger fields starts here by default.
				return toBiggest ? MINUTE: null;
			}
		};

		/**
		 * Each constant gives its Calendar field on the mask's scale, its bounds (which may depend
		 * on the calendar's other fields), a print width and its neighbours in the chain.
		 */
		public abstract int getValue(Calendar c);

		public abstract void setValue(Calendar c, int value);

		public abstract int getMinValue(Calendar c);

		public abstract int getMaxValue(Calendar c);

		public abstract int getFixLength();
		

		public abstract FIELD getNextField(boolean toBiggest,
				boolean needDayOfWeek);
		
		/**
		 * Default text form: the decimal value padded with '0' to getFixLength characters.
		 */
		public String getString(int value) {
			return StringUtil.paddingString(Integer.toString(value),
					'0',
					getFixLength(),
					true);
		}

	}

	
	/**
	 * Type of a field as set by calculateFieldTypes: VALUE is set in the mask, IGNORE is unset
	 * with no set field below it, and ANY is unset with at least one set field below it.
	 */
	public enum FIELD_TYPE {
		ANY,
		IGNORE,
		VALUE
	}

	
	/**
	 * Walks FIELD constants along getNextField from a start field until the chain yields null;
	 * toBiggest picks the direction, and needDayOfWeek decides whether DAY_OF_WEEK is visited.
	 */
	protected static class FieldIterator implements Iterator<FIELD> {
		
		protected boolean toBiggest;
		protected boolean needDayOfWeek;
		
		protected FIELD next;
		
		public FieldIterator(boolean toBiggest, boolean needDayOfWeek) {
			// With no explicit start, the walk covers the whole chain: upward from SECOND or
			// downward from YEAR.
			this(toBiggest, needDayOfWeek, (toBiggest ? FIELD.SECOND: FIELD.YEAR));
		}
		
		public FieldIterator(boolean toBiggest, boolean needDayOfWeek, FIELD next) {
			this.toBiggest = toBiggest;
			this.needDayOfWeek = needDayOfWeek;

			this.next = next;
		}
		
		@Override
		public boolean hasNext() {
			return next != null ? true: false;
		}

		@Override
		public FIELD next() {
			// Returns the current field and advances to its neighbour in finally, so the caller
			// gets the field from before the advance.
			try {
				return next;
			} finally {
				next = next.getNextField(toBiggest, needDayOfWeek);
			}
		}

		@Override
		public void remove() {
			// удаление не поддерживается
		}
		
	}

	
	/**
	 * Пара из предыдущего и следующего подходящих моментов времени.
	 */
	public static class PrevNextTimes implements Serializable {

		
		private static final long serialVersionUID = 2728672255209783222L;

		
		/**
		 * Either may be null when no matching moment exists in that direction; the getHas methods
		 * report this.
		 */
		protected Calendar prevTime;
		protected Calendar nextTime;
		
		public PrevNextTimes(Calendar prevTime, Calendar nextTime) {
			this.prevTime = prevTime;
			this.nextTime = nextTime;
		}
		
		public Calendar getPrevTime() {
			return prevTime;
		}
		
		public boolean getHasPrevTime() {
			return prevTime != null ? true: false;
		}
		
		public Calendar getNextTime() {
			return nextTime;
		}
		
		public boolean getHasNextTime() {
			return nextTime != null ? true: false;
		}
		
	}
	
	
	/**
	 * A null value means the field is unset. fieldTypes stays empty until calculateFieldTypes
	 * runs, so a mask from the empty constructor has no VALUE field until setValues or
	 * fromStateString is called.
	 */
	protected NullHashMap<FIELD, Integer> fieldValues = new NullHashMap<FIELD, Integer>();
	protected Map<FIELD, FIELD_TYPE> fieldTypes = new HashMap<FIELD, FIELD_TYPE>();
	
	
	public TimeMask(Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second, Integer dayOfWeek) {
		setValues(year, month, day, hour, minute, second, dayOfWeek);		
	}
	
	/**
	 * Пустая маска; значения задаются через setValues или fromStateString.
	 */
	public TimeMask() {
	}
	
	
	/**
	 * Stores all seven values first and computes the types once at the end, so the types reflect
	 * the whole new set.
	 */
	public void setValues(Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second, Integer dayOfWeek) {
		changeFieldValue(FIELD.YEAR, year);
		changeFieldValue(FIELD.MONTH, month);
		changeFieldValue(FIELD.DAY, day);
		changeFieldValue(FIELD.HOUR, hour);
		changeFieldValue(FIELD.MINUTE, minute);
		changeFieldValue(FIELD.SECOND, second);
		changeFieldValue(FIELD.DAY_OF_WEEK, dayOfWeek);
		
		calculateFieldTypes();

		// calculateFieldTypes visits YEAR last, so YEAR is IGNORE only when all seven values are
		// null.
		if (getFieldType(FIELD.YEAR) == FIELD_TYPE.IGNORE) {
			throw new IllegalArgumentException("You have to specify at least one value");
		}		
	}
	
	public Integer getFieldValue(FIELD field) {
		return fieldValues.get(field);
	}
	
	/**
	 * Recomputes fieldTypes right away, so later queries see the new type.
	 */
	public void setFieldValue(FIELD field, Integer value) {
		fieldValues.put(field, value);
		calculateFieldTypes();
	}
	
	/**
	 * Leaves fieldTypes stale; it is called only from setValues, which recomputes the types after
	 * the last call.
	 */
	private void changeFieldValue(FIELD field, Integer value) {
		fieldValues.put(field, value);
	}
	
	/**
	 * Устанавливает год или месяц, сохраняя заданный в маске день месяца;
	 * если день не помещается, значение сдвигается на step в пределах поля.
	 * @return false, если подходящего значения в пределах поля нет.
	 */
	private boolean setValueKeepingDay(Calendar c, FIELD field, int value, int step) {
		// Keeping the day matters only when a month or year step could push a fixed day past the
		// month's end; other fields, and an unset day, are written directly.
		if ((field != FIELD.MONTH && field != FIELD.YEAR) || getFieldType(FIELD.DAY) != FIELD_TYPE.VALUE) {
			field.setValue(c, value);
			return true;
		}
		int day = getFieldValue(FIELD.DAY);
		// Every month has a day 1, so setting it first stops a day such as 31 from rolling the new
		// month over when getActualMaximum recomputes the calendar.
		FIELD.DAY.setValue(c, 1);
		// Tries value, value+step and so on within the field's bounds until the month is long
		// enough. With day 31 and step 1 from April, April (30 days) fails and May is taken; with
		// month 2 and day 29, a year step stops only on leap years.
		for (; value >= field.getMinValue(c) && value <= field.getMaxValue(c); value += step) {
			field.setValue(c, value);
			if (day <= FIELD.DAY.getMaxValue(c)) {
				FIELD.DAY.setValue(c, day);
				return true;
			}
		}
		// No value in range fits, so c is left on the last value tried with day 1, and the caller
		// carries into the next bigger field.
		return false;
	}
	
	/**
	 * Returns null for a field whose type was never computed.
	 */
	private FIELD_TYPE getFieldType(FIELD field) {
		return fieldTypes.get(field);
	}
	
	
	private void calculateFieldTypes() {
		boolean hasValue = false;
			// Walks upward from SECOND through DAY_OF_WEEK to YEAR: unset fields before the first
			// set field are IGNORE, and unset fields after it are ANY. For example, hour 0 alone
			// makes SECOND and MINUTE IGNORE and makes DAY_OF_WEEK, DAY, MONTH and YEAR ANY.
			Iterator<FIELD> it = new FieldIterator(true, true);
			while (it.hasNext()) {
				FIELD field = it.next();
				Integer maskValue = getFieldValue(field);
				FIELD_TYPE type = FIELD_TYPE.VALUE;
				if (maskValue != null) {
					hasValue = true;
				} else {
					type = hasValue ? FIELD_TYPE.ANY: FIELD_TYPE.IGNORE;
				}
				fieldTypes.put(field, type);
			}		
	}
	
	/**
	 * Сравнивает заданные в маске поля с календарём.
	 * @return возвращает false только когда есть несоответсвие. 
	 */
	private boolean checkMaskValues(Calendar c) {
		// Only VALUE fields are compared, DAY_OF_WEEK included, so ANY and IGNORE fields accept
		// whatever the calendar holds.
		for (FIELD field: FIELD.values()) {
			FIELD_TYPE type = getFieldType(field);
			if (type == FIELD_TYPE.VALUE) {
				// While fieldTypes is current, a VALUE type means a non-null stored value, so this
				// unboxing does not meet null.
				int maskValue = getFieldValue(field);
				int value = field.getValue(c);
				if (value != maskValue) {
					return false;
				}				
			}			
		}
		return true;
	}
	
	
	/**
	 * Start of the span covered by the match containing c: every IGNORE field is set to its
	 * minimum. For a mask with only hour 12 and c at 12:34:56, the result is 12:00:00 on the same
	 * day.
	 */
	public Calendar generateEarliestTime(Calendar c) {
		c = TimeUtils.copyCalendar(c);

		// Runs from YEAR down, so month and year are already final when DAY's bound is read.
		Iterator<FIELD> it = new FieldIterator(false/*toBiggest*/, false/*needDayOfWeek*/);
		while (it.hasNext()) {
			FIELD field = it.next();
			FIELD_TYPE type = getFieldType(field);
			if (type == FIELD_TYPE.IGNORE) {
				field.setValue(c, field.getMinValue(c));
			}
		}
		return c;
	}
	
	/**
	 * End of the same span: IGNORE fields go to their maximum, so the hour-12 example ends at
	 * 12:59:59, and DAY's maximum follows c's month, as in 30 for April.
	 */
	public Calendar generateLatestTime(Calendar c) {
		c = TimeUtils.copyCalendar(c);

		Iterator<FIELD> it = new FieldIterator(false/*toBiggest*/, false/*needDayOfWeek*/);
		while (it.hasNext()) {
			FIELD field = it.next();
			FIELD_TYPE type = getFieldType(field);
			if (type == FIELD_TYPE.IGNORE) {
				field.setValue(c, field.getMaxValue(c));
			}
		}
		return c;
	}
	
	
	/**
	 * Steps c back to the previous candidate like an odometer: from startField upward it finds the
	 * first ANY field and decrements it, and VALUE and IGNORE fields are never changed. Works on c
	 * in place and returns it, or returns null when nothing earlier can be built.
	 */
	private Calendar generatePrevValue(Calendar c, FIELD startField) {
		boolean reached = false;
		Iterator<FIELD> it = new FieldIterator(true/*toBiggest*/, false/*needDayOfWeek*/);
		while (it.hasNext()) {
			FIELD field = it.next();
			if (field == startField) {
				reached = true;
			}
			if (!reached) {
				continue;
			}
			
			FIELD_TYPE type = getFieldType(field);
			if (type == FIELD_TYPE.ANY) {
				int value = field.getValue(c);
				int minValue = field.getMinValue(c);
				// A decrement succeeds when the field is above its minimum and, for a month or
				// year with a fixed day, some earlier value still holds that day.
				if (value > minValue && setValueKeepingDay(c, field, value - 1, -1)) {
					return c;
				} else {
					// надо уже и поле выше в свою очередь декрементировать
					c = generatePrevValue(c, field.getNextField(true/*toBiggest*/, false/*needDayOfWeek*/));
					if (c == null) {
						return null;
					}
					// теперь нужно установить поле в максимальное значение.
					int maxValue = field.getMaxValue(c);
					field.setValue(c, maxValue);
					return c;
				}
			}			
		}
		return null;
	}
	
	private Calendar generatePrevValue(Calendar c) {
		return generatePrevValue(c, FIELD.SECOND);
	}

	/**
	 * Forward counterpart of generatePrevValue: increments the first ANY field at or above
	 * startField that is below its maximum, resetting each full ANY field along the way. For a
	 * mask with only hour 0, 2024-03-31 00:00:00 wraps the day to 1 and moves the month, giving
	 * 2024-04-01 00:00:00.
	 */
	private Calendar generateNextValue(Calendar c, FIELD startField) {
		boolean reached = false;
		Iterator<FIELD> it = new FieldIterator(true/*toBiggest*/, false/*needDayOfWeek*/);
		while (it.hasNext()) {
			FIELD field = it.next();
			FIELD_TYPE type = getFieldType(field);
			if (field == startField) {
				reached = true;
			}
			if (!reached) {
				continue;
			}
			if (type == FIELD_TYPE.ANY) {
				int value = field.getValue(c);
				int maxValue = field.getMaxValue(c);
				if (value < maxValue && setValueKeepingDay(c, field, value + 1, 1)) {
					return c;
				} else {
					// поле переполнилось: ставим его в минимальное значение,
					// а инкрементировано будет следующее поле выше
					int minValue = field.getMinValue(c);
					// Minimums do not depend on bigger fields, so the reset can happen before the
					// bigger field changes, unlike the maximum in generatePrevValue.
					field.setValue(c, minValue);
				}
			}			
		}
		// Every ANY field overflowed, or none exists, so there is no later candidate.
		return null;
	}
	
	private Calendar generateNextValue(Calendar c) {
		return generateNextValue(c, FIELD.SECOND);
	}
	
	
	/**
	 * Steps back one candidate at a time and checks the full mask, day of week included, at each;
	 * forcePrevValue skips the starting calendar even if it matches.
	 */
	private Calendar findPrevForDayOfWeek(Calendar c, boolean forcePrevValue) {
		if (forcePrevValue) {
			c = generatePrevValue(c);
		}
		while (c != null && !acceptTime(c)) {
			c = generatePrevValue(c);
		}
		return c;
	}
	
	/**
	 * Forward twin of findPrevForDayOfWeek; both change the passed calendar in place through the
	 * generate methods.
	 */
	private Calendar findNextForDayOfWeek(Calendar c, boolean forceNextValue) {
		if (forceNextValue) {
			c = generateNextValue(c);
		}
		while (c != null && !acceptTime(c)) {
			c = generateNextValue(c);
		}
		return c;
	}
	
	
	public boolean acceptNow() {
		return acceptTime(Calendar.getInstance());
	}
	
	public boolean acceptTime(long currentTimeInMillis) {
		return acceptTime(TimeUtils.convertMillisToCalendar(currentTimeInMillis));
	}
	
	public boolean acceptTime(Date date) {
		return acceptTime(TimeUtils.convertDateCalendar(date));
	}
	
	public boolean acceptTime(Calendar c) {
		return checkMaskValues(c);
	}
	
	public PrevNextTimes getPrevNextTimes(long currentTimeInMillis) {
		return getPrevNextTimes(TimeUtils.convertMillisToCalendar(currentTimeInMillis));
	}
	
	/**
	 * Builds generated, the mask moment nearest to c with day of week left out, and derives the
	 * neighbouring matches from it. With mask hour 12 and c at 2024-05-10 15:30:00, generated is
	 * 12:00:00 that day, so prev is that time and next is 2024-05-11 12:00:00.
	 */
	public PrevNextTimes getPrevNextTimes(Calendar c) {
		// строим по маске момент, ближайший к c; день недели обрабатывается отдельно

		// значения c по уже пройденным полям
		Calendar maskNow = TimeUtils.emptyCalendar();
		// момент, построенный по маске
		Calendar generated = TimeUtils.emptyCalendar();
		
		// Runs from YEAR to SECOND; maskNow mirrors c on the fields already handled, so at each
		// ANY field the built prefix can be compared with c's prefix.
		Iterator<FIELD> it = new FieldIterator(false/*toBiggest*/, false/*needDayOfWeek*/);
		while (it.hasNext()) {
			FIELD field = it.next();
			FIELD_TYPE type = getFieldType(field);
			if (type == FIELD_TYPE.IGNORE) {
				field.setValue(generated, field.getMinValue(generated));
			} else if (type == FIELD_TYPE.ANY) {
				// Equal prefixes copy c's value; a prefix already after c takes the minimum, and a
				// prefix before c takes the maximum. With mask month 2 and hour 0 and c in May
				// 2024, prefix 2024-02 lags 2024-05, so DAY becomes 29 and generated is 2024-02-29
				// 00:00:00.
				int compare = maskNow.compareTo(generated);
				if (compare == 0) {
					field.setValue(generated, field.getValue(c));
				} else if (compare < 0) {
					field.setValue(generated, field.getMinValue(generated));
				} else {
					field.setValue(generated, field.getMaxValue(generated));
				}
			} else {
				field.setValue(generated, getFieldValue(field));
			}
			// Copied only after the field is decided, so the comparison above covers just the
			// bigger fields.
			field.setValue(maskNow, field.getValue(c));
		}
		
		// Day of week does not follow from the other fields, so candidates are stepped from
		// generated until acceptTime matches in full.
		if (getFieldType(FIELD.DAY_OF_WEEK) == FIELD_TYPE.VALUE) {
			// день недели не привязан к остальным полям, поэтому перебираем
			// дни, пока не совпадёт вся маска
			
			Calendar prevTime = null;
			Calendar nextTime = null;
			
			// generated is before c: the previous match is searched backward from it, then later
			// matches are found one at a time; each one not after c becomes prevTime, and the
			// first one after c ends the loop as nextTime.
			if (generated.before(c)) {
				prevTime = findPrevForDayOfWeek(TimeUtils.copyCalendar(generated), false/*forcePrevValue*/);
				while (true) {
					nextTime = findNextForDayOfWeek(Utils.coalesce(nextTime, generated), true/*forceNextValue*/);
					if (nextTime == null || nextTime.after(c)) {
						break;
					} else {
						prevTime = nextTime;
					}
				}
			} else {
				// Mirror case: the next match is searched forward from generated, then earlier
				// matches are found one at a time until one falls before c.
				nextTime = findNextForDayOfWeek(TimeUtils.copyCalendar(generated), false/*forceNextValue*/);				
				while (true) {
					prevTime = findPrevForDayOfWeek(Utils.coalesce(prevTime, generated), true/*forcePrevValue*/);
					if (prevTime == null || prevTime.before(c)) {
						break;
					} else {
						nextTime = prevTime;
					}
				}
			}
			
			return new PrevNextTimes(prevTime, nextTime);
		} else {
			Calendar prevTime = null;
			Calendar nextTime = null;
			// Without day of week, generated itself matches the mask, so it is one neighbour and a
			// single generate step gives the other.
			if (generated.before(c)) {
				// The copy comes first because generateNextValue changes generated in place; the
				// same holds for generatePrevValue below.
				prevTime = TimeUtils.copyCalendar(generated);
				nextTime = generateNextValue(generated);
			} else {
				nextTime = TimeUtils.copyCalendar(generated);
				prevTime = generatePrevValue(generated);			
			}
			
			return new PrevNextTimes(prevTime, nextTime);			
		}

	}
	
	
	/**
	 * month is 1-based here. The previous match from 23:59:59 is the last match up to the end of
	 * that day, and the day counts only if that match falls on it.
	 */
	public boolean isThatDay(int year, int month, int day) {
		// смотрим предыдущее от 23:59:59 и проверяем наличие в нужном году/месяц/день
		Calendar c = TimeUtils.newCalendar(year, month, day, 23, 59, 59);
		c = getPrevNextTimes(c).getPrevTime();
		// Calendar.MONTH is 0-based, hence month - 1.
		return c != null && c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month - 1 && c.get(Calendar.DAY_OF_MONTH) == day;
	}
	
	@Override
	public int hashCode() {
		// Hash and equality use only the stored values, since fieldTypes is derived from them.
		return fieldValues.hashCode();
	}
	
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof TimeMask) {
			TimeMask tm = (TimeMask)o;
			return fieldValues.equals(tm.fieldValues);
		} else {
			return false;
		}
	}	
	
	
	/**
	 * VALUE fields print their value; IGNORE fields print '-' and ANY fields print '*', repeated
	 * to the field's fixed width.
	 */
	protected String getStringForField(FIELD field) {
		FIELD_TYPE type = getFieldType(field);
		if (type == FIELD_TYPE.VALUE) {
			return field.getString(getFieldValue(field));
		} else if (type == FIELD_TYPE.IGNORE) {
			return StringUtil.createFixLengthString('-', field.getFixLength());
		} else {
			return StringUtil.createFixLengthString('*', field.getFixLength());			
		}
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Layout is year.month.day. hour:minute:second followed by the day of week, each part
		// built by getStringForField.
		sb.append(getStringForField(FIELD.YEAR)).append(".");
		sb.append(getStringForField(FIELD.MONTH)).append(".");
		sb.append(getStringForField(FIELD.DAY)).append(". ");
		
		sb.append(getStringForField(FIELD.HOUR)).append(":");
		sb.append(getStringForField(FIELD.MINUTE)).append(":");
		sb.append(getStringForField(FIELD.SECOND)).append(" ");
		
		sb.append(getStringForField(FIELD.DAY_OF_WEEK)).append(" ");
		
		return sb.toString();		
	}

	/**
	 * Reads each field under its enum name from the property state and applies them through
	 * setValues, so the all-null check there applies here too.
	 */
	@Override
	public void fromStateString(String state) {
		StringizableProperties props = new StringizableProperties();
		props.fromStateString(state);
		
		Integer year = Utils.parseInt(props.getProperty(FIELD.YEAR.name()));
		Integer month = Utils.parseInt(props.getProperty(FIELD.MONTH.name()));
		Integer day = Utils.parseInt(props.getProperty(FIELD.DAY.name()));
		Integer hour = Utils.parseInt(props.getProperty(FIELD.HOUR.name()));
		Integer minute = Utils.parseInt(props.getProperty(FIELD.MINUTE.name()));
		Integer second = Utils.parseInt(props.getProperty(FIELD.SECOND.name()));
		Integer dayOfWeek = Utils.parseInt(props.getProperty(FIELD.DAY_OF_WEEK.name()));	
		
		setValues(year, month, day, hour, minute, second, dayOfWeek);
	}

	/**
	 * Writes each field under its enum name, with Utils.toString given a null default for unset
	 * fields; this is the counterpart of fromStateString.
	 */
	@Override
	public String toStateString() {
		StringizableProperties props = new StringizableProperties();
		props.setProperty(FIELD.YEAR.name(), Utils.toString(getFieldValue(FIELD.YEAR), null));
		props.setProperty(FIELD.MONTH.name(), Utils.toString(getFieldValue(FIELD.MONTH), null));
		props.setProperty(FIELD.DAY.name(), Utils.toString(getFieldValue(FIELD.DAY), null));
		props.setProperty(FIELD.HOUR.name(), Utils.toString(getFieldValue(FIELD.HOUR), null));
		props.setProperty(FIELD.MINUTE.name(), Utils.toString(getFieldValue(FIELD.MINUTE), null));
		props.setProperty(FIELD.SECOND.name(), Utils.toString(getFieldValue(FIELD.SECOND), null));
		props.setProperty(FIELD.DAY_OF_WEEK.name(), Utils.toString(getFieldValue(FIELD.DAY_OF_WEEK), null));
		
		return props.toStateString();
	}
	
	
	
	
	/**
	 * Demo: for the current time and each sample mask, prints the match result, the matched span,
	 * the neighbouring matches and each day of the current year that isThatDay accepts.
	 */
	public static void main(String[] args) throws Exception {
		
		TimeMask[] masks = {
				new TimeMask(2009, 1, 1, 12, 23, null, null),
				new TimeMask(null, null, null, 00, null, null, null),
				new TimeMask(null, null, 10, null, null, null, null),
				new TimeMask(null, 2, null, 0, null, null, null),
				new TimeMask(null, 12, 23, 0, null, null, null),
				new TimeMask(2009, null, null, null, null, null, null),
				new TimeMask(2009, 7, null, null, null, null, null),
				new TimeMask(2006, null, 1, null, null, null, null),
				new TimeMask(2010, null, 1, null, null, null, null),
				new TimeMask(null, null, null, null, null, null, 6) /* каждая пятница */,
				new TimeMask(null, 1, null, null, null, null, 1) /* каждое воскресенье января */,
				new TimeMask(null, null, 13, null, null, null, 6) /* каждая пятница тринадцатого */
		};
		
		Calendar c = Calendar.getInstance();
		System.out.println("TIME: " + c.getTime() + "\n");

		for (TimeMask mask: masks) {
			System.out.println("MASK: " + mask);			
			
			boolean accepted = mask.acceptTime(c);
			System.out.println("Accepted: " + accepted);
			if (accepted) {
				System.out.println("Accepted interval: " 
						+ TimeUtils.formatYMDHMS(mask.generateEarliestTime(c)) 
						+ " -> " 
						+ TimeUtils.formatYMDHMS(mask.generateLatestTime(c)));				
			}
			
			PrevNextTimes prevNext = mask.getPrevNextTimes(c);
			System.out.println("Prev time: " + (!prevNext.getHasPrevTime() ? "-": TimeUtils.formatYMDHMS(prevNext.getPrevTime())));
			System.out.println("Next time: " + (!prevNext.getHasNextTime() ? "-": TimeUtils.formatYMDHMS(prevNext.getNextTime())));
			
			// дни текущего года, подходящие под маску
			Calendar now = Calendar.getInstance();
			int year = now.get(Calendar.YEAR);
			for (int i = 0; i < 12; i++) {
				// Day 1 is set before the month, so a day such as 31 cannot roll the new month
				// over when the calendar recomputes.
				now.set(Calendar.DATE, 1);
				now.set(Calendar.MONTH, i);
				int days = now.getActualMaximum(Calendar.DATE);
				for (int j = 0; j < days; j++) {
					now.set(Calendar.DATE, j + 1);
					// Month and day are passed 1-based, as isThatDay expects.
					if (mask.isThatDay(year, i + 1, j + 1)) {
						System.out.println(TimeUtils.formatYMD(now));
					}
				}
			}
			
			System.out.println();
		}
	}
}
