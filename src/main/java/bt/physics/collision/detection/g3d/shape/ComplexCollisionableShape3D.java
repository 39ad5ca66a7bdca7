/*
 * Composite shape that acts as the union of other shapes: a point is included when any part
 * includes it. Parts are kept in insertion order, can be added after construction, and may
 * themselves be composites, so shapes can nest into trees.
 */
package bt.physics.collision.detection.g3d.shape;

import bt.physics.geometry.PVector;

import java.util.LinkedList;
import java.util.List;

public class ComplexCollisionableShape3D implements CollisionableShape3D {
    protected List <CollisionableShape3D> parts = new LinkedList <CollisionableShape3D> ();

    public ComplexCollisionableShape3D () {
        // NOP
    }

    public ComplexCollisionableShape3D (CollisionableShape3D... parts) {
        for (CollisionableShape3D part : parts)
            this.parts.add (part);
    }

    public void addPart (CollisionableShape3D part) {
        parts.add (part);
    }

    public int getSize () {
        return parts.size ();
    }

    public CollisionableShape3D getPart (int index) {
        return parts.get (index);
    }

    @Override
    public boolean includePoint (PVector point) {
        // Stops at the first part that reports the point; with no parts the shape includes no
        // point at all.
        for (CollisionableShape3D part : parts)
            if (part.includePoint (point))
                return true;

        return false;
    }
}
