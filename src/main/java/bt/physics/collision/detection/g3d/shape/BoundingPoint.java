/*
 * A shape holding the single point it was built with; containment is whatever PVector.equals
 * decides for that center and the given point.
 */
package bt.physics.collision.detection.g3d.shape;

import bt.physics.geometry.PVector;

public class BoundingPoint implements CollisionableShape3D {
    protected PVector center;

    public BoundingPoint (PVector center) {
        this.center = center;
    }
    
    public PVector getCenter () {
        return center;
    }

    @Override
    public boolean includePoint (PVector point) {
        return center.equals (point);
    }
}
