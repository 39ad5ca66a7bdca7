/*
 * Models a point mass. Its collision shape is a bounding point at the body's own center object,
 * and its angular mass is a default-constructed AngularMass3D rather than one derived from mass or
 * size.
 */
package bt.physics.body.g3d;

import bt.physics.collision.detection.g3d.shape.BoundingPoint;
import bt.physics.collision.detection.g3d.shape.CollisionableShape3D;
import bt.physics.elements.mass.AngularMass3D;
import bt.physics.elements.mass.Mass;
import bt.physics.geometry.PVector;

public class Particle3D extends Body3DSupport {

    public Particle3D(Mass mass, PVector center) {
        super(mass, center);
    }

    @Override
    public AngularMass3D getAngularMass() {
        return new AngularMass3D();
    }

    @Override
    public CollisionableShape3D getCollisionableShape() {
        return new BoundingPoint(center);
    }

}
