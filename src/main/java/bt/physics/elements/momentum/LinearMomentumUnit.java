/*
 * Lists the linear momentum units; only KILOGRAM_METER_PER_SECOND is defined, with factor 1.
 * Scalar conversions multiply by the source factor and divide by the target factor. The GVector
 * overloads do the same for each coordinate and return a new vector of the input's dimension,
 * leaving the input unchanged.
 */
package bt.physics.elements.momentum;

import bt.math.geometry.GVector;

public enum LinearMomentumUnit {
	KILOGRAM_METER_PER_SECOND {
		public double getMultiplicationToKilogramMeterPerSecond() {
			return 1.0;
		}
		
		public String getUnitString() {
			return "kg*m/sec";
		}
	};
	
	//***Unit conversion***
	//z = new
	//u = unit
	//x = old
	//KilogramMeterPerSecond*u_new = KilogramMeterPerSecond*u_old
	//x*u_to = z*u_from
	//z = x*(u_to/u_from)
	//KilogramMeterPerSecond_new = KilogramMeterPerSecond_old*(KilogramMeterPerSecond_to/KilogramMeterPerSecond_from)
	public abstract double getMultiplicationToKilogramMeterPerSecond();
	public abstract String getUnitString();

	
	//***Conversion Methods***	
	//x*KilogramMeterPerSecond_from
	//x*KilogramMeterPerSecond_ratio = x*KilogramMeterPerSecond_to
	public static double convert(double momentum, LinearMomentumUnit unitFrom, LinearMomentumUnit unitTo) {
		// Goes through the base unit; since the only unit has factor 1, a value of 0.3 converts to
		// 0.3.
		return (momentum*unitFrom.getMultiplicationToKilogramMeterPerSecond())/unitTo.getMultiplicationToKilogramMeterPerSecond();
	}
	
	public static double convertToKilogramMeterPerSecond(double momentum, LinearMomentumUnit unitFrom) {
		return momentum*unitFrom.getMultiplicationToKilogramMeterPerSecond();
	}
	
	public static double convertFromKilogramMeterPerSecond(double momentum, LinearMomentumUnit unitTo) {
		return momentum/unitTo.getMultiplicationToKilogramMeterPerSecond();
	}
	
	public static GVector convert(GVector momentum, LinearMomentumUnit unitFrom, LinearMomentumUnit unitTo) {
		int dimension = momentum.getDimension();
		// Fills a new vector of the same dimension one coordinate at a time.
		GVector	newVelocity = new GVector(dimension);
		
		for(int i = 0; i < dimension; i++) 
			newVelocity.setCoord(i, convert(momentum.getCoord(i), unitFrom, unitTo));
		
		return newVelocity;
	}
	
	public static GVector convertToKilogramMeterPerSecond(GVector momentum, LinearMomentumUnit unitFrom) {
		int dimension = momentum.getDimension();
		// Multiplies each coordinate by the source factor to reach kg*m/s.
		GVector	newVelocity = new GVector(dimension);
		
		for(int i = 0; i < dimension; i++) 
			newVelocity.setCoord(i, convertToKilogramMeterPerSecond(momentum.getCoord(i), unitFrom));
		
		return newVelocity;
	}
	
	public static GVector convertFromKilogramMeterPerSecond(GVector momentum, LinearMomentumUnit unitTo) {
		int dimension = momentum.getDimension();
		// Divides each coordinate by the target factor to leave kg*m/s.
		GVector	newVelocity = new GVector(dimension);
		
		for(int i = 0; i < dimension; i++) 
			newVelocity.setCoord(i, convertFromKilogramMeterPerSecond(momentum.getCoord(i), unitTo));
		
		return newVelocity;
	}
}
