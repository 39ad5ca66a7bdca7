/*
 * Lists the angular momentum units; only NEWTON_METER_SECOND is defined, with factor 1. Scalar
 * conversions multiply by the source factor and divide by the target factor. The GVector overloads
 * apply this to each coordinate and return a new vector of the same dimension, so the input is
 * never modified.
 */
package bt.physics.elements.momentum;

import bt.math.geometry.GVector;

public enum AngularMomentumUnit {
	NEWTON_METER_SECOND {
		public double getMultiplicationToNewtonMeterSecond() {
			return 1.0;
		}
		
		public String getUnitString() {
			return "N*m*s";
		}
	};
	
	//***Unit conversion***
	//z = new
	//u = unit
	//x = old
	//Newton_Meter_Second*u_new = Newton_Meter_Second*u_old
	//x*u_to = z*u_from
	//z = x*(u_to/u_from)
	//Newton_Meter_Second_new = Newton_Meter_Second_old*(Newton_Meter_Second_to/Newton_Meter_Second_from)
	public abstract double getMultiplicationToNewtonMeterSecond();
	public abstract String getUnitString();

	
	//***Conversion Methods***	
	//x*Newton_Meter_Second_from
	//x*Newton_Meter_Second_ratio = x*Newton_Meter_Second_to
	public static double convert(double momentum, AngularMomentumUnit unitFrom, AngularMomentumUnit unitTo) {
		// Passes through the base unit; with the single defined unit both factors are 1, so the
		// value comes back unchanged.
		return (momentum*unitFrom.getMultiplicationToNewtonMeterSecond())/unitTo.getMultiplicationToNewtonMeterSecond();
	}
	
	public static double convertToNewtonMeterSecond(double momentum, AngularMomentumUnit unitFrom) {
		return momentum*unitFrom.getMultiplicationToNewtonMeterSecond();
	}
	
	public static double convertFromNewtonMeterSecond(double momentum, AngularMomentumUnit unitTo) {
		return momentum/unitTo.getMultiplicationToNewtonMeterSecond();
	}
	
	public static GVector convert(GVector momentum, AngularMomentumUnit unitFrom, AngularMomentumUnit unitTo) {
		int dimension = momentum.getDimension();
		// Writes each converted coordinate into a new vector of the input's dimension.
		GVector	newVelocity = new GVector(dimension);
		
		for(int i = 0; i < dimension; i++) 
			newVelocity.setCoord(i, convert(momentum.getCoord(i), unitFrom, unitTo));
		
		return newVelocity;
	}
	
	public static GVector convertToNewtonMeterSecond(GVector momentum, AngularMomentumUnit unitFrom) {
		int dimension = momentum.getDimension();
		// Converts into the base unit by multiplying each coordinate by the source factor.
		GVector	newVelocity = new GVector(dimension);
		
		for(int i = 0; i < dimension; i++) 
			newVelocity.setCoord(i, convertToNewtonMeterSecond(momentum.getCoord(i), unitFrom));
		
		return newVelocity;
	}
	
	public static GVector convertFromNewtonMeterSecond(GVector momentum, AngularMomentumUnit unitTo) {
		int dimension = momentum.getDimension();
		// Converts out of the base unit by dividing each coordinate by the target factor.
		GVector	newVelocity = new GVector(dimension);
		
		for(int i = 0; i < dimension; i++) 
			newVelocity.setCoord(i, convertFromNewtonMeterSecond(momentum.getCoord(i), unitTo));
		
		return newVelocity;
	}
}
