/*
 * Holds a density in kg/m^3, converting through DensityUnit on set and read, and can derive it
 * from a Mass and a Volume. toString uses the DensityFormatEnvironment defaults.
 */
package bt.physics.elements.density;

import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;
import bt.physics.elements.volume.Volume;
import bt.physics.elements.volume.VolumeUnit;

public class Density {
	

	protected double density;
	
	public Density(double density, DensityUnit unit) {
		setValue(density, unit);
	}
	
	public Density(Mass m, Volume v) {
		// Grams per cm^3 times 1000 gives kg/m^3. For example, 70 kg over 7E07 mm^3 is 70000 g /
		// 70000 cm^3 = 1 g/cm^3, stored as 1000.
		density = m.getValue(MassUnit.GRAM) * DensityUnit.GRAM_PER_CENTIMETER3.getMultiplicationToKilogramPerMeter3()  / v.getValueIn(VolumeUnit.CENTIMETER3);
	}
	
	
	public void setValue(double density, DensityUnit unit) {
		this.density = DensityUnit.convertToKilogramPerMeter3(density, unit);
	}
	
	
	//get Methods
	public double getValueInKilogramPerMeter3() {
		return density;
	}

	public double getValueIn(DensityUnit unit) {
		return DensityUnit.convertFromKilogramPerMeter3(density, unit);
	}
	
	
	//standard Methods
	@Override public String toString() {
		return DensityFormatEnvironment.formatDensity(this);
	}
	
	
	public static void main(String[] args) {
		
		Density d = new Density(new Mass(70, MassUnit.KILOGRAM), new Volume(7E07, VolumeUnit.MILLIMETER3));
		System.out.println(d);
	}
	
}
