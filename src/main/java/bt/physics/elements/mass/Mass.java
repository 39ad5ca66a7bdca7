/*
 * Holds a scalar mass stored in grams. It can be built directly from grams, from any MassUnit,
 * from volume times density, or from a force divided by an acceleration. Reads convert out through
 * MassUnit, add changes this object in place, and toString uses the shared MassFormatEnvironment
 * settings. clone relies on a field copy, which covers all of the state because it is one double.
 */
package bt.physics.elements.mass;

import bt.math.geometry.GVector;
import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.acceleration.LinearAccelerationUnit;
import bt.physics.elements.density.Density;
import bt.physics.elements.density.DensityUnit;
import bt.physics.elements.force.Force;
import bt.physics.elements.force.ForceUnit;
import bt.physics.elements.volume.Volume;
import bt.physics.elements.volume.VolumeUnit;

import java.io.Serializable;

public class Mass implements Serializable, Cloneable{
	private static final long serialVersionUID = 5537715377496607767L;
	
	protected double mass;
	
	public Mass() {
		mass = 0;
	}
	
	/**
	 * Takes the value as grams, with no conversion.
	 */
	public Mass(double massInGramm) {
		this.mass = massInGramm;
	}
	
	public Mass(double mass, MassUnit unit) {
		this.mass = MassUnit.convertToGram(mass, unit);
	}
	
	/**
	 * Volume in mm^3 times density in kg/m^3 gives kilograms scaled by 1e-9, and grams need a
	 * further factor of 1000, so the net step is a division by 1e6. For example, 70,000,000 mm^3
	 * at 1 g/cm^3 (1000 kg/m^3) gives 7e7*1000/1e6 = 70000 g.
	 */
	public Mass(Volume volume, Density density) {
		//kg -> g, m3 -> mm3
		mass = (volume.getValueIn(VolumeUnit.MILLIMETER3) * density.getValueIn(DensityUnit.KILOGRAM_PER_METER3))/1e6;
	}
	
	public Mass(Force force, LinearAcceleration acceleration) {
		// Throws IllegalArgumentException unless the force and acceleration vectors point the same
		// way.
		if(!GVector.isSameDirection(force.getValueInNewton(false), acceleration.getValueInKilometerPerHour2(false)))
			throw new IllegalArgumentException("Force and acceleration must be in the same direction");
		
		//m = F/a
		double forceInNewton = force.getValueInNewton(false).getLength();
		double accelerationInMeterPerSecond2 = acceleration.getValueIn(LinearAccelerationUnit.METER_PER_SECOND2).getLength();
		// Dividing the force's length by the acceleration's length gives kilograms, which are then
		// scaled to the gram base. For example, 1 N over 1 m/s^2 stores 1000 g.
		mass = MassUnit.convertToGram(forceInNewton/accelerationInMeterPerSecond2, MassUnit.KILOGRAM);
	}
	
	public double getValueInGram() {
		return mass;
	}
	
	public double getValueInKilogram() {
		return getValue(MassUnit.KILOGRAM);
	}
	
	public double getValue(MassUnit unit) {
		return MassUnit.convertFromGram(mass, unit);
	}
	
	public void add(Mass other) {
		this.mass += other.mass;
	}
	
	@Override
	public String toString() {
		return MassFormatEnvironment.formatMass(this);
	}
	
	@Override
	public Mass clone() {
		try {
			Mass clon = (Mass)super.clone();
			return clon;
		} catch(CloneNotSupportedException ex) {
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Demo that prints both derived-constructor cases through toString.
	 */
	public static void main(String[] args) {
		System.out.println(new Mass(new Volume(70000000, VolumeUnit.MILLIMETER3),
				new Density(1, DensityUnit.GRAM_PER_CENTIMETER3)));
		
		System.out.println(new Mass(new Force(new GVector(0, 1, 0), ForceUnit.NEWTON), 
				new LinearAcceleration(new GVector(0, 1, 0), LinearAccelerationUnit.METER_PER_SECOND2)));
	}
}
