/*
 * Turns a KinematicViscosity into text: its value in a unit, a space, then the unit symbol, using
 * a unit and number format shared by every caller.
 */
package bt.physics.elements.viscosity;

import bt.common.string.StringUtil;

import java.text.DecimalFormat;

public class KinematicViscosityFormatEnvironment {

    /**
     * Public, static and mutable, so reassigning it changes the unit that every
     * KinematicViscosity.toString prints.
     */
    public static KinematicViscosityUnit UNIT = KinematicViscosityUnit.METER2_PER_SECOND;

    public static DecimalFormat FORMAT = StringUtil.generateDecimalFormat(1, 3);



    public static String formatViscosity(KinematicViscosity viscosity){

        return formatViscosity(viscosity, UNIT);

    }



    public static String formatViscosity(KinematicViscosity viscosity, KinematicViscosityUnit unit){

        double value = viscosity.getValueIn(unit);
        return FORMAT.format(value) + " " + unit.getUnitString();

    }

}
