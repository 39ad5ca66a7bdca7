/*
 * Solid disc body defined by a radius around its state's center. It supplies disc inertia, a
 * bounding circle for collisions and a drawing. The drawing is a filled disc with a line from the
 * center to the surface point at the body's current angle, which makes rotation visible.
 */
package bt.physics.body.g2d;

import bt.math.algebra.Matrix;
import bt.math.geometry.GVector;
import bt.math.geometry.g2d.Transformation2D;
import bt.physics.collision.detection.g2d.shape.BoundingCircle;
import bt.physics.collision.detection.g2d.shape.CollisionableShape2D;
import bt.physics.elements.displacement.Angle;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.mass.AngularMass2D;
import bt.physics.elements.mass.AngularMassUnit;
import bt.physics.elements.mass.MassUnit;
import bt.physics.geometry.PVector;

import java.awt.Color;
import java.awt.Graphics;

public class Circle extends Body2DSupport {

	protected Length radius;

	public Circle(Body2DState state, Length radius) {
		super(state);
		this.radius = radius;
	}

	/*
	 * The contact point on the curve where the object may be attached, and its
	 * unit is the same as center's unit.
	 * 
	 * @param angle The angle of the point on the curve.
	 * 
	 * @param local Specifies if it should return according to the local or global
	 * coordinate system.
	 */
	public PVector getSurfacePoint(Angle angle, boolean local) {
		// The point is built as the vector (radius, 0) rotated by the given angle. The radius is
		// converted to the center's unit first, so adding the center gives a consistent global
		// point.
		PVector center = this.state.getCenter();
		PVector localPoint = new PVector(
				new GVector(new double[] { this.radius.getValueIn(center.getUnit()), 0 })
						.rotate2D(angle.getValueInRadian()),
				center.getUnit());
		return local ? localPoint : localPoint.add(center);
	}

	@Override
	public AngularMass2D getAngularMass() {
		double massKg = this.state.getMass().getValue(MassUnit.KILOGRAM);
		double rM = this.radius.getValueIn(LengthUnit.METER);
		// Moment of inertia of a uniform disc, m·r²/2; for example, 2 kg with a 0.5 m radius gives
		// 2·0.25/2 = 0.25 kg·m².
		double angularValue = massKg * rM * rM / 2;
		return new AngularMass2D(angularValue, AngularMassUnit.KILOGRAM_METER2);
	}

	@Override
	public CollisionableShape2D getCollisionableShape() {
		// A new bounding circle is built on each call from the current center and radius.
		return new BoundingCircle(this.state.getCenter(), this.radius);
	}

	@Override
	public void draw(Matrix localToGlobal, LengthUnit localToGlobalUnit, Graphics graphics) {
		GVector center = Transformation2D.transform(this.state.getCenter().getValueIn(localToGlobalUnit),
				localToGlobal);
		// Target of the orientation line: the surface point at the state's angle, in global
		// coordinates.
		GVector basePoint = Transformation2D.transform(
				this.getSurfacePoint(this.state.getAngle(), false).getValueIn(localToGlobalUnit), localToGlobal);
		// Screen radius: transforming (r, 0) and subtracting the transformed origin's x cancels
		// any translation in the matrix, leaving only the scaled length, which is then rounded to
		// whole pixels.
		int radian = (int) Math.round(
				Transformation2D
						.transform(new GVector(new double[] { this.radius.getValueIn(localToGlobalUnit), 0 }),
								localToGlobal)
						.getCoord(0)
						- Transformation2D.transform(new GVector(new double[] { 0, 0 }), localToGlobal)
								.getCoord(0));
		graphics.setColor(this.color);
		graphics.fillOval((int) center.getXLong() - radian, (int) center.getYLong() - radian, radian * 2, radian * 2);
		// The orientation line is always drawn in black, whatever fill color is set.
		graphics.setColor(Color.BLACK);
		graphics.drawLine((int) center.getXLong(), (int) center.getYLong(), (int) basePoint.getXLong(),
				(int) basePoint.getYLong());
	}
}
