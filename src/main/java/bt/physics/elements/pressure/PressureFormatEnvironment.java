/*
 * Renders a Pressure as text using process-wide static settings. UNIT picks the unit for the
 * one-argument call and FORMAT shapes the number, so changing either field affects every later
 * Pressure.toString.
 */
package bt.physics.elements.pressure;

import bt.common.string.StringUtil;

import java.text.DecimalFormat;

public class PressureFormatEnvironment {
	
	public static PressureUnit UNIT = PressureUnit.PASCAL;
	public static DecimalFormat FORMAT = StringUtil.generateDecimalFormat(1, 3);
	
	
	public static String formatPressure(Pressure pressure) {
		return formatPressure(pressure, UNIT);
	}
	
	public static String formatPressure(Pressure pressure, PressureUnit pressureUnit) {
		double value = pressure.getValueIn(pressureUnit);
		
		return FORMAT.format(value) + " " + pressureUnit.getUnitString();
	}

}
