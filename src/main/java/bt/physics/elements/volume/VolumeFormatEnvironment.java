/*
 * Renders a Volume as its value in a chosen unit, formatted by a shared DecimalFormat, then a
 * space and the unit symbol.
 */
package bt.physics.elements.volume;

import bt.common.string.StringUtil;

import java.text.DecimalFormat;

public class VolumeFormatEnvironment {

    /**
     * Public, static and mutable, so reassigning it changes what every Volume.toString prints.
     */
    public static VolumeUnit UNIT = VolumeUnit.MILLIMETER3;

    public static DecimalFormat FORMAT = StringUtil.generateDecimalFormat(1, 3);



    public static String formatVolume(Volume volume){

        return formatVolume(volume, UNIT);

    }



    public static String formatVolume(Volume volume, VolumeUnit unit){

        double value = volume.getValueIn(unit);
        return FORMAT.format(value) + " " + unit.getUnitString();

    }

}
