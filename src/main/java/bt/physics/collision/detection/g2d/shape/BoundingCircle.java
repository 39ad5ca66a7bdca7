/*
 * Circle bounding shape given by a center vector and a radius length. Point tests convert
 * everything to millimeters and then compare the Euclidean distance with the radius, and
 * computeAABB writes the circle's enclosing square into a caller's box.
 */
package bt.physics.collision.detection.g2d.shape;

import bt.math.geometry.GVector;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.geometry.PVector;

public class BoundingCircle implements CollisionableShape2D {

    protected PVector center;
    protected Length radius;
    
    /**
     * Keeps the given objects rather than copies, so changing them later moves or resizes the
     * circle.
     */
    public BoundingCircle(PVector center, Length radius) {
        this.center = center;
        this.radius = radius;
    }
    
    public PVector getCenter() {
        return center;
    }
    
    public Length getRadius() {
        return radius;
    }
    
    @Override
    public boolean includePoint(PVector point) {
        return includePoint(center, radius, point);
    }

    @Override
    public AABB computeAABB(AABB out) {
        // The box spans from the center minus the radius to the center plus the radius.
        out.lowerBound.setValue(center).sub(radius);
        out.upperBound.setValue(center).add(radius);
        return out;
    }
    
    public static boolean includePoint(PVector center, Length radius, PVector point) {
        return includePoint(
            center.getValueIn(LengthUnit.MILLIMETER), 
            radius.getValueIn(LengthUnit.MILLIMETER), 
            point.getValueIn(LengthUnit.MILLIMETER)
        );
    }
    
    public static boolean includePoint(GVector center, double radius, GVector point) {
        return includePoint(
            center.getX(), center.getY(),
            radius,
            point.getX(), point.getY()
        );
    }
    
    /**
     * Strict test, so a point exactly on the rim is outside: center (0,0), r 5 and point (3,4)
     * give a distance of 5 and return false.
     */
    public static boolean includePoint(
        double cx, double cy,
        double r, 
        double px, double py
    ) {
        double dx = cx - px;
        double dy = cy - py;
        if (Math.sqrt(dx * dx + dy * dy) < r) {
            return true;
        }
        else {
            return false;
        }
    }
}
