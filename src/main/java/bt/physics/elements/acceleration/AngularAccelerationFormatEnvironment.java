/*
 * Process-wide mutable formatting settings for angular accelerations, the default unit and decimal
 * format, which AngularAcceleration.toString reads and any caller may change.
 */
package bt.physics.elements.acceleration;

import bt.common.string.StringUtil;

import java.text.DecimalFormat;

public class AngularAccelerationFormatEnvironment {
    public static AngularAccelerationUnit UNIT = AngularAccelerationUnit.RADIAN_PER_SECOND2;

    public static DecimalFormat FORMAT = StringUtil.generateDecimalFormat (1, 3);

    public static String formatAcceleration (AngularAcceleration acceleration) {
        return formatAcceleration (acceleration, UNIT);
    }

    public static String formatAcceleration (AngularAcceleration acceleration, AngularAccelerationUnit unit) {
        // The result is the value converted to the given unit, formatted, then a space and the
        // unit symbol.
        double value = acceleration.getValueIn (unit);

        return FORMAT.format (value) + " " + unit.getUnitString ();
    }
}
