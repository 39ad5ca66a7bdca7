/*
 * Holds a 3*3 inertia tensor in kg*m^2. setValue rejects any other shape, then stores a new
 * converted matrix built by AngularMassUnit, so later edits to the caller's matrix do not reach
 * this object. getValueX, getValueY and getValueZ wrap the diagonal entries as AngularMass2D
 * values.
 */
package bt.physics.elements.mass;

import bt.math.algebra.Matrix;

public class AngularMass3D {
	//inertia tensor (3*3) in Kilogramm*Meter^2
	protected Matrix		angularMass;
	
	public AngularMass3D() {
		angularMass = new Matrix(3, 3);
	}
	
	/**
	 * Throws IllegalArgumentException, through setValue, when the given matrix is not 3*3.
	 */
	public AngularMass3D(Matrix angularMass, AngularMassUnit unit) {
		setValue(angularMass, unit);
	}
	
	public void setValue(Matrix angularMass, AngularMassUnit unit) {
		if(!angularMass.isDimension(3, 3))
			throw new IllegalArgumentException("Not a 3*3 matrix");
		
		this.angularMass = AngularMassUnit.convertToKilogrammMeter2(angularMass, unit);
	}
	
	public Matrix getValueIn(AngularMassUnit unit) {
		return AngularMassUnit.convertFromKilogrammMeter2(angularMass, unit);
	}
	
	/**
	 * Reads the diagonal entry 0,0 for X; Y and Z below use 1,1 and 2,2. The stored value is
	 * already in the base unit, so it is passed as KILOGRAM_METER2.
	 */
	public AngularMass2D getValueX() {
		return new AngularMass2D(angularMass.element(0, 0), AngularMassUnit.KILOGRAM_METER2);
	}
	
	public AngularMass2D getValueY() {
		return new AngularMass2D(angularMass.element(1, 1), AngularMassUnit.KILOGRAM_METER2);
	}
	
	public AngularMass2D getValueZ() {
		return new AngularMass2D(angularMass.element(2, 2), AngularMassUnit.KILOGRAM_METER2);
	}
	
	@Override
	public String toString() {
		return AngularMassFormatEnvironment.formatAngulasMass(this);
	}
}
