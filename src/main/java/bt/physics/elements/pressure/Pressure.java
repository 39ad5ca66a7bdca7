/*
 * Holds a pressure stored internally in pascal. Each constructor converts its input to pascal
 * once, reads convert back out through PressureUnit, and toString hands off to the shared settings
 * in PressureFormatEnvironment.
 */
package bt.physics.elements.pressure;

import bt.physics.elements.area.Area;
import bt.physics.elements.force.Force;

public class Pressure {
	
	protected double pressure;
	
	public Pressure() {
		pressure = 0;
	}
	
	public Pressure(double pressure, PressureUnit pressureUnit) {
		this.pressure = PressureUnit.convertToPascal(pressure, pressureUnit);
	}
	
	public Pressure(Force force, Area area) {
		// Divides the length of the force's newton value by the area in square metres, e.g. 10 N
		// over 2 m² gives 5 Pa.
		pressure = (force.getValueInNewton(false).getLength() / area.getValueInMeter2());
	}
	
	
	
	public double getValueInPascal() {
		return pressure;
	}
	
	public double getValueIn(PressureUnit pressureUnit) {
		return PressureUnit.convertFromPascal(pressure, pressureUnit);
	}
	
	
	public void add(Pressure pressure) {
		this.pressure += pressure.pressure;
	}
	
	public String toString() {
		return PressureFormatEnvironment.formatPressure(this);
	}

}
