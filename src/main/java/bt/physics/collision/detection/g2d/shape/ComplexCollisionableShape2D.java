/*
 * Composite shape built from other collision shapes kept in insertion order. A point is included
 * when any part includes it, and the bounding box is the union of the parts' boxes.
 */
package bt.physics.collision.detection.g2d.shape;

import bt.physics.geometry.PVector;

import java.util.LinkedList;
import java.util.List;

public class ComplexCollisionableShape2D implements CollisionableShape2D {

    protected List<CollisionableShape2D> parts;
    
    public ComplexCollisionableShape2D() {
        parts = new LinkedList<CollisionableShape2D>();
    }
    
    public ComplexCollisionableShape2D(CollisionableShape2D... parts) {
        this();
        for (CollisionableShape2D part : parts) {
            this.parts.add(part);
        }
    }
    
    public void addPart(CollisionableShape2D part) {
        parts.add(part);
    }
    
    public int getSize() {
        return parts.size();
    }
    
    public CollisionableShape2D getPart(int index) {
        return parts.get(index);
    }
    
    /**
     * Stops at the first part that includes the point; with no parts the answer is false.
     */
    @Override
    public boolean includePoint(PVector point) {
        for (CollisionableShape2D part : parts) {
            if (part.includePoint(point)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AABB computeAABB(AABB out) {
        // One scratch box is reused for every part. The first part's box is copied so the result
        // ignores out's old values, and later boxes are merged in. With no parts, out is returned
        // unchanged.
        AABB partAABB = new AABB();
        boolean first = true;
        for (CollisionableShape2D part : parts) {
            part.computeAABB(partAABB);
            if (first) {
                first = false;
                out.setValue(partAABB);
            }
            else {
                out.combine(partAABB);
            }
        }
        return out;
    }
}
