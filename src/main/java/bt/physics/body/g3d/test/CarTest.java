/*
 * Runnable demo that builds a car, its driver and a fuel load as rectangular blocks in imperial
 * units, and prints each block's moment of inertia about z. It then merges the three into one
 * compound body and prints that body's total mass, centre of mass and moment of inertia. All
 * blocks sit at z = 0 and are spread over x and y.
 */
package bt.physics.body.g3d.test;

import bt.physics.body.g3d.Body3D;
import bt.physics.body.g3d.ComplexBody3D;
import bt.physics.body.g3d.RectangularCylinder;
import bt.physics.elements.density.Density;
import bt.physics.elements.density.DensityFormatEnvironment;
import bt.physics.elements.density.DensityUnit;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthFormatEnvironment;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.mass.AngularMassFormatEnvironment;
import bt.physics.elements.mass.AngularMassUnit;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassFormatEnvironment;
import bt.physics.elements.mass.MassUnit;
import bt.physics.elements.volume.Volume;
import bt.physics.elements.volume.VolumeFormatEnvironment;
import bt.physics.elements.volume.VolumeUnit;
import bt.physics.geometry.PVector;

public class CarTest {

	public static void main(String[] args) {

		// Parameters:
		VolumeFormatEnvironment.UNIT = VolumeUnit.FOOT3;
		// These unit settings are static, so they stay in force for the rest of the run; they are
		// all assigned before any quantity is built or printed.
		DensityFormatEnvironment.UNIT = DensityUnit.SLUG_PER_FOOT3;
		MassFormatEnvironment.UNIT = MassUnit.POUND_MASS;
		LengthFormatEnvironment.UNIT = LengthUnit.FOOT;
		AngularMassFormatEnvironment.UNIT = AngularMassUnit.SLUG_FOOT2;

		// Fuel:
		Volume fuelVolume = new Volume(4.5, VolumeUnit.FOOT3);
		Density fuelDensity = new Density(1.45, DensityUnit.SLUG_PER_FOOT3);
		// The fuel's mass comes from volume times density: 4.5 ft³ × 1.45 slug/ft³ = 6.525 slug.
		Mass fuelMass = new Mass(fuelVolume, fuelDensity);

		System.out.println("Fuel volume: " + fuelVolume);
		System.out.println("Fuel density: " + fuelDensity);
		System.out.println("Fuel mass: " + fuelMass);

		// Bodies:
		// Car:
		Body3D car = new RectangularCylinder(new Mass(3913.0d, MassUnit.POUND_MASS), new PVector(LengthUnit.FOOT, 100.0d, 100.0d, 0.0d), new Length(15.5d, LengthUnit.FOOT), new Length(6.0d, LengthUnit.FOOT), new Length(4.1d, LengthUnit.FOOT));
		// Driver:
		Body3D driver = new RectangularCylinder(new Mass(190.0d, MassUnit.POUND_MASS), new PVector(LengthUnit.FOOT, 103.0d, 105.0d, 0.0d), new Length(3.0d, LengthUnit.FOOT), new Length(1.5d, LengthUnit.FOOT), new Length(3.5d, LengthUnit.FOOT));
		// Fuel:
		Body3D fuel = new RectangularCylinder(fuelMass, new PVector(LengthUnit.FOOT, 93.0d, 100.0d, 0.0d), new Length(1.5d, LengthUnit.FOOT), new Length(3.0d, LengthUnit.FOOT), new Length(1.0d, LengthUnit.FOOT));

		// Only the z component of each block's angular mass is read and printed.
		System.out.println("Car mass moment of inertia: " + car.getAngularMass().getValueZ());
		System.out.println("Driver mass moment of inertia: " + driver.getAngularMass().getValueZ());
		System.out.println("Fuel mass moment of inertia: " + fuel.getAngularMass().getValueZ());

		// Complex body (car with driver and fuel):
		ComplexBody3D complex = new ComplexBody3D(car, driver, fuel);

		// The compound body's centre of mass depends on where the parts sit: the car is at x = 100
		// ft, the driver at 103 ft (y = 105) and the fuel at 93 ft, weighted by their masses.
		System.out.println("Car mass: " + complex.getMass());
		System.out.println("Center of the mass: " + complex.getCenterOfTheMass());
		System.out.println("Mass moment of inertia: " + complex.getAngularMass().getValueZ());
	}
}
