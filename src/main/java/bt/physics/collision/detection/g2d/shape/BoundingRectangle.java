/*
 * Axis-aligned rectangle bounding shape given by a center and full side lengths along x and y.
 * computeAABB uses the half lengths stored at construction, while the static includePoint chain
 * converts to millimeters and rebuilds the edges from the full lengths.
 */
package bt.physics.collision.detection.g2d.shape;

import bt.math.geometry.GVector;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.geometry.PVector;

public class BoundingRectangle implements CollisionableShape2D {

    protected PVector center;
    protected Length lengthX, halfLengthX;
    protected Length lengthY, halfLengthY;
    
    /**
     * Center and full lengths are kept by reference; only the half lengths are new objects.
     */
    public BoundingRectangle(PVector center, Length lengthX, Length lengthY) {
        this.center = center;
        this.lengthX = lengthX;
        this.lengthY = lengthY;
        this.halfLengthX = new Length(lengthX).div(2.0);
        this.halfLengthY = new Length(lengthY).div(2.0);
    }
    
    public PVector getCenter() {
        return center;
    }
    
    public Length getLengthX() {
        return lengthX;
    }

    public Length getLengthY() {
        return lengthY;
    }
    
    @Override
    public boolean includePoint(PVector point) {
        return includePoint(center, lengthX, lengthY, point);
    }

    @Override
    public AABB computeAABB(AABB out) {
        // Lower corner is the center minus the half lengths on each axis; upper corner is the
        // center plus them.
        out.lowerBound.setValue(center).sub(0, halfLengthX).sub(1, halfLengthY);
        out.upperBound.setValue(center).add(0, halfLengthX).add(1, halfLengthY);
        return out;
    }
    
    public static boolean includePoint(PVector center, Length lengthX, Length lengthY, PVector point) {
        return includePoint(
            center.getValueIn(LengthUnit.MILLIMETER), 
            lengthX.getValueIn(LengthUnit.MILLIMETER), 
            lengthY.getValueIn(LengthUnit.MILLIMETER), 
            point.getValueIn(LengthUnit.MILLIMETER)
        );
    }
    
    /**
     * Turns the center and full sizes into edge ranges: center (0,0) with lengths 4 and 2 gives x
     * from -2 to 2 and y from -1 to 1.
     */
    public static boolean includePoint(GVector center, double lengthX, double lengthY, GVector point) {
        return includePoint(
            center.getX()-lengthX/2, center.getX()+lengthX/2,
            center.getY()-lengthY/2, center.getY()+lengthY/2,
            point.getX(), point.getY()
        );
    }
    
    /**
     * Bounds are inclusive, so with that rectangle the point (2,0) on the right edge is inside.
     */
    public static boolean includePoint(
        double rx1, double rx2,
        double ry1, double ry2,
        double px, double py
    ) {
        if (px >= rx1 && px <= rx2 && py >= ry1 && py <= ry2) {
            return true;
        }
        else {
            return false;
        }
    }
}
