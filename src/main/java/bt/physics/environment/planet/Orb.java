/*
 * Computes gravity at a surface or at a height above it for a gravity source, from the mass and
 * radius each subclass supplies, using g = G M / r^2. The result is also wrapped as a downward 2D
 * or 3D acceleration vector in m/s^2. Hashing, equality and printing all rely on getName alone.
 */
package bt.physics.environment.planet;

import bt.math.geometry.GVector;
import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.acceleration.LinearAccelerationUnit;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.force.Force;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;

// Orb here is only one that is the source of gravity (not a satellite or secondary)
// So, even Moon is an orb in this class

public abstract class Orb {

    // Getters

    public abstract String getName();

    public abstract Mass getMass();
    public abstract Length getRadius();



    // Acceleration

    protected double calculateGravityAcceleration(){return calculateGravityAcceleration(new Length(0));}

    protected double calculateGravityAcceleration(Length height){

        // The distance from the centre is radius plus height, both in metres; for example, 1738 km
        // plus 2000 m gives 1740000 m.
        double rM = getRadius().getValueInMeter() + height.getValueInMeter();

        // Divides by the squared distance, so doubling rM quarters the result, and a zero rM gives
        // Infinity.
        return Force.G_METRIC * getMass().getValue(MassUnit.KILOGRAM) / (rM * rM);

    }



    public LinearAcceleration calculateGravityAcceleration2D(){return calculateGravityAcceleration2D(new Length(0));}

    public LinearAcceleration calculateGravityAcceleration2D(Length height){

        // Gravity points along negative y, so the x component is zero and the whole magnitude goes
        // into -y.
        return new LinearAcceleration(new GVector(0d, - calculateGravityAcceleration(height)), LinearAccelerationUnit.METER_PER_SECOND2);

    }



    public LinearAcceleration calculateGravityAcceleration3D(){return calculateGravityAcceleration3D(new Length(0));}

    public LinearAcceleration calculateGravityAcceleration3D(Length height){

        return new LinearAcceleration(new GVector(0d, - calculateGravityAcceleration(height), 0d), LinearAccelerationUnit.METER_PER_SECOND2);

    }



    // Java

    @Override public int hashCode(){return getName().hashCode();}

    /**
     * Two orbs match when their names match, so two separate Earth instances are equal, consistent
     * with hashCode.
     */
    public boolean equals(Orb orb){

        if(orb != null
            &&
            getName().equals(orb.getName()))
            return true;

        return false;

    }


    public String toString(){

        return getName();

    }

}
