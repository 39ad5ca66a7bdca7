/*
 * Models a solid torus as a 3D body: from its mass, hole diameter and bar diameter it derives an
 * inertia tensor about its own centre, and it reports an axis-aligned box enclosing it for
 * collision checks.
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

public class Torus extends Body3DSupport {

    protected Length holeDiameter;

    protected Length barDiameter;

    public Torus(Mass mass, PVector center, Length holeDiameter, Length barDiameter) {

        super(mass, center);
        this.holeDiameter = holeDiameter;
        this.barDiameter = barDiameter;
    }

    @Override
    public AngularMass3D getAngularMass() {

        double massKg = mass.getValue(MassUnit.KILOGRAM);
        double holeDiameterM = holeDiameter.getValueIn(LengthUnit.METER);
        double barDiameterM = barDiameter.getValueIn(LengthUnit.METER);
        // Because of symmetry...
        double centreRadiusM = (holeDiameterM + barDiameterM) / 2;
        // The distance R from the centre to the middle of the tube is half the hole plus half the
        // bar, and r is the tube radius; for example, a 2 m hole and a 1 m bar give R = 1.5 and r
        // = 0.5.
        double tubeRadiusM = barDiameterM / 2;
        // With an 8 kg mass, that example gives 8·(9 + 1.25)/8 = 10.25 kg·m² about x and y, and
        // 8·(2.25 + 0.1875) = 19.5 kg·m² about z, the axis through the hole.
        double inertiaXY = massKg * (4 * centreRadiusM * centreRadiusM + 5 * tubeRadiusM * tubeRadiusM) / 8;
        double inertiaZ = massKg * (centreRadiusM * centreRadiusM + tubeRadiusM * tubeRadiusM * 3 / 4);

        // Only the diagonal is filled, so the products of inertia are zero and z is taken as the
        // symmetry axis.
        Matrix inertiaTenzor = new Matrix(3, 3);
        inertiaTenzor.setElements(0, inertiaXY, 0, 0);
        inertiaTenzor.setElements(1, 0, inertiaXY, 0);
        inertiaTenzor.setElements(2, 0, 0, inertiaZ);

        return new AngularMass3D(inertiaTenzor, AngularMassUnit.KILOGRAM_METER2);
    }

    @Override
    public CollisionableShape3D getCollisionableShape() {

        // The outer diameter is the hole plus two bar widths (2 + 2·1 = 4 m in the example), so
        // the box is that wide in x and y and one bar diameter tall in z.
        Length lengthXY = new Length(this.holeDiameter).add(new Length(this.barDiameter).mul(2));
        return new BoundingBox(this.center, lengthXY, lengthXY, this.barDiameter);
    }
}
