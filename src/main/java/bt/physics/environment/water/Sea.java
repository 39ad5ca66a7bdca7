/*
 * Models seawater as a water environment with a fixed density of 1030 kg/m³; its main method
 * prints the water-column pressure at 24 m depth in bar.
 */
package bt.physics.environment.water;

import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.density.Density;
import bt.physics.elements.density.DensityUnit;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.pressure.PressureUnit;
import bt.physics.environment.planet.Earth;

public class Sea extends WaterEnvironment {

	/**
	 * Every Sea shares this one Density instance, which is handed by reference to the superclass.
	 */
	protected static Density AVARAGE_DENSITY = new Density(1030, DensityUnit.KILOGRAM_PER_METER3);
	
	public Sea() {
		super(AVARAGE_DENSITY);
	}
	
	public static void main(String[] args) {
		Sea ocean = new Sea();
		Length depth = new Length(24, LengthUnit.METER);
		LinearAcceleration g = new Earth().calculateGravityAcceleration3D();
		System.out.println(ocean.getWaterPressure(depth, g).getValueIn(PressureUnit.BAR) + " BAR");
	}
	
}
