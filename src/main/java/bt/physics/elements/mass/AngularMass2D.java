/*
 * Holds a scalar moment of inertia that is always stored in kg*m^2. The unit-taking constructor
 * and setValue convert their input through AngularMassUnit, and getValueIn converts it back out.
 * toString formats the value using the shared settings in AngularMassFormatEnvironment.
 */
package bt.physics.elements.mass;

public class AngularMass2D {
	//inertia = mass * radius^2 in Kilogramm*Meter^2
	protected double		angularMass;
	
	public AngularMass2D() {
		angularMass = 0;
	}
	
	public AngularMass2D(double angularMass, AngularMassUnit unit) {
		setValue(angularMass, unit);
	}
	
	public void setValue(double angularMass, AngularMassUnit unit) {
		this.angularMass = AngularMassUnit.convertToKilogrammMeter2(angularMass, unit);
	}
	
	public double getValueInKilogramMeter2() {
		return angularMass;
	}
	
	public double getValueIn(AngularMassUnit unit) {
		return AngularMassUnit.convertFromKilogrammMeter2(angularMass, unit);
	}
	
	/**
	 * Changes this instance in place and only reads other; both values are already in kg*m^2, so
	 * no conversion is needed.
	 */
	public void add(AngularMass2D other) {
		this.angularMass += other.angularMass;
	}
	
	@Override
	public String toString() {
		return AngularMassFormatEnvironment.formatAngularMass(this);
	}
}
