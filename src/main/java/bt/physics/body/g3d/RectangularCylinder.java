/*
 * Models a solid rectangular box with edge lengths along x, y and z. It returns a diagonal inertia
 * tensor in kg·m² and a bounding box of the same three edges, so the collision shape has the
 * body's full size.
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

public class RectangularCylinder extends Body3DSupport {

    protected Length lengthX;
    protected Length lengthY;
    protected Length lengthZ;

    public RectangularCylinder(Mass mass, PVector center, Length lengthX, Length lengthY, Length lengthZ) {
        super(mass, center);
        this.lengthX = lengthX;
        this.lengthY = lengthY;
        this.lengthZ = lengthZ;
    }

    @Override
    public AngularMass3D getAngularMass() {
        double mass = this.mass.getValue(MassUnit.KILOGRAM);
        double lengthXMeter = lengthX.getValueIn(LengthUnit.METER);
        double lengthYMeter = lengthY.getValueIn(LengthUnit.METER);
        double lengthZMeter = lengthZ.getValueIn(LengthUnit.METER);

        // Each moment uses the two edges perpendicular to its axis, as m(b²+c²)/12. Example: 12 kg
        // with edges of 1, 2 and 3 m gives i_x 13, i_y 10 and i_z 5 kg·m².
        double i_x = mass*(lengthYMeter*lengthYMeter + lengthZMeter*lengthZMeter) / 12;
        double i_y = mass*(lengthXMeter*lengthXMeter + lengthZMeter*lengthZMeter) / 12;
        double i_z = mass*(lengthYMeter*lengthYMeter + lengthXMeter*lengthXMeter) / 12;

        Matrix inertiaTenzor = new Matrix(3,3);
        inertiaTenzor.setElements(0, i_x, 0, 0);
        inertiaTenzor.setElements(1, 0, i_y, 0);
        inertiaTenzor.setElements(2, 0, 0, i_z);

        return new AngularMass3D(inertiaTenzor, AngularMassUnit.KILOGRAM_METER2);
    }

    @Override
    public CollisionableShape3D getCollisionableShape() {
        // The stored Length fields are passed to the box directly. Unlike the radius-based shapes,
        // no fresh Length objects are built here.
        return new BoundingBox(center, lengthX, lengthY, lengthZ);
    }

}
