/*
 * Renders a TimeInterval as its value in a unit followed by that unit's label. The static UNIT and
 * FORMAT fields are shared by every toString call, so changing them alters all later output.
 */
package bt.physics.elements.time;

import bt.common.string.StringUtil;

import java.text.DecimalFormat;

public class TimeIntervalFormatEnvironment {
	
	public static TimeIntervalUnit UNIT = TimeIntervalUnit.MILLISECOND;
	public static DecimalFormat FORMAT = StringUtil.generateDecimalFormat(1, 3);
	
	
	public static String formatTimeInterval(TimeInterval timeInterval) {
		return formatTimeInterval(timeInterval, UNIT);
	}
	
	public static String formatTimeInterval(TimeInterval timeInterval, TimeIntervalUnit timeIntervalUnit) {
		double value = timeInterval.getValueIn(timeIntervalUnit);
		
		return FORMAT.format(value) + " " + timeIntervalUnit.getUnitString();
	}

}
