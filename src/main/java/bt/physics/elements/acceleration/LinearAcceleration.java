/*
 * Represents a linear acceleration vector, stored internally in kilometers per hour squared. It
 * can be built from a raw vector, a vector in another unit, velocity over time, displacement with
 * an initial velocity, or force over mass. Readers convert out of the stored unit on request. add
 * changes the receiver in place and returns it, so chained calls accumulate into the first object.
 * Static helpers derive the tangential and centripetal parts for a point rotating at radius r and
 * sum them, optionally adding a parent acceleration.
 */
package bt.physics.elements.acceleration;

import bt.math.geometry.GVector;
import bt.physics.elements.displacement.Angle;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.force.Force;
import bt.physics.elements.force.ForceUnit;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.velocity.AngularVelocity2D;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.geometry.PVector;

public class LinearAcceleration {
    /**
     * Measured in kilometers per hour2.
     */
    protected GVector acceleration;
    
    public LinearAcceleration (int dimension) {
        acceleration = new GVector (dimension);
    }
    
    public LinearAcceleration (GVector accelerationInKilometerPerHour2) {
        // Stores the caller's vector reference directly, so the caller's later changes to that
        // vector show through here.
        acceleration = accelerationInKilometerPerHour2;
    }

    public LinearAcceleration (LinearAcceleration acceleration) {
        this.acceleration = new GVector (acceleration.acceleration);
    }

    public LinearAcceleration (GVector acceleration, LinearAccelerationUnit unit) {
        this.acceleration = LinearAccelerationUnit.convertToKilometerPerHour2 (acceleration, unit);
    }

    public LinearAcceleration (LinearVelocity velocity, TimeInterval time) {
        // Average acceleration a = v / t, with the velocity in km/h and the time in hours; a zero
        // interval divides by zero.
        this.acceleration = velocity.getValueInKilometerPerHour (true).div (time.getValueInHour ());
    }

    public LinearAcceleration (LinearVelocity velocity, TimeInterval time, PVector s) {
        double tHour = time.getValueInHour ();
        // Solves s = v·t + a·t²/2 for a, giving a = (s − v·t) / (t²/2); e.g. s = 1 km, v = 0, t =
        // 1 h gives 2 km/h².
        this.acceleration = s.getValueIn (LengthUnit.KILOMETER).sub (velocity.getValueInKilometerPerHour (true).mul (tHour)).div (tHour * tHour / 2.0);
    }

    public LinearAcceleration (Force force, Mass mass) {
        // Newton's second law a = F / m in SI units, then converted to the stored unit; F =
        // (0,1,0) N and m = 1 kg give (0,1,0) m/s².
        this (force.getValueInNewton (true).div (mass.getValueInKilogram ()), LinearAccelerationUnit.METER_PER_SECOND2);
    }

    public GVector getValueInKilometerPerHour2 (boolean copy) {
        // With copy false, the live internal vector is returned, so changing it changes this
        // object.
        return copy ? new GVector (acceleration) : acceleration;
    }
    
    public GVector getValueInMeterPerSecond2 () {
        return getValueIn (LinearAccelerationUnit.METER_PER_SECOND2);
    }
    
    public GVector getValueIn (LinearAccelerationUnit unit) {
        return LinearAccelerationUnit.convertFromKilometerPerHour2 (acceleration, unit);
    }
    
    public LinearAcceleration add (LinearAcceleration other) {
        // Mutates this object only; other's vector is just read.
        acceleration.add (other.acceleration);

        return this;
    }

    @Override
    public String toString () {
        return LinearAccelerationFormatEnvironment.formatAcceleration (this);
    }
    
    public static LinearAcceleration calculateTangentialAcceleration (Length r, Angle angle, AngularAcceleration acceleration) {
        // Tangential magnitude is r·α: millimeters times rad/s² gives mm/s², and dividing by 10^6
        // turns it into mm/ms², since 1 s² = 10^6 ms²; r = 1000 mm with α = 2 gives 0.002 mm/ms².
        double length = LinearAccelerationUnit.convertToKilometerPerHour2 (r.getValueInMilliMeter () * acceleration.getValueInRadianPerSecond2 () / 1000000.0, LinearAccelerationUnit.MILLIMETER_PER_MILLISECOND2);

        // Takes the normal of the radial vector, with the sign of the angle passed as the flag to
        // getNormalVector.
        return new LinearAcceleration (GVector.getNormalVector (GVector.createVectorFromXAngle2D (angle.getValueInRadian (), length), angle.getValueInRadian () < 0));
    }

    public static LinearAcceleration calculateCentripetalAcceleration (Length r, Angle angle, AngularVelocity2D velocity) {
        // Centripetal magnitude is r·ω², using the same millimeter-to-mm/ms² scaling as the
        // tangential case.
        double length = LinearAccelerationUnit.convertToKilometerPerHour2 (r.getValueInMilliMeter () * velocity.getValueInRadianPerSec () * velocity.getValueInRadianPerSec () / 1000000.0, LinearAccelerationUnit.MILLIMETER_PER_MILLISECOND2);

        // Builds the radial vector at the angle and inverts it, so the result points opposite that
        // radial direction.
        return new LinearAcceleration (GVector.createVectorFromXAngle2D (angle.getValueInRadian (), length).invert ());
    }

    public static LinearAcceleration calculateAcceleration (Length r, Angle angle, AngularVelocity2D velocity, AngularAcceleration acceleration) {
        return LinearAcceleration.calculateTangentialAcceleration (r, angle, acceleration).add (LinearAcceleration.calculateCentripetalAcceleration (r, angle, velocity));
    }

    public static LinearAcceleration calculateAcceleration (LinearAcceleration parentAcceleration, Length r, Angle angle, AngularVelocity2D velocity, AngularAcceleration acceleration) {
        // Adds the parent frame's acceleration to the rotational result.
        return LinearAcceleration.calculateAcceleration (r, angle, velocity, acceleration).add (parentAcceleration);
    }

    public static void main (String [] ar) {
        // toString reads these static settings, so they must be set before printing.
        LinearAccelerationFormatEnvironment.VECTOR = true;
        LinearAccelerationFormatEnvironment.UNIT = LinearAccelerationUnit.METER_PER_SECOND2;

        System.out.println (new LinearAcceleration (new Force (new GVector (0.0, 1.0, 0.0), ForceUnit.NEWTON), new Mass (1.0, MassUnit.KILOGRAM)));
    }
}
