/*
 * Models a thick-walled hollow cylinder along z, with separate inner and outer radii. It returns a
 * diagonal inertia tensor in kg·m² and a bounding box sized by the outer radius.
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

public class CircularCylinderRing extends Body3DSupport {

    protected Length length;
    protected Length radiusInner;
    protected Length radiusOuter;

    public CircularCylinderRing(Mass mass, PVector center, Length length, Length radiusInner, Length radiusOuter) {
        super(mass, center);
        this.length = length;
        this.radiusInner = radiusInner;
        this.radiusOuter = radiusOuter;
    }

    @Override
    public AngularMass3D getAngularMass() {
        double mass = this.mass.getValue(MassUnit.KILOGRAM);
        double radiusInner = this.radiusInner.getValueIn(LengthUnit.METER);
        double radiusOuter = this.radiusOuter.getValueIn(LengthUnit.METER);
        double length = this.length.getValueIn(LengthUnit.METER);

        // Moments are m(3(ri²+ro²)+L²)/12 across the axis and m(ri²+ro²)/2 along it. Example: 12
        // kg, ri 1 m, ro 2 m, L 2 m gives 15 + 4 = 19 and 30 kg·m². With ri set to 0 these match
        // CircularCylinder, and with ri equal to ro they match CircularCylinderShell.
        double i_xy = mass * ( 3*(radiusInner*radiusInner + radiusOuter*radiusOuter) + (length*length) ) / 12;
        double i_z = mass * (radiusInner*radiusInner + radiusOuter*radiusOuter) / 2;

        Matrix inertiaTenzor = new Matrix(3,3);
        inertiaTenzor.setElements(0, i_xy, 0, 0);
        inertiaTenzor.setElements(1, 0, i_xy, 0);
        inertiaTenzor.setElements(2, 0, 0, i_z);

        return new AngularMass3D(inertiaTenzor, AngularMassUnit.KILOGRAM_METER2);
    }

    @Override
    public CollisionableShape3D getCollisionableShape() {
        // Only the outer radius sizes the box, so the hollow core does not shrink it. The box is
        // 2ro by 2ro by L.
        return new BoundingBox(center, new Length(radiusOuter).mul(2), new Length(radiusOuter).mul(2), length);
    }

}
