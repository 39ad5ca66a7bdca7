package bt.physics.elements.velocity;

import bt.common.string.StringUtil;
import bt.math.geometry.GVector;

import java.text.DecimalFormat;

/**
 * Shared formatting settings for every AngularVelocity2D and AngularVelocity3D toString call.
 */
public class AngularVelocityFormatEnvironment {

	/** Defines the displayed velocity unit. */
	public static AngularVelocityUnit UNIT = AngularVelocityUnit.RADIAN_PER_SECOND;

	/** Defines the format of a double value e.g. "0.000 m" */
	public static DecimalFormat FORMAT = StringUtil.generateDecimalFormat(1, 3);

	/** Returns the velocity in a nice format. */
	public static String formatVelocity(AngularVelocity2D velocity) {
		return formatVelocity(velocity, UNIT);
	}

	/** Returns the velocity in a nice format. */
	public static String formatVelocity(AngularVelocity2D velocity, AngularVelocityUnit unit) {
		double value = velocity.getValueIn(unit);
		// Stored degree/s are converted first, so output follows UNIT, e.g. 360 °/s prints as
		// "6.283 rad/s".
		return FORMAT.format(value) + " " + unit.getUnitString();
	}

	/** Returns the velocity in a nice format. */
	public static String formatVelocity(AngularVelocity3D velocity) {
		return formatVelocity(velocity, UNIT);
	}

	/** Returns the velocity in a nice format. */
	public static String formatVelocity(AngularVelocity3D velocity, AngularVelocityUnit unit) {
		GVector value = velocity.getValueIn(unit);
		// Each coordinate is converted and formatted, and the unit string is passed as the
		// per-value suffix.
		return value.toString(FORMAT, " " + unit.getUnitString());
	}
}
