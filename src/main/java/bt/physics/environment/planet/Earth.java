/*
 * Supplies Earth's mass and radius to Orb so its inherited gravity calculations work. It also
 * keeps a fixed surface gravity value with ready-made downward 2D and 3D acceleration vectors.
 */
package bt.physics.environment.planet;

import bt.math.geometry.GVector;
import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.acceleration.LinearAccelerationUnit;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;

public class Earth extends Orb{

    public static Mass WEIGHT = new Mass(5.97E24, MassUnit.KILOGRAM);

    public static Length MIN_R = new Length(6356, LengthUnit.KILOMETER);
    public static Length MAX_R = new Length(6378, LengthUnit.KILOMETER);

    /**
     * A fixed value in m/s^2, not derived from WEIGHT and a radius, so it can differ from what
     * calculateGravityAcceleration returns.
     */
    public static double GRAVITY_ACCELERATION = 9.806805923;
    public static LinearAcceleration GRAVITY_ACCELERATION_2D = new LinearAcceleration(new GVector(0.0, - GRAVITY_ACCELERATION), LinearAccelerationUnit.METER_PER_SECOND2);
    public static LinearAcceleration GRAVITY_ACCELERATION_3D = new LinearAcceleration(new GVector(0.0, - GRAVITY_ACCELERATION, 0.0), LinearAccelerationUnit.METER_PER_SECOND2);



    public Earth(){}


    // Getters

    @Override public String getName(){return "EARTH";}

    @Override public Mass getMass(){return WEIGHT;}
    /**
     * The calculated gravity uses the larger radius of 6378 km, so it is the weaker of the two
     * results the radii would give.
     */
    @Override public Length getRadius(){return MAX_R;}



    // Java

    public static void main(String[] args){

        System.out.println((new Earth()).calculateGravityAcceleration());

        // The height adds to the radius: 6378000 m + 1000 m = 6379000 m.
        System.out.println((new Earth()).calculateGravityAcceleration(new Length(1000, LengthUnit.METER)));

    }
}
