/*
 * Concrete 2D detector that works in millimetres with a single tolerance band. Shapes whose
 * surfaces lie within the tolerance of each other collide. A point or circle lying more than the
 * tolerance inside another shape is reported as penetrating. Rectangles are treated as
 * axis-aligned, since only their centre and side lengths are read. Circle-vs-rectangle is reduced
 * to point tests on eight sampled points.
 */
package bt.physics.collision.detection.g2d;

import bt.math.geometry.GVector;
import bt.physics.collision.detection.g2d.shape.BoundingCircle;
import bt.physics.collision.detection.g2d.shape.BoundingPoint;
import bt.physics.collision.detection.g2d.shape.BoundingRectangle;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.geometry.PVector;

/**
 * @see CollisionDetection2D
 */
public class CollisionDetection2DSimpleImpl extends CollisionDetection2D {

	/**
	 * The tolerance.
	 */
	protected double tolerance, toleranceSquare;

	/**
	 * The constructor.
	 * 
	 * @param toleranceLength
	 *            the tolerance
	 */
	public CollisionDetection2DSimpleImpl(Length toleranceLength) {
		super();

		// All positions below are also converted to millimetres, so they are compared with the
		// tolerance in one unit; the square is kept for comparisons against squared lengths.
		this.tolerance = toleranceLength.getValueInMilliMeter();
		this.toleranceSquare = this.tolerance * this.tolerance;
	}

	@Override
	public void checkPointAndPoint(BoundingPoint c1, BoundingPoint c2, CollisionDetection2DResult result) {

		GVector d = new PVector(c2.getCenter(), c1.getCenter()).getValueIn(LengthUnit.MILLIMETER);

		// Comparing squared values avoids a square root: with a 2 mm tolerance, points 1.5 mm
		// apart give 2.25 < 4 and collide.
		if (d.getLengthSquare() < this.toleranceSquare) {

			GVector normal = d.normalize();
			result.setCollision(normal);
		} else
			result.setNoCollision();
	}

	@Override
	public void checkPointAndCircle(BoundingPoint c1, BoundingCircle c2, CollisionDetection2DResult result) {

		double r = c2.getRadius().getValueInMilliMeter();

		GVector d = new PVector(c2.getCenter(), c1.getCenter()).getValueIn(LengthUnit.MILLIMETER);
		// s is the signed gap from the rim and is negative inside the circle. With r = 10 mm and a
		// 1 mm tolerance, a point 9.5 mm from the centre (s = -0.5) collides, one 8 mm away (s =
		// -2) is penetrating, and one 12 mm away does not collide.
		double s = d.getLength() - r;

		if (Math.abs(s) < this.tolerance) {

			GVector normal = d.normalize();
			result.setCollision(normal);
		} else if (s < -this.tolerance)
			result.setPenetrating();
		else
			result.setNoCollision();
	}

	@Override
	public void checkPointAndRectangle(BoundingPoint c1, BoundingRectangle c2, CollisionDetection2DResult result) {

		double pointX = c1.getCenter().getX(LengthUnit.MILLIMETER), pointY = c1.getCenter().getY(LengthUnit.MILLIMETER);
		double boxCenterX = c2.getCenter().getX(LengthUnit.MILLIMETER), boxCenterY = c2.getCenter().getY(LengthUnit.MILLIMETER);
		// Despite their names, these are half side lengths.
		double boxLengthX = c2.getLengthX().getValueInMilliMeter() / 2, boxLengthY = c2.getLengthY().getValueInMilliMeter() / 2;

		// If the point is in the area of the rectangle +- tolerance:
		boolean yOk = pointY <= boxCenterY + boxLengthY + this.tolerance && pointY >= boxCenterY - boxLengthY - this.tolerance;
		// The point must first lie inside the rectangle grown by the tolerance on every side.
		boolean xOk = pointX <= boxCenterX + boxLengthX + this.tolerance && pointX >= boxCenterX - boxLengthX - this.tolerance;

		if (yOk && xOk) {
			// One of them is ok only in the case of potential collision:
			boolean topOk = xOk && pointY >= boxCenterY + boxLengthY - this.tolerance;
			boolean bottomOk = xOk && pointY <= boxCenterY - boxLengthY + this.tolerance;
			boolean leftOk = yOk && pointX <= boxCenterX - boxLengthX + this.tolerance;
			boolean rightOk = yOk && pointX >= boxCenterX + boxLengthX - this.tolerance;

			// Collision detected:
			if (topOk && leftOk)
				result.setCollision(new GVector(new double[] { -1, 1 }).normalize());
			else if (topOk && rightOk)
				result.setCollision(new GVector(new double[] { 1, 1 }).normalize());
			else if (bottomOk && rightOk)
				result.setCollision(new GVector(new double[] { 1, -1 }).normalize());
			else if (bottomOk && leftOk)
				result.setCollision(new GVector(new double[] { -1, -1 }).normalize());
			else if (topOk)
				result.setCollision(new GVector(new double[] { 0, 1 }));
			else if (bottomOk)
				result.setCollision(new GVector(new double[] { 0, -1 }));
			else if (leftOk)
				result.setCollision(new GVector(new double[] { -1, 0 }));
			else if (rightOk)
				result.setCollision(new GVector(new double[] { 1, 0 }));
			else
				result.setPenetrating();
		} else
			result.setNoCollision();
	}

