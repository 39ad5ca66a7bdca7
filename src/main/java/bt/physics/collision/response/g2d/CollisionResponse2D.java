/*
 * Contract for updating two 2D bodies after a collision, given the detection result for that pair.
 */
package bt.physics.collision.response.g2d;

import bt.physics.body.g2d.Body2D;
import bt.physics.collision.detection.g2d.CollisionDetection2DResult;

public interface CollisionResponse2D {
    void applyResponse (Body2D b1, Body2D b2, CollisionDetection2DResult result);
}
