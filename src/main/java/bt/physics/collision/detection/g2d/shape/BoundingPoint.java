/*
 * Single point used as a bounding shape: it includes only a point equal to its center under
 * PVector.equals, and its box has zero size at the center.
 */
package bt.physics.collision.detection.g2d.shape;

import bt.physics.geometry.PVector;

public class BoundingPoint implements CollisionableShape2D {

    protected PVector center;
    
    /**
     * Keeps the given vector itself, so later changes to that vector move the point.
     */
    public BoundingPoint(PVector center) {
        this.center = center;
    }

    public PVector getCenter() {
        return center;
    }

    @Override
    public boolean includePoint(PVector point) {
        return center.equals(point);
    }

    @Override
    public AABB computeAABB(AABB out) {
        out.lowerBound.setValue(center);
        out.upperBound.setValue(center);
        return out;
    }
    
    @Override
    public String toString() {
        return center.toString();
    }
}
