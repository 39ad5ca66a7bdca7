/*
 * Renders an Angle as its number in a chosen unit, then a space and the unit symbol. The public
 * static UNIT and FORMAT are shared defaults read by every Angle.toString.
 */
package bt.physics.elements.displacement;

import bt.common.string.StringUtil;

import java.text.DecimalFormat;

public class AngleFormatEnvironment {
	
	
	public static AngleUnit UNIT = AngleUnit.DEGREE;
	
	public static DecimalFormat FORMAT = StringUtil.generateDecimalFormat(1, 3);
	
	

	public static String formatAngle(Angle angle) {
		return formatAngle(angle, UNIT);
	}

	public static String formatAngle(Angle angle, AngleUnit unit) {
		double value = angle.getValueIn(unit);
		
		return new StringBuilder(FORMAT.format(value)).append(" ").append(unit.getUnitString()).toString();
	}
	
	
}
