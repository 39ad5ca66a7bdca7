/*
 * Renders an Area as its number in a chosen unit, then a space and the unit symbol. The public
 * static UNIT and FORMAT are shared defaults, so reassigning either changes every Area.toString.
 */
package bt.physics.elements.area;

import bt.common.string.StringUtil;

import java.text.DecimalFormat;

public class AreaFormatEnvironment {
	
	
	public static AreaUnit UNIT = AreaUnit.MILLIMETER2;
	
	public static DecimalFormat FORMAT = StringUtil.generateDecimalFormat(1, 3);
	
	

	public static String formatArea(Area area) {
		return formatArea(area, UNIT);
	}

	public static String formatArea(Area area, AreaUnit unit) {
		double value = area.getValueIn(unit);
		
		return new StringBuilder(FORMAT.format(value)).append(" ").append(unit.getUnitString()).toString();
	}
	
	
}
