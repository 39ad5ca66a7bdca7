package bt.physics.elements.velocity;

import bt.common.string.StringUtil;
import bt.math.geometry.GVector;

import java.text.DecimalFormat;

/**
 * Shared formatting settings for every LinearVelocity toString call.
 */
public class LinearVelocityFormatEnvironment {

	/** Defines if the vector shall be displayed or the length of it. */
	public static boolean VECTOR = true;

	/** Defines the displayed velocity unit. */
	public static LinearVelocityUnit UNIT = LinearVelocityUnit.KILOMETER_PER_HOUR;

	/** Defines the format of a double value e.g. "0.000 m" */
	public static DecimalFormat FORMAT = StringUtil.generateDecimalFormat(1, 3);

	/** Returns the velocity in a nice format. */
	public static String formatVelocity(LinearVelocity velocity) {
		return formatVelocity(velocity, UNIT, VECTOR);
	}

	/** Returns the velocity in a nice format. */
	public static String formatVelocity(LinearVelocity velocity, LinearVelocityUnit unit, boolean vector) {
		GVector value = velocity.getValueIn(unit);
		if(vector) {
			return value.toString(FORMAT, " " + unit.getUnitString());
		} else {
			// Length is taken after unit conversion, e.g. (3, 4) m/s prints as "5 m/s".
			return FORMAT.format(value.getLength()) + " " + unit.getUnitString();
		}
	}
}
