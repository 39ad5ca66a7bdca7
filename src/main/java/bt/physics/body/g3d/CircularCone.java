/*
 * Models a solid right circular cone whose symmetry axis is z. It returns a diagonal inertia
 * tensor in kg·m² from mass, height and radius, and a bounding box around the cone for collision.
 */
package bt.physics.body.g3d;

import bt.math.algebra.Matrix;
import bt.physics.collision.detection.g3d.shape.BoundingBox;
import bt.physics.collision.detection.g3d.shape.CollisionableShape3D;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.mass.AngularMass3D;
import bt.physics.elements.mass.AngularMassUnit;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;
import bt.physics.geometry.PVector;

public class CircularCone extends Body3DSupport {

    protected Length height;
    protected Length radius;

    public CircularCone(Mass mass, PVector center, Length height, Length radius) {
        super(mass, center);
        this.height = height;
        this.radius = radius;
    }

    @Override
    public AngularMass3D getAngularMass() {
        double mass = this.mass.getValue(MassUnit.KILOGRAM);
        double radius = this.radius.getValueIn(LengthUnit.METER);
        double height = this.height.getValueIn(LengthUnit.METER);

        // Moments about axes through the center of mass are 3/80·m·h² + 3/20·m·r² across the axis
        // and 3/10·m·r² along it. Example: 10 kg, r 1 m, h 2 m gives 1.5 + 1.5 = 3.0 and 3.0
        // kg·m².
        double i_xy = mass*height*height*3/80+mass*radius*radius*3/20;
        double i_z = mass*radius*radius*3/10;

        Matrix inertiaTenzor = new Matrix(3,3);
        inertiaTenzor.setElements(0, i_xy, 0, 0);
        inertiaTenzor.setElements(1, 0, i_xy, 0);
        inertiaTenzor.setElements(2, 0, 0, i_z);

        return new AngularMass3D(inertiaTenzor, AngularMassUnit.KILOGRAM_METER2);
    }

    @Override
    public CollisionableShape3D getCollisionableShape() {
        // The box is 2r by 2r by h around the body's own center object. mul is applied to fresh
        // Length objects made from radius, not to the field itself.
        return new BoundingBox(center, new Length(radius).mul(2), new Length(radius).mul(2), height);
    }

}
