/*
 * Global mutable formatting settings for linear accelerations, read by
 * LinearAcceleration.toString. They choose between printing the full vector or just its length,
 * and hold the default unit and the decimal format.
 */
package bt.physics.elements.acceleration;

import bt.common.string.StringUtil;
import bt.math.geometry.GVector;

import java.text.DecimalFormat;

public class LinearAccelerationFormatEnvironment {
    public static boolean VECTOR = true;

    public static LinearAccelerationUnit UNIT = LinearAccelerationUnit.KILOMETER_PER_HOUR2;

    public static DecimalFormat FORMAT = StringUtil.generateDecimalFormat (1, 3);

    public static String formatAcceleration (LinearAcceleration acceleration) {
        return formatAcceleration (acceleration, UNIT, VECTOR);
    }

    public static String formatAcceleration (LinearAcceleration acceleration, LinearAccelerationUnit unit, boolean vector) {
        GVector value = acceleration.getValueIn (unit);

        // Vector mode passes the format and unit suffix to GVector.toString; otherwise only the
        // vector's length is printed, followed by one unit symbol.
        if (vector)
            return value.toString (FORMAT, " " + unit.getUnitString ());
        else
            return FORMAT.format (value.getLength ()) + " " + unit.getUnitString ();
    }
}
