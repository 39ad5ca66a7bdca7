/*
 * Holds an angular momentum vector of any dimension in N*m*s. It can be built empty, copied,
 * converted from a unit, or made from a linear momentum in kg*m/s multiplied by a distance in
 * meters. add changes this vector in place and returns this, so calls can chain.
 */
package bt.physics.elements.momentum;

import bt.math.geometry.GVector;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;

public class AngularMomentum {
	//p*s(meter) = kg*m^2/s
	protected GVector	momentum;
	
	public AngularMomentum(int dimension) {
		momentum = new GVector(dimension);
	}
	
	public AngularMomentum(AngularMomentum momentum) {
		// Copies the other object's vector, so later changes to either one do not affect the
		// other.
		this.momentum = new GVector(momentum.momentum);
	}
	
	public AngularMomentum(GVector momentum, AngularMomentumUnit unit) {
		this.momentum = AngularMomentumUnit.convertToNewtonMeterSecond(momentum, unit);
	}
	
	/**
	 * Reads a new converted vector of the linear momentum and multiplies it by the distance in
	 * meters.
	 */
	public AngularMomentum(Length distance, LinearMomentum linearMomentum) {
		this.momentum = linearMomentum.getValueIn(LinearMomentumUnit.KILOGRAM_METER_PER_SECOND)
				.mul(distance.getValueIn(LengthUnit.METER));
	}
	
	public GVector getValueInNewtonMeterSecond(boolean copy) {
		// With copy false, the stored vector itself is returned, so any change the caller makes
		// alters this momentum.
		return copy?(new GVector(momentum)):momentum;
	}
	
	public GVector getValueIn(AngularMomentumUnit unit) {
		return AngularMomentumUnit.convertFromNewtonMeterSecond(momentum, unit);
	}
	
	public AngularMomentum add(AngularMomentum other) {
		momentum.add(other.momentum);
		return this;
	}
	
	@Override
	public String toString() {
		return AngularMomentumFormatEnvironment.formatMomentum(this);
	}
}
