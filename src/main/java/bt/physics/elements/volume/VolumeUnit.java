/*
 * Lists volume units, each with its factor to cubic millimetres and its symbol. Every conversion
 * multiplies by the source factor to reach mm^3 and divides by the target factor to leave it.
 */
package bt.physics.elements.volume;

public enum VolumeUnit {

    MILLIMETER3{
        @Override public double getMultiplicationToMillimeter3(){return 1;}
        @Override public String getUnitString(){return "mm^3";}
    },
    CENTIMETER3{
        @Override public double getMultiplicationToMillimeter3(){return 1000;}
        @Override public String getUnitString(){return "cm^3";}
    },
    FOOT3{
        // One foot is 304.8 mm, and 304.8 cubed is 28316846.592 mm^3.
        @Override public double getMultiplicationToMillimeter3(){return 28316846.592;}
        @Override public String getUnitString(){return "ft^3";}
    },
    METER3{
        @Override public double getMultiplicationToMillimeter3(){return 1000000000;}
        @Override public String getUnitString(){return "m^3";}
    };

    public abstract double getMultiplicationToMillimeter3();
    public abstract String getUnitString();



    public static double convert(double volume, VolumeUnit unitFrom, VolumeUnit unitTo){

        // For example, two cubic feet in cubic metres is 2 * 28316846.592 / 1E9 = 0.056633693184.
        // The value passes through mm^3 between the multiply and the divide.
        return volume * unitFrom.getMultiplicationToMillimeter3() / unitTo.getMultiplicationToMillimeter3();

    }



    public static double convertToMillimeter3(double volume, VolumeUnit unitFrom){

        return volume * unitFrom.getMultiplicationToMillimeter3();

    }



    public static double convertFromMillimeter3(double volume, VolumeUnit unitTo){

        return volume / unitTo.getMultiplicationToMillimeter3();

    }



    public static void main(String[] args){

        // Prints 1000.0, since one cm^3 is 1000 mm^3.
        System.out.println(VolumeUnit.convert(1.0, VolumeUnit.CENTIMETER3, VolumeUnit.MILLIMETER3));

    }

}
