/*
 * Holds a linear momentum vector p = m*v of any dimension in kg*m/s. It can be built empty,
 * copied, from a vector given in a unit, or from a Mass and a LinearVelocity read in kilograms and
 * meters per second. add changes this object in place and returns it. toString uses the shared
 * LinearMomentumFormatEnvironment settings.
 */
package bt.physics.elements.momentum;

import bt.math.geometry.GVector;
import bt.physics.elements.force.Force;
import bt.physics.elements.force.ForceFormatEnvironment;
import bt.physics.elements.force.ForceUnit;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.elements.velocity.LinearVelocityUnit;

public class LinearMomentum {
	//p = m*v in kg*m/s
	protected GVector	momentum;
	
	public LinearMomentum(int dimension) {
		momentum = new GVector(dimension);
	}
	
	public LinearMomentum(LinearMomentum momentum) {
		this.momentum = new GVector(momentum.momentum);
	}
	
	public LinearMomentum(GVector momentum, LinearMomentumUnit unit) {
		this.momentum = LinearMomentumUnit.convertToKilogramMeterPerSecond(momentum, unit);
	}
	
	public LinearMomentum(Mass mass, LinearVelocity velocity) {
		// For example, 150 g read as 0.15 kg times a velocity of (2,0,0) m/s gives (0.3,0,0)
		// kg*m/s.
		this.momentum = velocity.getValueIn(LinearVelocityUnit.METER_PER_SECOND)
				.mul(mass.getValue(MassUnit.KILOGRAM));
	}
	
	public GVector getValueInKilogramMeterPerSecond(boolean copy) {
		// Passing false hands out the stored vector, so edits by the caller change this object.
		return copy?(new GVector(momentum)):momentum;
	}
	
	public GVector getValueIn(LinearMomentumUnit unit) {
		return LinearMomentumUnit.convertFromKilogramMeterPerSecond(momentum, unit);
	}
	
	public LinearMomentum add(LinearMomentum other) {
		// Changes this momentum in place and returns it, so calls can chain.
		momentum.add(other.momentum);
		return this;
	}
	
	@Override
	public String toString() {
		return LinearMomentumFormatEnvironment.formatMomentum(this);
	}
	
	public static void main(String[] args) {
		// Sets the shared force display unit before the force is printed.
		ForceFormatEnvironment.UNIT = ForceUnit.POUND_FORCE;
		
		// Builds 150 g moving at 2480 ft/s along x, then derives a Force from this momentum and a
		// TimeInterval of 8.
		LinearMomentum momentum = new LinearMomentum(new Mass(150, MassUnit.GRAM),
				new LinearVelocity(new GVector(2480, 0, 0), LinearVelocityUnit.FOOT_PER_SECOND));
		Force force = new Force(momentum, new TimeInterval(8));
		
		System.out.println(force);
	}
}
