/*
 * Contract for a drawable 2D body that exposes its mutable state, angular mass, collision shape
 * and restitution coefficient to the simulation.
 */
package bt.physics.body.g2d;

import bt.physics.body.Drawable;
import bt.physics.collision.detection.g2d.shape.CollisionableShape2D;
import bt.physics.elements.mass.AngularMass2D;

public interface Body2D extends Drawable {

	public AngularMass2D getAngularMass();

	public Body2DState getState();

	public CollisionableShape2D getCollisionableShape();

	public double getCoefficientOfRestitution();
}
