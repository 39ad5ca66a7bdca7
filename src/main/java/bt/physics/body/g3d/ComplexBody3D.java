/*
 * Treats a list of sub-bodies as one rigid body. Mass, center of mass, inertia tensor, collision
 * shape and restitution are derived from the parts on every call, so nothing is cached and changes
 * to parts show up at the next call. A translation is passed on to every part, while the linear
 * velocity is held only by the composite. getAngularMass computes the composite center first and
 * then folds each part's inertia onto that point.
 */
package bt.physics.body.g3d;

import bt.math.algebra.Matrix;
import bt.math.geometry.GVector;
import bt.physics.collision.detection.g3d.shape.CollisionableShape3D;
import bt.physics.collision.detection.g3d.shape.ComplexCollisionableShape3D;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.mass.AngularMass3D;
import bt.physics.elements.mass.AngularMassUnit;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.geometry.PVector;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ComplexBody3D implements Body3D, Iterable<Body3D> {

    /**
     * Insertion order is kept. getPart(i) walks the linked list, so indexed access takes time
     * linear in i.
     */
    protected List<Body3D> parts = new LinkedList<>();
    protected LinearVelocity velocity = new LinearVelocity(3);

    public ComplexBody3D() {

    }

    /**
     * Parts are added in argument order. A call with no arguments gives the same empty body as the
     * no-argument constructor.
     */
    public ComplexBody3D(Body3D... parts) {
        for (Body3D part: parts) {
            this.parts.add(part);
        }
    }

    /**
     * Duplicates are not checked, so adding the same body twice counts its mass twice and moves it
     * twice per move call.
     */
    public void addPartical(Body3D particil) {
        parts.add(particil);
    }

    public int getSize() {
        return parts.size();
    }

    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to getSize()-1.
     */
    public Body3D getPart(int point) {
        return parts.get(point);
    }

    @Override
    public Mass getMass() {
        // Starts from new Mass() and adds each part's mass into it. With no parts, the result is
        // that starting Mass.
        Mass mass = new Mass();
        for (Body3D particil : parts) {
            mass.add(particil.getMass());
        }
        return mass;
    }

    @Override
    public PVector getCenterOfTheMass() {
        // Accumulates mass-weighted coordinates in millimetres and grams; the units cancel in the
        // division, so the result comes out in millimetres. Example: 1000 g at x = 0 mm and 1000 g
        // at x = 2000 mm give 2,000,000 / 2000 = 1000 mm.
        double xInMM = 0;
        double yInMM = 0;
        double zInMM = 0;

        double totalMassInGramm = 0;

        for (Body3D part : parts) {
            PVector              partCenter      = part.getCenterOfTheMass();
            double               massInGramm     = part.getMass().getValueInGram();

            xInMM           += partCenter.getX().getValueInMilliMeter()* massInGramm;
            yInMM           += partCenter.getY().getValueInMilliMeter()* massInGramm;
            zInMM           += partCenter.getZ().getValueInMilliMeter()* massInGramm;

            totalMassInGramm    += massInGramm;
        }

        // With no parts, or with every part massless, these divisions are 0.0/0.0 and give NaN
        // coordinates.
        xInMM /= totalMassInGramm;
        yInMM /= totalMassInGramm;
        zInMM /= totalMassInGramm;

        return new PVector(LengthUnit.MILLIMETER, xInMM, yInMM, zInMM);
    }

    @Override
    public AngularMass3D getAngularMass() {
        // The composite center is computed once, before the loop, and every part offset below is
        // measured from it.
        GVector centerOfTheMassMeter = getCenterOfTheMass().getValueIn(LengthUnit.METER);

        double Ixx = 0;
        double Ixy = 0;
        double Ixz = 0;
        double Iyx = 0;
        double Iyy = 0;
        double Iyz = 0;
        double Izx = 0;
        double Izy = 0;
        double Izz = 0;

        // parallel axis theorem: shift each part's inertia to the common center of mass
        for (Body3D part : parts) {
            // Only the diagonal entries of each part's tensor are read. The single-shape classes
            // in this package build tensors whose other entries are zero.
            Matrix  partInertiaKilogramMeter2 = part.getAngularMass().getValueIn(AngularMassUnit.KILOGRAM_METER2);
            double  localInertiaX = partInertiaKilogramMeter2.element(0, 0);
            double  localInertiaY = partInertiaKilogramMeter2.element(1, 1);
            double  localInertiaZ = partInertiaKilogramMeter2.element(2, 2);

            double              partMassKg      = part.getMass().getValue(MassUnit.KILOGRAM);

            GVector partCenterOfMassMeter = part.getCenterOfTheMass().getValueIn(LengthUnit.METER);
            double localXMeter            = partCenterOfMassMeter.getX()-centerOfTheMassMeter.getX();
            double localYMeter            = partCenterOfMassMeter.getY()-centerOfTheMassMeter.getY();
            double localZMeter            = partCenterOfMassMeter.getZ()-centerOfTheMassMeter.getZ();

            // This is the parallel axis shift: each diagonal term adds mass times the squared
            // distance from that axis. Example: two 1 kg parts at x = 0 m and x = 2 m have their
            // center at x = 1 m, so Iyy and Izz each gain 1·1² per part, 2 kg·m² in total, while
            // Ixx gains nothing.
            Ixx += localInertiaX + partMassKg*(localYMeter*localYMeter + localZMeter*localZMeter);
            Iyy += localInertiaY + partMassKg*(localXMeter*localXMeter + localZMeter*localZMeter);
            Izz += localInertiaZ + partMassKg*(localXMeter*localXMeter + localYMeter*localYMeter);

            // Products of inertia come only from the offsets. They are summed as positive values
            // here and stored negated in the tensor below.
            Ixy += partMassKg*(localXMeter*localYMeter);
            Ixz += partMassKg*(localXMeter*localZMeter);

            Iyz += partMassKg*(localYMeter*localZMeter);
        }

        // the inertia tensor is symmetric
        Iyx = Ixy;
        Izx = Ixz;
        Izy = Iyz;

        Matrix inertiaTensor = new Matrix(3,3);
        inertiaTensor.setElements(0, Ixx, -Ixy, -Ixz);
        inertiaTensor.setElements(1, -Iyx, Iyy, -Iyz);
        inertiaTensor.setElements(2, -Izx, -Izy, Izz);

        return new AngularMass3D(inertiaTensor, AngularMassUnit.KILOGRAM_METER2);
    }

    @Override
    public CollisionableShape3D getCollisionableShape() {
        // Builds a new composite shape on every call and adds each part's shape in part order,
        // exactly as each part returns it.
        ComplexCollisionableShape3D complexCollisionableShape = new ComplexCollisionableShape3D();

        for (Body3D body3D : parts) {
            complexCollisionableShape.addPart(body3D.getCollisionableShape());
        }

        return complexCollisionableShape;
    }

    @Override
    public double getCoefficientOfRestitution() {
        // A plain average over the parts, not weighted by mass: parts with 0.5 and 1.0 give 0.75.
        // With no parts, 0.0/0 gives NaN.
        double coefficientOfRestitution = 0;
        for (Body3D part : parts) {
            coefficientOfRestitution += part.getCoefficientOfRestitution();
        }
        return coefficientOfRestitution/parts.size();
    }

    /**
     * This velocity belongs to the composite alone, and the parts keep their own.
     */
    @Override
    public LinearVelocity getLinearVelocity() {
        return velocity;
    }

    @Override
    public ComplexBody3D setLinearVelocity(LinearVelocity v) {
        velocity = v;
        return this;
    }

    /**
     * Moves each part in turn. The composite has no stored center, so the next getCenterOfTheMass
     * reflects the shift.
     */
    @Override
    public void move(PVector vector) {
        for (Body3D  particil: parts) {
            particil.move(vector);
        }
    }

    /**
     * Iterates the live part list, so removing through this iterator removes the part from the
     * body.
     */
    @Override
    public Iterator<Body3D> iterator() {
        return parts.iterator();
    }

}
