/*
 * Renders a Density as its number in a chosen unit, then a space and the unit symbol. The static
 * UNIT and FORMAT are public, shared defaults that every Density.toString reads.
 */
package bt.physics.elements.density;

import bt.common.string.StringUtil;

import java.text.DecimalFormat;

public class DensityFormatEnvironment {
	
	
	public static DensityUnit UNIT = DensityUnit.KILOGRAM_PER_METER3;
	
	public static DecimalFormat FORMAT = StringUtil.generateDecimalFormat(1, 3);
	
	

	public static String formatDensity(Density density) {
		return formatDensity(density, UNIT);
	}

	public static String formatDensity(Density density, DensityUnit unit) {
		double value = density.getValueIn(unit);
		
		return new StringBuilder(FORMAT.format(value)).append(" ").append(unit.getUnitString()).toString();
	}
	
	
}
