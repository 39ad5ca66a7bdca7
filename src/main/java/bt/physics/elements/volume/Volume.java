/*
 * Holds a volume as one double in cubic millimetres, set either from a value and unit or from a
 * mass and density. VolumeUnit does the conversions and VolumeFormatEnvironment renders toString.
 */
package bt.physics.elements.volume;

import bt.physics.elements.density.Density;
import bt.physics.elements.density.DensityUnit;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;

public class Volume {

    protected double volume;

    public Volume(){

        this.volume = 0;
    }

    public Volume(double volume, VolumeUnit v){

        setValue(volume, v);

    }

    public Volume(Mass w, Density d){

        // Grams times 1000 times the cm^3 factor of 1000, divided by kg/m^3, equals mass in kg
        // over density scaled by 1E9 into mm^3. A zero density gives Infinity or NaN.
        this.volume =
                w.getValue(MassUnit.GRAM) * 1000
                *
                VolumeUnit.CENTIMETER3.getMultiplicationToMillimeter3()
                /
                d.getValueIn(DensityUnit.KILOGRAM_PER_METER3);

    }



    public void setValue(double volume, VolumeUnit v){

        this.volume = VolumeUnit.convertToMillimeter3(volume, v);

    }



    public double getValueInMillimeter3(){

        return volume;

    }

    public double getValueInMeter3(){

        return getValueIn(VolumeUnit.METER3);

    }

    public double getValueIn(VolumeUnit v){

        return VolumeUnit.convertFromMillimeter3(volume, v);

    }



    public void add(Volume v){this.volume += v.volume;}



    public String toString(){

        return VolumeFormatEnvironment.formatVolume(this);

    }



    public static void main(String[] args){

        // 70 kg is 70000 g and 1 g/cm^3 is 1000 kg/m^3, so this prints 70000 * 1E6 / 1000 = 7E7
        // mm^3.
        System.out.println(
                new Volume(
                        new Mass(70.0, MassUnit.KILOGRAM),
                        new Density(1.0, DensityUnit.GRAM_PER_CENTIMETER3))
        );

    }

}
