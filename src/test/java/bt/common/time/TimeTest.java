package bt.common.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class TimeTest
{
	@Test
	public void timeLengthString()
	{
		// 4448407 ms = 3600000 (1 h) + 840000 (14 min) + 8000 (8 s) + 407 ms.
		assertEquals("1 hour 14 min 8 sec 407 ms", TimeUtils.getTimeLengthString(4448407, true));
	}

	@Test
	public void maskFindsPreviousAndNextMidnight()
	{
		// Fields are year, month, day, hour, minute, second, weekday. Only hour 0 is fixed, so any
		// time from 00:00:00 to 00:59:59 matches.
		TimeMask mask = new TimeMask(null, null, null, 0, null, null, null);
		// Months are 1-based here: 12 is December, as the formatted output shows.
		Calendar c = TimeUtils.newCalendar(2026, 12, 10, 20, 43, 9);
		assertFalse(mask.acceptTime(c));
		TimeMask.PrevNextTimes prevNext = mask.getPrevNextTimes(c);
		assertEquals("2026.12.10 00:00:00", TimeUtils.formatYMDHMS(prevNext.getPrevTime()));
		assertEquals("2026.12.11 00:00:00", TimeUtils.formatYMDHMS(prevNext.getNextTime()));
		assertTrue(mask.acceptTime(TimeUtils.newCalendar(2026, 12, 11, 0, 5, 0)));
	}

	@Test
	public void maskSkipsDaysThatAMonthLacksAndHoursOfTheSameWeekday()
	{
		TimeMask lastDay = new TimeMask(null, null, 31, 0, 0, 0, null);
		// February 2026 has no 31st, so from January 31 the next match is March 31, and from March
		// 15 the previous one is January 31.
		assertEquals("2026.03.31 00:00:00", TimeUtils.formatYMDHMS(lastDay.getPrevNextTimes(TimeUtils.newCalendar(2026, 1, 31, 12, 0, 0)).getNextTime()));
		assertEquals("2026.01.31 00:00:00", TimeUtils.formatYMDHMS(lastDay.getPrevNextTimes(TimeUtils.newCalendar(2026, 3, 15, 12, 0, 0)).getPrevTime()));
		// 2026.12.07 is a Monday, so at 10:45 both neighbouring matches fall on the same day, one
		// hour apart.
		TimeMask mondays = new TimeMask(null, null, null, null, 30, 0, Calendar.MONDAY);
		TimeMask.PrevNextTimes prevNext = mondays.getPrevNextTimes(TimeUtils.newCalendar(2026, 12, 7, 10, 45, 0));
		assertEquals("2026.12.07 10:30:00", TimeUtils.formatYMDHMS(prevNext.getPrevTime()));
		assertEquals("2026.12.07 11:30:00", TimeUtils.formatYMDHMS(prevNext.getNextTime()));
	}

	@Test
	public void maskStateStringRoundTrip()
	{
		// Null fields must survive the state string and not turn into values.
		TimeMask mask = new TimeMask(2009, 1, 1, 12, 23, null, null);
		TimeMask back = new TimeMask();
		back.fromStateString(mask.toStateString());
		assertEquals(mask.toString(), back.toString());
	}

	@Test
	public void intervalSubtractedFromATime()
	{
		TimeInterval t = new TimeInterval();
		t.setMinute(30);
		Calendar c = TimeUtils.newCalendar(2026, 12, 10, 20, 13, 9);
		// 20:13:09 minus 30 minutes borrows an hour: 19:43:09.
		assertEquals("2026.12.10 19:43:09", TimeUtils.formatYMDHMS(t.subInterval(c)));
	}
}
