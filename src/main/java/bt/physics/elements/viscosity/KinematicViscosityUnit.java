/*
 * Lists kinematic viscosity units, each with its factor to m^2/s and its symbol. The static
 * methods multiply by the source factor and divide by the target factor, so every conversion
 * passes through m^2/s.
 */
package bt.physics.elements.viscosity;

public enum KinematicViscosityUnit {

    METER2_PER_SECOND{
        @Override public long getMultiplicationToMeter2PerSecond(){return 1;}
        @Override public String getUnitString(){return "m^2/s";}
    };

    /**
     * The long factor is promoted to double in the arithmetic below. With METER2_PER_SECOND as the
     * only constant, whose factor is 1, every conversion returns its input.
     */
    public abstract long getMultiplicationToMeter2PerSecond();
    public abstract String getUnitString();



    public static double convert(double viscosity, KinematicViscosityUnit unitFrom, KinematicViscosityUnit unitTo){

        return viscosity * unitFrom.getMultiplicationToMeter2PerSecond() / unitTo.getMultiplicationToMeter2PerSecond();

    }



    public static double convertToMeter2PerSecond(double viscosity, KinematicViscosityUnit unitFrom){

        return viscosity * unitFrom.getMultiplicationToMeter2PerSecond();

    }



    public static double convertFromMeter2PerSecond(double viscosity, KinematicViscosityUnit unitTo){

        return viscosity / unitTo.getMultiplicationToMeter2PerSecond();

    }

}
