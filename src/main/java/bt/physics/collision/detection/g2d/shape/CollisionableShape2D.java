/*
 * Contract for 2D collision shapes: a point-inclusion test and writing the shape's bounding box
 * into a caller-supplied AABB.
 */
package bt.physics.collision.detection.g2d.shape;

import bt.physics.geometry.PVector;

public interface CollisionableShape2D {
    
    public boolean includePoint(PVector point);
    
    public AABB computeAABB(AABB out);
}
