/*
 * Composite body made of a list of part bodies. Each added part's state is also registered in a
 * ComplexBody2DState, so the composite's mass, center and motion derive from the parts. Inertia,
 * collision shape, restitution, color and drawing are all computed from or passed on to the parts.
 */
package bt.physics.body.g2d;

import bt.math.algebra.Matrix;
import bt.math.geometry.GVector;
import bt.physics.collision.detection.g2d.shape.CollisionableShape2D;
import bt.physics.collision.detection.g2d.shape.ComplexCollisionableShape2D;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.mass.AngularMass2D;
import bt.physics.elements.mass.AngularMassUnit;
import bt.physics.elements.mass.MassUnit;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ComplexBody2D implements Body2D, Iterable<Body2D> {

	protected List<Body2D> parts = new LinkedList<Body2D>();
	protected ComplexBody2DState state = new ComplexBody2DState();

	public ComplexBody2D() {
	}

	public ComplexBody2D(Body2D... parts) {
		for (Body2D part : parts) {
			this.addPart(part);
		}
	}

	public void addPart(Body2D part) {
		// The part and its state are appended together, so both lists keep the same order and
		// length.
		this.parts.add(part);
		this.state.addPart(part.getState());
	}

	public int getSize() {
		return this.parts.size();
	}

	public Body2D getPart(int index) {
		return this.parts.get(index);
	}

	@Override
	public AngularMass2D getAngularMass() {
		// Compound inertia about the shared center of mass uses the parallel-axis rule: each
		// part's own inertia plus its mass times its squared distance from that center.
		GVector centerOfTheMassMeter = this.state.getCenter().getValueIn(LengthUnit.METER);
		double inertia = 0;
		GVector partCenterOfMassMeter;
		double partInertiaKilogramMeter2, partMassKg, localXMeter, localYMeter;
		for (Body2D part : this.parts) {
			partInertiaKilogramMeter2 = part.getAngularMass().getValueIn(AngularMassUnit.KILOGRAM_METER2);
			partMassKg = part.getState().getMass().getValue(MassUnit.KILOGRAM);
			partCenterOfMassMeter = part.getState().getCenter().getValueIn(LengthUnit.METER);
			localXMeter = partCenterOfMassMeter.getX() - centerOfTheMassMeter.getX();
			localYMeter = partCenterOfMassMeter.getY() - centerOfTheMassMeter.getY();
			// Example: two particles of 1 kg at (0,0) and (2,0) m have center (1,0) and zero own
			// inertia, giving 1·1 + 1·1 = 2 kg·m².
			inertia += partInertiaKilogramMeter2 + partMassKg * (localXMeter * localXMeter + localYMeter * localYMeter);
		}
		return new AngularMass2D(inertia, AngularMassUnit.KILOGRAM_METER2);
	}

	@Override
	public Body2DState getState() {
		return this.state;
	}

	@Override
	public CollisionableShape2D getCollisionableShape() {
		// The shape is rebuilt on every call, so it reflects the parts' current positions.
		ComplexCollisionableShape2D shape = new ComplexCollisionableShape2D();
		for (Body2D part : this.parts) {
			shape.addPart(part.getCollisionableShape());
		}
		return shape;
	}

	@Override
	public double getCoefficientOfRestitution() {
		// The result is the plain average of the parts' coefficients, not weighted by mass; with
		// no parts the division is 0/0 and gives NaN.
		double coefficientOfRestitution = 0;
		for (Body2D part : this.parts) {
			coefficientOfRestitution += part.getCoefficientOfRestitution();
		}
		return coefficientOfRestitution / this.parts.size();
	}

	@Override
	public ComplexBody2D setColor(Color color) {
		for (Body2D part : this.parts) {
			part.setColor(color);
		}
		return this;
	}

	@Override
	public void draw(Matrix localToGlobal, LengthUnit localToGlobalUnit, Graphics graphics) {
		// Parts are drawn in insertion order, so later parts paint over earlier ones where they
		// overlap.
		for (Body2D part : this.parts) {
			part.draw(localToGlobal, localToGlobalUnit, graphics);
		}
	}

	@Override
	public Iterator<Body2D> iterator() {
		return this.parts.iterator();
	}
}