	@Override
	public void checkCircleAndCircle(BoundingCircle c1, BoundingCircle c2, CollisionDetection2DResult result) {

		// Circles touch when the centre distance equals the sum of the radii, so s is the gap
		// between the rims, judged with the same bands as point-vs-circle.
		double r = c1.getRadius().getValueInMilliMeter() + c2.getRadius().getValueInMilliMeter();

		GVector d = new PVector(c2.getCenter(), c1.getCenter()).getValueIn(LengthUnit.MILLIMETER);
		double s = d.getLength() - r;

		if (Math.abs(s) < this.tolerance) {

			GVector normal = d.normalize();
			result.setCollision(normal);
		} else {
			// Inexact method, we don't know exactly whether the circles are penetrating or not:
			if (s < -this.tolerance)
				result.setPenetrating();
			else
				result.setNoCollision();
		}
	}

	@Override
	public void checkCircleAndRectangle(BoundingCircle c1, BoundingRectangle c2, CollisionDetection2DResult result) {

		// Check collisions of circle points and the rectangle:
		this.checkPointAndRectangle(new BoundingPoint(new PVector(c1.getCenter()).sub(0, c1.getRadius())), c2, result);
		// The sampling stops at the first hit because each later check overwrites result; vector
		// index 0 is x and 1 is y, so the four calls try the circle's leftmost, rightmost, lowest
		// and highest points.
		if (result.isPenetrating() || result.isCollision())
			return;
		this.checkPointAndRectangle(new BoundingPoint(new PVector(c1.getCenter()).add(0, c1.getRadius())), c2, result);
		if (result.isPenetrating() || result.isCollision())
			return;
		this.checkPointAndRectangle(new BoundingPoint(new PVector(c1.getCenter()).sub(1, c1.getRadius())), c2, result);
		if (result.isPenetrating() || result.isCollision())
			return;
		this.checkPointAndRectangle(new BoundingPoint(new PVector(c1.getCenter()).add(1, c1.getRadius())), c2, result);
		if (result.isPenetrating() || result.isCollision())
			return;

		// Check collisions of rectangle points and the circle; a hit corner gets its diagonal normal:
		this.checkCircleAndPoint(c1, new BoundingPoint(new PVector(c2.getCenter()).sub(0, new Length(c2.getLengthX()).div(2)).add(1, new Length(c2.getLengthY()).div(2))),
				result);
		// The rectangle's corners are then tested against the circle, starting top-left, and the
		// normal from the point check is replaced by that corner's fixed diagonal.
		if (result.isPenetrating() || result.isCollision()) {
			result.setNormal(new GVector(new double[] { -1, 1 }).normalize());
			return;
		}
		this.checkCircleAndPoint(c1, new BoundingPoint(new PVector(c2.getCenter()).add(0, new Length(c2.getLengthX()).div(2)).add(1, new Length(c2.getLengthY()).div(2))),
				result);
		if (result.isPenetrating() || result.isCollision()) {
			result.setNormal(new GVector(new double[] { 1, 1 }).normalize());
			return;
		}
		this.checkCircleAndPoint(c1, new BoundingPoint(new PVector(c2.getCenter()).sub(0, new Length(c2.getLengthX()).div(2)).sub(1, new Length(c2.getLengthY()).div(2))),
				result);
		if (result.isPenetrating() || result.isCollision()) {
			result.setNormal(new GVector(new double[] { -1, -1 }).normalize());
			return;
		}
		this.checkCircleAndPoint(c1, new BoundingPoint(new PVector(c2.getCenter()).add(0, new Length(c2.getLengthX()).div(2)).sub(1, new Length(c2.getLengthY()).div(2))),
				result);
		if (result.isPenetrating() || result.isCollision()) {
			result.setNormal(new GVector(new double[] { 1, -1 }).normalize());
			return;
		}

		// In other cases there is no collision:
		result.setNoCollision();
	}

	@Override
	public void checkRectangleAndRectangle(BoundingRectangle c1, BoundingRectangle c2, CollisionDetection2DResult result) {

		// Not implemented; always reports no collision.
		result.setNoCollision();
	}
}
