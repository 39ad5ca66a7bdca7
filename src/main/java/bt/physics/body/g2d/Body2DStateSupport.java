/*
 * Holds the kinematic state of one rigid 2D body: mass, center, orientation and linear and angular
 * velocity. Bodies read and update it through the Body2DState methods. clone and restore together
 * give snapshot-and-rollback of a body's state.
 */
package bt.physics.body.g2d;

import bt.physics.elements.displacement.Angle;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.velocity.AngularVelocity2D;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.geometry.PVector;

/**
 * Velocities start as fresh objects, so a new state can be read before any setter is called; mass,
 * center and angle are taken from the constructor as given.
 */
public class Body2DStateSupport implements Body2DState {

	private static final long serialVersionUID = -3522981142207276755L;

	protected Mass mass;
	protected PVector center;
	protected Angle angle;
	protected LinearVelocity linearVelocity = new LinearVelocity(2);
	protected AngularVelocity2D angularVelocity = new AngularVelocity2D();

	public Body2DStateSupport(Mass mass, PVector center) {
		this(mass, center, new Angle(0));
	}

	public Body2DStateSupport(Mass mass, PVector center, Angle angle) {
		this.mass = mass;
		this.center = center;
		this.angle = angle;
	}

	@Override
	public boolean isStatic() {
		// A body with exactly zero grams of mass counts as static; any nonzero mass, including a
		// negative one, makes it dynamic.
		if (this.mass.getValueInGram() == 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public Mass getMass() {
		return this.mass;
	}

	@Override
	public PVector getCenter() {
		return this.center;
	}

	@Override
	public Angle getAngle() {
		return this.angle;
	}

	@Override
	public LinearVelocity getLinearVelocity() {
		return this.linearVelocity;
	}

	@Override
	public Body2DState setLinearVelocity(LinearVelocity linearVelocity) {
		this.linearVelocity = linearVelocity;
		return this;
	}

	@Override
	public AngularVelocity2D getAngularVelocity() {
		return this.angularVelocity;
	}

	@Override
	public Body2DState setAngularVelocity(AngularVelocity2D angularVelocity) {
		this.angularVelocity = angularVelocity;
		return this;
	}

	@Override
	public void move(PVector vector) {
		// Only the center is shifted; velocities and angle are left unchanged.
		this.center.add(vector);
	}

	@Override
	public void rotate(Angle angle) {
		this.angle.add(angle);
	}

	@Override
	public String toString() {
		return new StringBuilder("center: ").append(getCenter()).append(", linear-velocity: ").append(getLinearVelocity())
				.append(", angular-velocity: ").append(getAngularVelocity()).toString();
	}

	@Override
	public Body2DStateSupport clone() {
		try {
			// Object.clone copies the fields shallowly, so each field is then replaced by the
			// result of its own clone(), leaving the copy with distinct field objects.
			Body2DStateSupport o = (Body2DStateSupport) super.clone();
			o.mass = this.mass.clone();
			o.center = this.center.clone();
			o.angle = this.angle.clone();
			o.linearVelocity = this.linearVelocity.clone();
			o.angularVelocity = this.angularVelocity.clone();
			return o;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void restore(Body2DState state) {
		// Only a Body2DStateSupport can be restored from; any other Body2DState fails here with a
		// ClassCastException.
		Body2DStateSupport restore = (Body2DStateSupport) state;
		// References are adopted, not copied, so after restoring from a snapshot this state and
		// the snapshot share objects, and later changes to one show in the other.
		this.mass = restore.mass;
		this.center = restore.center;
		this.angle = restore.angle;
		this.linearVelocity = restore.linearVelocity;
		this.angularVelocity = restore.angularVelocity;
	}
}
