package bt.physics.body.g2d;

import bt.physics.elements.displacement.Angle;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.velocity.AngularVelocity2D;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.geometry.PVector;

import java.io.Serializable;

public interface Body2DState extends Serializable, Cloneable {

	/**
	 * The shown implementations treat a mass of exactly zero grams as static.
	 */
	public boolean isStatic();

	public Mass getMass();

	/**
	 * The center of the body. It is used to detect the collision and determine
	 * collision response.
	 */
	public PVector getCenter();

	public Angle getAngle();

	public LinearVelocity getLinearVelocity();

	public Body2DState setLinearVelocity(LinearVelocity linearVelocity);

	public AngularVelocity2D getAngularVelocity();

	public Body2DState setAngularVelocity(AngularVelocity2D angularVelocity);

	/**
	 * Moves the object by the specified vector.
	 * 
	 * @param vector
	 */
	public void move(PVector vector);

	/**
	 * Rotates the object by the specified angle.
	 * 
	 * @param angle
	 */
	public void rotate(Angle angle);

	/**
	 * The shown implementations copy every field, so the copy can change and later be passed to
	 * restore.
	 */
	public Body2DState clone();

	/**
	 * The shown implementations cast the argument to their own class, so a state of another class
	 * throws ClassCastException.
	 */
	public void restore(Body2DState state);
}
