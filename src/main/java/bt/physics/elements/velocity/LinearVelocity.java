package bt.physics.elements.velocity;

import bt.math.geometry.GVector;
import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.displacement.Angle;
import bt.physics.elements.displacement.AngleUnit;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.time.TimeInterval;
import bt.physics.geometry.PVector;

import java.io.Serializable;

/**
 * Linear velocity of any dimension, held as a vector in km/h.
 */
public class LinearVelocity
implements Serializable, Cloneable {

	private static final long serialVersionUID = -3924003412332931720L;

	/** The velocity in [km/h] */
	protected GVector velocity;

	/** Constructor */
	public LinearVelocity(int dimension) {
		this.velocity = new GVector(dimension);
	}

	/** Deep copy constructor */
	public LinearVelocity(LinearVelocity velocity) {
		// Copies the vector so later add or sub on either object does not touch the other.
		this.velocity = new GVector(velocity.velocity);
	}

	/** Constructs a linear velocity from a vector in the given unit. */
	public LinearVelocity(GVector velocity, LinearVelocityUnit unit) {
		this.velocity = LinearVelocityUnit.convertToKilometerPerHour(velocity, unit);
	}

	/** Constructor for acceleration movement. */
	public LinearVelocity(LinearAcceleration acceleration, TimeInterval time) {
		// true requests a copy of the acceleration vector before mul, v = a * t with t in hours.
		this.velocity
			= acceleration.getValueInKilometerPerHour2(true)
				.mul(time.getValueInHour());
	}

	/** Constructor for acceleration movement with a velocity at start time. */
	public LinearVelocity(LinearVelocity startVelocity, LinearAcceleration acceleration, TimeInterval time) {
		// The acceleration copy accumulates the result; the start vector is fetched without
		// copying and only read.
		this.velocity
			= acceleration.getValueInKilometerPerHour2(true)
				.mul(time.getValueInHour())
				.add(startVelocity.getValueInKilometerPerHour(false));
	}

	/** Constructor for uniform line movement. */
	public LinearVelocity(PVector distance, TimeInterval time) {
		// v = d / t in km and hours, e.g. 10 km over 0.5 h gives 20 km/h per coordinate.
		this.velocity
			= distance.getValueIn(LengthUnit.KILOMETER)
				.div(time.getValueInHour());
	}

	/** Constructor for uniform line movement with a friction. */
	public LinearVelocity(LinearVelocity startVelocity, TimeInterval time, double k) {
		//v = v.div(1 + |v| * k * t)
		this.velocity
			= startVelocity.getValueInKilometerPerHour(true)
				.div(1
					+ startVelocity.getValueInKilometerPerHour(false).getLength()
					* k * time.getValueInHour());
	}

	/** Constructor for uniform rotation movement */
	public LinearVelocity(Length r, Angle angle, AngularVelocity2D velocity) {
		//v_unit * r * w_unit
		double length
			= LinearVelocityUnit.convertToKilometerPerHour(
				r.getValueInMilliMeter()
					* velocity.getValueInRadianPerSec()
					/ 1000,
				LinearVelocityUnit.MILLIMETER_PER_MILLISECOND);
		// The speed becomes the length of a vector at the given angle, turned to its normal;
		// whether the angle is negative is passed as the side flag. Example: 1 m, 360 °/s gives
		// 1000 * 6.283 / 1000 = 6.283 mm/ms = 22.62 km/h.
		this.velocity = GVector.getNormalVector(
			GVector.createVectorFromXAngle2D(angle.getValueInRadian(), length),
			angle.getValueInRadian() < 0);
	}

	/** Constructor for uniform rotation movement on a rotating object. */
	public LinearVelocity(LinearVelocity parentVelocity, Length r, Angle angle, AngularVelocity2D velocity) {
		// Builds the rotational part first, then adds the parent's velocity in place.
		this(r, angle, velocity);
		add(parentVelocity);
	}

	/** Returns the vector in [km/h]. */
	public GVector getValueInKilometerPerHour(boolean copy) {
		// With copy false the live internal vector is returned, and changing it changes this
		// velocity.
		return copy ? new GVector(this.velocity) : this.velocity;
	}

	/** Returns the vector in [m/s]. */
	public GVector getValueInMeterPerSecond() {
		return getValueIn(LinearVelocityUnit.METER_PER_SECOND);
	}

	/** Returns the vector in [mm/ms]. */
	public GVector getValueInMilliMeterPerMillisecond() {
		return getValueIn(LinearVelocityUnit.MILLIMETER_PER_MILLISECOND);
	}

	/** Returns the vector in wanted units. */
	public GVector getValueIn(LinearVelocityUnit unit) {
		return LinearVelocityUnit.convertFromKilometerPerHour(this.velocity, unit);
	}

	/** Adds the given velocity vector to the current velocity vector. */
	public LinearVelocity add(LinearVelocity v) {
		this.velocity.add(v.velocity);
		return this;
	}

	/** Subtracts the given velocity vector from the current velocity vector. */
	public LinearVelocity sub(LinearVelocity v) {
		this.velocity.sub(v.velocity);
		return this;
	}

	/** Returns true if all values of this vector are zero. */
	public boolean isZero() {
		return this.velocity.isZero();
	}

	@Override
	public String toString() {
		return LinearVelocityFormatEnvironment.formatVelocity(this);
	}

	/** Returns a deep copy. */
	@Override
	public LinearVelocity clone() {
		try {
			LinearVelocity clone = (LinearVelocity)super.clone();
			clone.velocity = this.velocity.clone();
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e); //Never happens
		}
	}

	/**
	 * Returns a new instance; the constructor converts into a fresh vector, so neither operand
	 * changes.
	 */
	public static LinearVelocity add(LinearVelocity v1, LinearVelocity v2) {
		return new LinearVelocity(
			GVector.add(v1.velocity, v2.velocity),
			LinearVelocityUnit.KILOMETER_PER_HOUR);
	}

	public static LinearVelocity sub(LinearVelocity v1, LinearVelocity v2) {
		return new LinearVelocity(
			GVector.sub(v1.velocity, v2.velocity),
			LinearVelocityUnit.KILOMETER_PER_HOUR);
	}

	/** Testing a uniform rotation. */
	public static void main(String[] args) {
		// Sets the shared display unit, which affects all later output; expected result is about
		// 6.283 m/s.
		LinearVelocityFormatEnvironment.UNIT = LinearVelocityUnit.METER_PER_SECOND;
		System.out.println(
			new LinearVelocity(
				new Length(1.0, LengthUnit.METER),
				new Angle(60.0, AngleUnit.DEGREE),
				new AngularVelocity2D(360.0, AngularVelocityUnit.DEGREE_PER_SECOND))
		);
	}
}
