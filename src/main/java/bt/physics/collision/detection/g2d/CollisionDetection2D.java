/*
 * Base class for 2D collision detection. checkForCollision first rejects pairs whose axis-aligned
 * boxes do not overlap, then dispatches on the concrete types of both shapes to one of nine pair
 * checks, each of which writes into the caller's result object. Subclasses supply six of the
 * checks. The other three call an existing check with the arguments swapped and then flip the
 * normal. The two AABB fields are scratch storage that is refilled on every call.
 */
package bt.physics.collision.detection.g2d;

import bt.physics.collision.detection.g2d.shape.AABB;
import bt.physics.collision.detection.g2d.shape.BoundingCircle;
import bt.physics.collision.detection.g2d.shape.BoundingPoint;
import bt.physics.collision.detection.g2d.shape.BoundingRectangle;
import bt.physics.collision.detection.g2d.shape.CollisionableShape2D;

/**
 * An abstract class providing the functionality of two-dimensional collision detection.
 */
public abstract class CollisionDetection2D {

    /**
     * The A-A bounding boxes of checking collisionable shapes.
     */
    protected AABB aabb1 = new AABB(), aabb2 = new AABB();

    /**
     * A method for checking collision between two given shapes.
     *
     * @param c1     the first collisionable shape
     * @param c2     the second collisionable shape
     * @param result the collision detection result
     */
    public void checkForCollision(CollisionableShape2D c1, CollisionableShape2D c2, CollisionDetection2DResult result) {

        // Both boxes are recomputed into the shared fields on each call, so whatever they held
        // from earlier calls never matters.
        c1.computeAABB(this.aabb1);
        c2.computeAABB(this.aabb2);
        // This is a cheap rejection: when the boxes are apart, the exact test is skipped and the
        // result is set to no collision.
        if (!AABB.testOverlap(this.aabb1, this.aabb2)) {
            result.setNoCollision();
            return;
        }
        // A shape that is not a circle, point or rectangle, in either position, matches no branch,
        // and the result is then left as the caller passed it.
        if (c1 instanceof BoundingCircle) {
            if (c2 instanceof BoundingCircle)
                this.checkCircleAndCircle((BoundingCircle) c1, (BoundingCircle) c2, result);
            else if (c2 instanceof BoundingPoint)
                this.checkCircleAndPoint((BoundingCircle) c1, (BoundingPoint) c2, result);
            else if (c2 instanceof BoundingRectangle)
                this.checkCircleAndRectangle((BoundingCircle) c1, (BoundingRectangle) c2, result);
        } else if (c1 instanceof BoundingPoint) {
            if (c2 instanceof BoundingCircle)
                this.checkPointAndCircle((BoundingPoint) c1, (BoundingCircle) c2, result);
            else if (c2 instanceof BoundingPoint)
                this.checkPointAndPoint((BoundingPoint) c1, (BoundingPoint) c2, result);
            else if (c2 instanceof BoundingRectangle)
                this.checkPointAndRectangle((BoundingPoint) c1, (BoundingRectangle) c2, result);
        } else if (c1 instanceof BoundingRectangle) {
            if (c2 instanceof BoundingCircle)
                this.checkRectangleAndCircle((BoundingRectangle) c1, (BoundingCircle) c2, result);
            else if (c2 instanceof BoundingPoint)
                this.checkRectangleAndPoint((BoundingRectangle) c1, (BoundingPoint) c2, result);
            else if (c2 instanceof BoundingRectangle)
                this.checkRectangleAndRectangle((BoundingRectangle) c1, (BoundingRectangle) c2, result);
        }
    }

    public abstract void checkPointAndPoint(BoundingPoint c1, BoundingPoint c2, CollisionDetection2DResult result);

    public abstract void checkPointAndCircle(BoundingPoint c1, BoundingCircle c2, CollisionDetection2DResult result);

    public abstract void checkPointAndRectangle(BoundingPoint c1, BoundingRectangle c2, CollisionDetection2DResult result);

    public void checkCircleAndPoint(BoundingCircle b1, BoundingPoint b2, CollisionDetection2DResult result) {

        // The point-vs-circle check gives its normal for the swapped order, so it is inverted to
        // match this method's argument order; invertNormal leaves a null normal alone, as with no
        // collision or penetration.
        this.checkPointAndCircle(b2, b1, result);
        result.invertNormal();
    }

    public abstract void checkCircleAndCircle(BoundingCircle c1, BoundingCircle c2, CollisionDetection2DResult result);

    public abstract void checkCircleAndRectangle(BoundingCircle c1, BoundingRectangle c2, CollisionDetection2DResult result);

    public void checkRectangleAndPoint(BoundingRectangle b1, BoundingPoint b2, CollisionDetection2DResult result) {

        // This uses the same swap-and-invert as above, reusing the point-vs-rectangle check.
        this.checkPointAndRectangle(b2, b1, result);
        result.invertNormal();
    }

    public void checkRectangleAndCircle(BoundingRectangle b1, BoundingCircle b2, CollisionDetection2DResult result) {

        // This uses the same swap-and-invert, reusing the circle-vs-rectangle check.
        this.checkCircleAndRectangle(b2, b1, result);
        result.invertNormal();
    }

    public abstract void checkRectangleAndRectangle(BoundingRectangle b1, BoundingRectangle b2, CollisionDetection2DResult result);
}
