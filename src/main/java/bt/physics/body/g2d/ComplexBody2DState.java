/*
 * Holds the state of a 2D body made of a list of part states, and treats the parts as one rigid
 * whole. Mass and center are computed from the parts on each call. Moves and rotations are passed
 * on to every part. The body's own angle and velocities are kept in this object, apart from the
 * parts. clone and restore let a snapshot of the whole tree be taken and written back.
 */
package bt.physics.body.g2d;

import bt.math.geometry.GVector;
import bt.physics.elements.displacement.Angle;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.velocity.AngularVelocity2D;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.geometry.PVector;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ComplexBody2DState implements Body2DState, Iterable<Body2DState> {

	private static final long serialVersionUID = -504671060379407952L;

	protected List<Body2DState> parts = new LinkedList<Body2DState>();
	protected Angle angle = new Angle(0);
	protected LinearVelocity linearVelocity = new LinearVelocity(2);
	protected AngularVelocity2D angularVelocity = new AngularVelocity2D();

	public void addPart(Body2DState part) {
		this.parts.add(part);
	}

	public int getSize() {
		return this.parts.size();
	}

	public Body2DState getPart(int index) {
		return this.parts.get(index);
	}

	/**
	 * A body is static when its parts' masses add up to zero grams, which includes a body with no
	 * parts.
	 */
	@Override
	public boolean isStatic() {
		if (this.getMass().getValueInGram() == 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public Mass getMass() {
		Mass mass = new Mass();
		for (Body2DState part : this.parts) {
			mass.add(part.getMass());
		}
		return mass;
	}

	/**
	 * The center is the mass-weighted mean of the part centers, in millimeters. For example, parts
	 * of 2 g at x=0 and 6 g at x=4 give (0·2 + 4·6)/8 = 3.
	 */
	@Override
	public PVector getCenter() {
		PVector center;
		double xInMM = 0, yInMM = 0, massInGramm, totalMassInGramm = 0;
		for (Body2DState part : this.parts) {
			center = part.getCenter();
			massInGramm = part.getMass().getValueInGram();
			xInMM += center.getX().getValueInMilliMeter() * massInGramm;
			yInMM += center.getY().getValueInMilliMeter() * massInGramm;
			totalMassInGramm += massInGramm;
		}
		xInMM = xInMM / totalMassInGramm;
		yInMM = yInMM / totalMassInGramm;
		return new PVector(LengthUnit.MILLIMETER, xInMM, yInMM);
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
		for (Body2DState part : this.parts) {
			part.move(vector);
		}
	}

	/**
	 * The center is computed once, before the loop, so every part turns round the same point even
	 * though earlier parts have already been moved. Each part first turns in place. It is then
	 * shifted by its turned arm minus its old arm, so that its center ends on the turned arm.
	 */
	@Override
	public void rotate(Angle angle) {
		this.angle.add(angle);
		GVector center = getCenter().getValueIn(LengthUnit.MILLIMETER);
		for (Body2DState part : this.parts) {
			part.rotate(angle);
			// the part's center turns round the center of the body too
			GVector arm = part.getCenter().getValueIn(LengthUnit.MILLIMETER).sub(center);
			part.move(new PVector(new GVector(arm).rotate2D(angle.getValueInRadian()).sub(arm), LengthUnit.MILLIMETER));
		}
	}

	@Override
	public Iterator<Body2DState> iterator() {
		return this.parts.iterator();
	}

	/**
	 * Parts, angle and velocities are cloned one by one, so the copy can change without touching
	 * this body.
	 */
	@Override
	public ComplexBody2DState clone() {
		try {
			ComplexBody2DState o = (ComplexBody2DState) super.clone();
			o.parts = new LinkedList<Body2DState>();
			for (Body2DState part : this.parts) {
				o.parts.add(part.clone());
			}
			o.angle = this.angle.clone();
			o.linearVelocity = this.linearVelocity.clone();
			o.angularVelocity = this.angularVelocity.clone();
			return o;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * This expects a ComplexBody2DState with at least as many parts, in the same order. The angle
	 * and velocity objects are taken over by reference, not copied.
	 */
	@Override
	public void restore(Body2DState state) {
		ComplexBody2DState restore = (ComplexBody2DState) state;
		for (int i = 0; i < this.parts.size(); i++) {
			this.parts.get(i).restore(restore.parts.get(i));
		}
		this.angle = restore.angle;
		this.linearVelocity = restore.linearVelocity;
		this.angularVelocity = restore.angularVelocity;
	}
}
