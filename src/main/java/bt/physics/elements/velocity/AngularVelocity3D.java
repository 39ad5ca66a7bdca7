package bt.physics.elements.velocity;

import bt.math.geometry.GVector;

/**
 * Angular velocity as a three-coordinate vector, each coordinate kept in degree/s.
 */
public class AngularVelocity3D {

	/** The velocity in [degree/s] */
	protected GVector velocity;

	/** Constructor. */
	public AngularVelocity3D() {
		this.velocity = new GVector();
	}

	/** Constructs a three dimensional angular velocity. */
	public AngularVelocity3D(GVector velocity, AngularVelocityUnit v) {
		// The unit converter builds a new vector, so the caller's vector is not kept.
		this.velocity = AngularVelocityUnit.convertToDegreePerSecond(velocity, v);
	}

	/** Returns the vector in wanted units. */
	public GVector getValueIn(AngularVelocityUnit v) {
		return AngularVelocityUnit.convertFromDegreePerSecond(this.velocity, v);
	}

	/** Adds the given velocity vector to the current velocity vector. */
	public AngularVelocity3D add(AngularVelocity3D v) {
		// The result of add is not assigned, so this relies on GVector.add changing the vector in
		// place.
		this.velocity.add(v.velocity);
		return this;
	}

	@Override
	public String toString() {
		return AngularVelocityFormatEnvironment.formatVelocity(this);
	}
}
