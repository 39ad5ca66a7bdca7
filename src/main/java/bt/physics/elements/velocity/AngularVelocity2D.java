package bt.physics.elements.velocity;

import bt.physics.elements.acceleration.AngularAcceleration;
import bt.physics.elements.acceleration.AngularAccelerationUnit;
import bt.physics.elements.displacement.Angle;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.time.TimeIntervalUnit;

import java.io.Serializable;

/**
 * Angular velocity about a single axis, stored as one signed double in degree/s whatever unit it
 * was built from.
 */
public class AngularVelocity2D
implements Serializable, Cloneable  {

	private static final long serialVersionUID = -2303192477196366802L;

	/** The velocity in [degree/s] */
	protected double velocity;

	/** Constructor */
	public AngularVelocity2D() {
		this.velocity = 0;
	}

	/** Deep copy constructor */
	public AngularVelocity2D(AngularVelocity2D v) {
		this.velocity = v.velocity;
	}

	public AngularVelocity2D(double velocity, AngularVelocityUnit v) {
		// Normalised to degree/s on entry, e.g. 1 rad/s is stored as 57.2958.
		this.velocity = AngularVelocityUnit.convertToDegreePerSecond(velocity, v);
	}

	/** Constructor for acceleration movement. */
	public AngularVelocity2D(AngularAcceleration acceleration, TimeInterval time) {
		// Uniform acceleration from rest, w = a * t, e.g. 10 °/s² over 3 s gives 30 °/s.
		this.velocity
			= acceleration.getValueIn(AngularAccelerationUnit.DEGREE_PER_SECOND2)
				* time.getValueIn(TimeIntervalUnit.SECOND);
	}

	/** Constructor for acceleration movement with a velocity at start time. */
	public AngularVelocity2D(AngularVelocity2D startVelocity, AngularAcceleration acceleration, TimeInterval time) {
		// w = w0 + a * t, e.g. 5 °/s start, 10 °/s² over 3 s gives 35 °/s.
		this.velocity
			= acceleration.getValueIn(AngularAccelerationUnit.DEGREE_PER_SECOND2)
				* time.getValueIn(TimeIntervalUnit.SECOND)
				+ startVelocity.getValueIn(AngularVelocityUnit.DEGREE_PER_SECOND);
	}

	/** Constructor for uniform rotation movement. */
	public AngularVelocity2D(Angle angle, TimeInterval time) {
		// w = angle / t, e.g. 90° over 2 s gives 45 °/s; a zero interval yields an infinite or NaN
		// value by double division.
		this.velocity
			= angle.getValueInDegree() / time.getValueIn(TimeIntervalUnit.SECOND);
	}

	/** Returns the velocity in [degree/s]. */
	public double getValueInDegreePerSec() {
		return this.velocity;
	}

	/** Returns the velocity in [rad/s]. */
	public double getValueInRadianPerSec() {
		return getValueIn(AngularVelocityUnit.RADIAN_PER_SECOND);
	}

	/** Returns the velocity in wanted units. */
	public double getValueIn(AngularVelocityUnit v) {
		return AngularVelocityUnit.convertFromDegreePerSecond(this.velocity, v);
	}

	/** Adds the given velocity to the current velocity. */
	public AngularVelocity2D add(AngularVelocity2D v) {
		// Changes this instance in place and returns it so calls can chain; the argument is only
		// read.
		this.velocity += v.velocity;
		return this;
	}

	@Override
	public String toString() {
		return AngularVelocityFormatEnvironment.formatVelocity(this);
	}

	/** Returns a deep copy. */
	@Override
	public AngularVelocity2D clone() {
		try {
			// The only field is a primitive double, so the field copy made by super.clone is
			// already independent.
			AngularVelocity2D clone = (AngularVelocity2D)super.clone();
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e); //Never happens
		}
	}
}
