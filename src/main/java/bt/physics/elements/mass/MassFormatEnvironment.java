/*
 * Formats a Mass as its value in UNIT, rendered by FORMAT, followed by a space and the unit
 * symbol. Both settings are public static and mutable, so changing them alters every later
 * Mass.toString.
 */
package bt.physics.elements.mass;

import bt.common.string.StringUtil;

import java.text.DecimalFormat;

public class MassFormatEnvironment {
	public static MassUnit				UNIT   = MassUnit.GRAM;
	public static DecimalFormat 		FORMAT = StringUtil.generateDecimalFormat(1, 3);

	//***Main Methods***
	public static String formatMass(Mass mass) {
		return formatMass(mass, UNIT);
	}
	
	public static String formatMass(Mass mass, MassUnit unit) {
		double value = mass.getValue(unit);
		return new StringBuilder(FORMAT.format(value)).append(" ").append(unit.getUnitString()).toString();
	}
}
