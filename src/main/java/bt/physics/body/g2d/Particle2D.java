/*
 * Point-mass body: it has no extent, uses a bounding point at its center for collisions, and keeps
 * the base dot drawing.
 */
package bt.physics.body.g2d;

import bt.physics.collision.detection.g2d.shape.BoundingPoint;
import bt.physics.collision.detection.g2d.shape.CollisionableShape2D;
import bt.physics.elements.mass.AngularMass2D;

public class Particle2D extends Body2DSupport {

	public Particle2D(Body2DState state) {
		super(state);
	}

	@Override
	public AngularMass2D getAngularMass() {
		return new AngularMass2D();
	}

	@Override
	public CollisionableShape2D getCollisionableShape() {
		return new BoundingPoint(state.getCenter());
	}
}
