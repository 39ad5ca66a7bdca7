/*
 * Holds a water density and derives hydrostatic pressure from it as density times gravity
 * magnitude times depth, returned in pascals.
 */
package bt.physics.environment.water;

import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.acceleration.LinearAccelerationUnit;
import bt.physics.elements.density.Density;
import bt.physics.elements.density.DensityUnit;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.pressure.Pressure;
import bt.physics.elements.pressure.PressureUnit;

public abstract class WaterEnvironment {

	private Density density;
	
	public WaterEnvironment(Density density) {
		this.density = density;
	}
	
	public Density getWaterDensity() {
		return(density);
	}
	
	public Pressure getWaterPressure(Length depth, LinearAcceleration gravityAcceleration) {
		// Only the magnitude of the acceleration vector counts, so its direction does not matter,
		// and no surface pressure is added; for example 1030 kg/m³ × 9.81 m/s² × 24 m ≈ 242,500
		// Pa, about 2.43 bar.
		double pressureInPascal = density.getValueIn(DensityUnit.KILOGRAM_PER_METER3) * gravityAcceleration.getValueIn(LinearAccelerationUnit.METER_PER_SECOND2).getLength() * depth.getValueIn(LengthUnit.MILLIMETER) / LengthUnit.METER.getMultiplicationToMillimeter();
		return(new Pressure(pressureInPascal, PressureUnit.PASCAL));
	}
	
}
