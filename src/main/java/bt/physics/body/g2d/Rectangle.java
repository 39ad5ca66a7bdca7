package bt.physics.body.g2d;

import bt.math.algebra.Matrix;
import bt.math.geometry.GVector;
import bt.math.geometry.g2d.Transformation2D;
import bt.physics.collision.detection.g2d.shape.BoundingRectangle;
import bt.physics.collision.detection.g2d.shape.CollisionableShape2D;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.mass.AngularMass2D;
import bt.physics.elements.mass.AngularMassUnit;
import bt.physics.elements.mass.MassUnit;

import java.awt.Graphics;

/**
 * Axis-aligned solid rectangle centered on its state's center, with side lengths along x and y. It
 * supplies plate inertia, a bounding rectangle for collisions and a filled-rectangle drawing.
 */
public class Rectangle extends Body2DSupport {

	protected Length lengthX;
	protected Length lengthY;

	public Rectangle(Body2DState state, Length lengthX, Length lengthY) {
		super(state);
		this.lengthX = lengthX;
		this.lengthY = lengthY;
	}

	@Override
	public AngularMass2D getAngularMass() {
		double massKg = this.state.getMass().getValue(MassUnit.KILOGRAM);
		double lxM = this.lengthX.getValueIn(LengthUnit.METER);
		double lyM = this.lengthY.getValueIn(LengthUnit.METER);
		// Moment of inertia of a uniform rectangular plate, m·(lx² + ly²)/12; for example, 12 kg
		// with sides 1 m and 2 m gives 12·5/12 = 5 kg·m².
		double angularValue = massKg * (lyM * lyM + lxM * lxM) / 12;
		return new AngularMass2D(angularValue, AngularMassUnit.KILOGRAM_METER2);
	}

	@Override
	public CollisionableShape2D getCollisionableShape() {
		// A new bounding rectangle is built on each call from the current center and side lengths.
		return new BoundingRectangle(this.state.getCenter(), this.lengthX, this.lengthY);
	}

	@Override
	public void draw(Matrix localToGlobal, LengthUnit localToGlobalUnit, Graphics graphics) {
		GVector center = Transformation2D.transform(this.state.getCenter().getValueIn(localToGlobalUnit),
				localToGlobal);
		// The transformed origin is subtracted from each transformed side vector so that
		// translation cancels and only the scaled size is left.
		GVector origin = Transformation2D.transform(new GVector(new double[] { 0, 0 }), localToGlobal);
		int x = (int) Math
				.round(Transformation2D
						.transform(new GVector(new double[] { this.lengthX.getValueIn(localToGlobalUnit), 0 }),
								localToGlobal)
						.getCoord(0) - origin.getCoord(0));
		// The absolute value keeps the height positive when the matrix maps y with a negative
		// scale.
		int y = (int) Math
				.round(Math.abs(Transformation2D
						.transform(new GVector(new double[] { 0, this.lengthY.getValueIn(localToGlobalUnit) }),
								localToGlobal)
						.getCoord(1) - origin.getCoord(1)));
		graphics.setColor(this.color);
		// The top-left corner is the center minus half the size; integer division drops the
		// remainder for odd pixel sizes.
		graphics.fillRect((int) center.getXLong() - x / 2, (int) center.getYLong() - y / 2, x, y);
	}
}
