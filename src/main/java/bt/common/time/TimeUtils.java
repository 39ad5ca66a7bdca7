/*
 * Converts between epoch milliseconds, Dates and Calendars, builds Calendars from field values,
 * shifts instants between time zones, and formats Calendars and durations as text. Calendars use
 * the default zone unless one is passed, and each shared SimpleDateFormat is locked while
 * formatting because it keeps mutable state.
 */
package bt.common.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils
{
	public static SimpleDateFormat SDF_YMD_HMS = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
	public static SimpleDateFormat SDF_YMD_HM = new SimpleDateFormat("yyyy.MM.dd HH:mm");
	public static SimpleDateFormat SDF_YMD = new SimpleDateFormat("yyyy.MM.dd");
	public static SimpleDateFormat SDF_HM = new SimpleDateFormat("HH:mm");
	public static SimpleDateFormat SDF_HMS = new SimpleDateFormat("HH:mm:ss");

	public static Calendar convertMillisToCalendar(final long inTimeInMillis)
	{
		final Calendar c = Calendar.getInstance();
		c.setTimeInMillis(inTimeInMillis);
		return c;
	}

	public static Calendar convertDateCalendar(final Date inDate)
	{
		final Calendar c = Calendar.getInstance();
		c.setTime(inDate);
		return c;
	}

	public static Calendar copyCalendar(final Calendar inCalendar)
	{
		if (inCalendar == null)
		{
			return null;
		}

		return (Calendar) inCalendar.clone();
	}

	public static Calendar emptyCalendar()
	{
		// Year 1, January 1, 00:00:00.000 in the default zone; newCalendar turns month 1 into
		// Calendar's month 0.
		return newCalendar(1, 1, 1, 0, 0, 0);
	}

	public static Calendar convertCalendar(final Calendar inCalendar, final TimeZone inTimeZone)
	{
		if (inCalendar == null)
		{
			return null;
		}

		final long t = inCalendar.getTimeInMillis();
		final Calendar c = Calendar.getInstance(inTimeZone);
		// Moves the instant by the target offset minus the source offset, both taken at t, so the
		// result shown in the source zone reads the target zone's wall time: 12:00 in UTC with a
		// +2h target becomes an instant that UTC shows as 14:00.
		c.setTimeInMillis(t + inTimeZone.getOffset(t) - inCalendar.getTimeZone().getOffset(t));
		c.getTime();
		return c;
	}

	public static Date convertDate(final Date inDate, final TimeZone inFromTimeZone, final TimeZone inToTimeZone)
	{
		if (inDate == null)
		{
			return null;
		}

		final Calendar c = Calendar.getInstance(inFromTimeZone);
		c.setTime(inDate);
		return convertCalendar(c, inToTimeZone).getTime();
	}

	public static Calendar newCalendar(final int inYear, final int inMonth, final int inDay, final int inHour, final int inMin, final int inSec)
	{
		final Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, inYear);
		c.set(Calendar.MONTH, inMonth - 1);
		c.set(Calendar.DATE, inDay);
		c.set(Calendar.HOUR_OF_DAY, inHour);
		c.set(Calendar.MINUTE, inMin);
		c.set(Calendar.SECOND, inSec);
		// Calendar.getInstance starts from the current time, so without this the result would
		// carry the current millisecond.
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	public static String formatYMDHMS(final Calendar inCalendar)
	{
		synchronized (SDF_YMD_HMS)
		{
			return SDF_YMD_HMS.format(inCalendar.getTime());
		}
	}

	public static String formatYMDHM(final Calendar inCalendar)
	{
		synchronized (SDF_YMD_HM)
		{
			return SDF_YMD_HM.format(inCalendar.getTime());
		}
	}

	public static String formatYMD(final Calendar inCalendar)
	{
		synchronized (SDF_YMD)
		{
			return SDF_YMD.format(inCalendar.getTime());
		}
	}

	public static String formatHM(final Calendar inCalendar)
	{
		synchronized (SDF_HM)
		{
			return SDF_HM.format(inCalendar.getTime());
		}
	}

	public static String formatHMS(final Calendar inCalendar)
	{
		synchronized (SDF_HMS)
		{
			return SDF_HMS.format(inCalendar.getTime());
		}
	}

	public static long SEC = 1000;
	public static long MIN = SEC * 60;
	public static long HOUR = MIN * 60;
	public static long DAY = HOUR * 24;

	/**
	 * Splits the duration greedily into days, hours, minutes and seconds, leaving out zero units;
	 * each unit label ends with a space.
	 */
	public static String getTimeLengthString(final long inMillis, final boolean withMS)
	{
		final StringBuilder sb = new StringBuilder();
		long time = inMillis;
		if(time >= DAY)
		{
			sb.append(time / DAY).append(" day ");
			time = time % DAY;
		}

		if(time >= HOUR)
		{
			sb.append(time / HOUR).append(" hour ");
			time = time % HOUR;
		}

		if(time >= MIN)
		{
			sb.append(time / MIN).append(" min ");
			time = time % MIN;
		}

		if(time >= SEC)
		{
			sb.append(time / SEC).append(" sec ");
			time = time % SEC;
		}

		// Milliseconds show when the whole input is under one second (so 0 gives "0 ms" and a
		// negative input comes out only as ms), or when withMS is set and a remainder is left.
		if((inMillis < SEC || (time != 0 && withMS)))
		{
			sb.append(time).append(" ms");
		}

		return sb.toString();
	}

	public static Date setEndOfDay(final Date inDate)
	{
		// Fields below the day are replaced in the default zone, giving the last millisecond of
		// that calendar day.
		final Calendar c = Calendar.getInstance();
		c.setTime(inDate);

		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		c.set(Calendar.MILLISECOND, 999);

		return c.getTime();
	}

	public static void main(String[] args)
	{
		// 4448407 ms is 1 hour, then 14 min (840000 ms), then 8 sec with 407 ms left, so this
		// prints "1 hour 14 min 8 sec 407 ms".
		System.out.println(TimeUtils.getTimeLengthString(4448407, true));
	}
}
