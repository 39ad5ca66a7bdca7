/*
 * Scalar angular acceleration kept internally in degrees per second squared, whatever unit it was
 * built from. Constructors convert from a given unit, from a velocity over a time interval, or
 * from torque over angular mass. Getters convert back out through AngularAccelerationUnit, and
 * toString uses the shared format settings.
 */
package bt.physics.elements.acceleration;

import bt.physics.elements.force.Torque;
import bt.physics.elements.mass.AngularMass2D;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.velocity.AngularVelocity2D;

public class AngularAcceleration {
    /**
     * Measured in degrees per second2.
     */
    protected double acceleration;

    public AngularAcceleration () {
        acceleration = 0.0;
    }
    
    public AngularAcceleration (double acceleration, AngularAccelerationUnit unit) {
        this.acceleration = AngularAccelerationUnit.convertToDegreePerSecond2 (acceleration, unit);
    }
    
    public AngularAcceleration (AngularVelocity2D velocity, TimeInterval time) {
        // Degrees per second divided by seconds; e.g. 90 °/s over 2 s gives 45 °/s². A zero
        // interval yields infinity or NaN.
        this.acceleration = velocity.getValueInDegreePerSec () / time.getValueInSecond ();
    }
    
    public AngularAcceleration (Torque torque, AngularMass2D mass) {
        // Torque over angular mass gives rad/s², which is then converted to degrees; only the
        // torque vector's length is used, so its direction is dropped.
        this.acceleration = AngularAccelerationUnit.convertToDegreePerSecond2 (torque.getValueInNewtonMeter (false).getLength () / mass.getValueInKilogramMeter2 (), AngularAccelerationUnit.RADIAN_PER_SECOND2);
    }
    
    public double getValueInDegreePerSecond2 () {
        return acceleration;
    }
    
    public double getValueInRadianPerSecond2 () {
        return getValueIn (AngularAccelerationUnit.RADIAN_PER_SECOND2);
    }
    
    public double getValueIn (AngularAccelerationUnit unit) {
        return AngularAccelerationUnit.convertFromDegreePerSecond2 (acceleration, unit);
    }
    
    public void add (AngularAcceleration other) {
        // Mutates this instance; both values share the internal unit, so plain addition is
        // correct.
        acceleration += other.acceleration;
    }

    @Override
    public String toString () {
        return AngularAccelerationFormatEnvironment.formatAcceleration (this);
    }
}
