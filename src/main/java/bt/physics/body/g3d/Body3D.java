/*
 * Contract for a rigid body in three dimensions, covering mass, center of mass, inertia tensor,
 * linear velocity, translation, collision shape and coefficient of restitution. setLinearVelocity
 * returns the body so calls can be chained.
 */
package bt.physics.body.g3d;

import bt.physics.collision.detection.g3d.shape.CollisionableShape3D;
import bt.physics.elements.mass.AngularMass3D;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.geometry.PVector;

public interface Body3D {
    Mass getMass();

    PVector getCenterOfTheMass();

    AngularMass3D getAngularMass();

    LinearVelocity getLinearVelocity();

    Body3D setLinearVelocity(LinearVelocity v);

    void move(PVector vector);

    CollisionableShape3D getCollisionableShape();

    double getCoefficientOfRestitution();
}
