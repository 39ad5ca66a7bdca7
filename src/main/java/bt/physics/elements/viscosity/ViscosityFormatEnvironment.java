/*
 * Renders a Viscosity as its value in a chosen unit, formatted by a shared DecimalFormat, then a
 * space and the unit symbol.
 */
package bt.physics.elements.viscosity;

import bt.common.string.StringUtil;

import java.text.DecimalFormat;

public class ViscosityFormatEnvironment {

    /**
     * The default unit for Viscosity.toString. It is public and static, so a change here affects
     * every caller.
     */
    public static ViscosityUnit UNIT = ViscosityUnit.PASCAL_SECOND;

    public static DecimalFormat FORMAT = StringUtil.generateDecimalFormat(1, 3);



    public static String formatViscosity(Viscosity viscosity){

        return formatViscosity(viscosity, UNIT);

    }



    public static String formatViscosity(Viscosity viscosity, ViscosityUnit unit){

        double value = viscosity.getValueIn(unit);
        return FORMAT.format(value) + " " + unit.getUnitString();

    }

}
