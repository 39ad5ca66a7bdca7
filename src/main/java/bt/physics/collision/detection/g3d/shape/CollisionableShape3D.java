/*
 * Contract for 3D shapes that can report whether a given point lies inside them.
 */
package bt.physics.collision.detection.g3d.shape;

import bt.physics.geometry.PVector;

public interface CollisionableShape3D {
    boolean includePoint (PVector point);
}
