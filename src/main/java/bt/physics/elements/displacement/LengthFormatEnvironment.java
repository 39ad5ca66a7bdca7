/*
 * Renders a Length or a PVector in a chosen unit with its symbol. The public static UNIT and
 * FORMAT are shared defaults, used whenever no unit is passed.
 */
package bt.physics.elements.displacement;

import bt.common.string.StringUtil;
import bt.physics.geometry.PVector;

import java.text.DecimalFormat;

public class LengthFormatEnvironment {
	
	
	public static LengthUnit UNIT = LengthUnit.MILLIMETER;
	
	public static DecimalFormat FORMAT = StringUtil.generateDecimalFormat(1, 3);
	
	

	public static String formatLength(Length length) {
		return formatLength(length, UNIT);
	}

	public static String formatLength(Length length, LengthUnit unit) {
		double value = length.getValueIn(unit);
		
		return new StringBuilder(FORMAT.format(value)).append(" ").append(unit.getUnitString()).toString();
	}
	
	
	
	public static String formatPVector(PVector vector) {
		return formatPVector(vector, UNIT);
	}
	
	public static String formatPVector(PVector vector, LengthUnit unit) {
		// The vector is converted first, then printed with FORMAT and the unit symbol.
		return vector.getValueIn(unit).toString(FORMAT, unit.getUnitString());
	}
	
	
}
