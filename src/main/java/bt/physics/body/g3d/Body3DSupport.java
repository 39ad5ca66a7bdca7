/*
 * Holds the state that the single-shape bodies share: mass, center, linear velocity and
 * restitution, with getters and chainable setters. Subclasses add only their dimensions, their
 * inertia tensor and their collision shape.
 */
package bt.physics.body.g3d;

import bt.physics.elements.mass.Mass;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.geometry.PVector;

public abstract class Body3DSupport implements Body3D {
    protected Mass mass;
    /**
     * Stored by reference as passed in, and getCenterOfTheMass hands out this same object rather
     * than a copy.
     */
    protected PVector center;
    /**
     * Each instance creates its own initial velocity, so bodies never share one by default.
     */
    protected LinearVelocity velocity = new LinearVelocity(3);

    /**
     * Public, with a default of 1.0. ComplexBody3D averages this value over its parts.
     */
    public double coefficientOfRestitution = 1.0;

    public Body3DSupport(Mass mass, PVector center) {
        this.mass = mass;
        this.center = center;
    }

    @Override
    public PVector getCenterOfTheMass() {
        return center;
    }

    @Override
    public Mass getMass() {
        return mass;
    }

    @Override
    public LinearVelocity getLinearVelocity() {
        return velocity;
    }

    @Override
    public Body3D setLinearVelocity(LinearVelocity velocity) {
        this.velocity = velocity;
        return this;
    }

    @Override
    public void move(PVector vector) {
        // The result of add is not stored, so the body moves only if add changes center itself.
        center.add(vector);
    }

    @Override
    public double getCoefficientOfRestitution() {
        return coefficientOfRestitution;
    }

    public Body3D setCoefficientOfRestitution(double coefficientOfRestitution) {
        this.coefficientOfRestitution = coefficientOfRestitution;
        return this;
    }

    @Override
    public String toString() {
        return "center: " + getCenterOfTheMass()
                + ", velocity: " + getLinearVelocity();
    }
}
