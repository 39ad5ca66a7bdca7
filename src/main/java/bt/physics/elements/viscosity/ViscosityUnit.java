/*
 * Defines dynamic viscosity units, each with a factor to Pa*s and a symbol. Conversions multiply
 * by the source factor into Pa*s and divide by the target factor out of it.
 */
package bt.physics.elements.viscosity;

public enum ViscosityUnit {

    PASCAL_SECOND{
        @Override public long getMultiplicationToPascalSecond(){return 1;}
        @Override public String getUnitString(){return "Pa*s";}
    };

    public abstract long getMultiplicationToPascalSecond();
    public abstract String getUnitString();



    public static double convert(double viscosity, ViscosityUnit unitFrom, ViscosityUnit unitTo){

        // With Pa*s as the only constant, both factors are 1, so 2.5 converts to 2.5. A new unit
        // would make this 2.5 * from / to.
        return viscosity * unitFrom.getMultiplicationToPascalSecond() / unitTo.getMultiplicationToPascalSecond();

    }



    public static double convertToPascalSecond(double viscosity, ViscosityUnit unitFrom){

        return viscosity * unitFrom.getMultiplicationToPascalSecond();

    }



    public static double convertFromPascalSecond(double viscosity, ViscosityUnit unitTo){

        return viscosity / unitTo.getMultiplicationToPascalSecond();

    }

}
