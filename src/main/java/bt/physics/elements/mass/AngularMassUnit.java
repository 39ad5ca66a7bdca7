/*
 * Lists the angular mass units, each giving its factor to kg*m^2 and its symbol. The static
 * methods convert single doubles through that base unit, and the Matrix overloads do the same
 * element by element. Each Matrix overload returns a new matrix with the input's row and column
 * counts and leaves the input as it was.
 */
package bt.physics.elements.mass;

import bt.math.algebra.Matrix;

public enum AngularMassUnit {
	KILOGRAM_METER2 {
		public double getMultiplicationToKilogrammMeter2() {
			return 1;
		}
		
		public String getUnitString() {
			return "kg*m^2";
		}
	},
	
	/**
	 * One slug*ft^2 is 1.355817962 kg*m^2, so a value of 2 slug*ft^2 is stored as 2.711635924
	 * kg*m^2.
	 */
	SLUG_FOOT2 {
		public double getMultiplicationToKilogrammMeter2() {
			return 1.355817962;
		}
		
		public String getUnitString() {
			return "slug*ft^2";
		}
	};
	
	//***Unit conversion***
	//z = new
	//u = unit
	//x = old
	//KilogramMeter2*u_new = KilogramMeter2*u_old
	//x*u_to = z*u_from
	//z = x*(u_to/u_from)
	//KilogramMeter2_new = KilogramMeter2_old*(KilogramMeter2_to/KilogramMeter2_from)
	public abstract double getMultiplicationToKilogrammMeter2();
	public abstract String getUnitString();
	
	
	//***Conversion Methods***	
	//x*KilogramMeter2_from
	//x*KilogramMeter2_ratio = x*KilogramMeter2_to
	public static double convert(double angularMass, AngularMassUnit unitFrom, AngularMassUnit unitTo) {
		// Converts through the base unit by multiplying by the source factor and dividing by the
		// target factor. For example, 1 slug*ft^2 to kg*m^2 is 1*1.355817962/1.
		return (angularMass*unitFrom.getMultiplicationToKilogrammMeter2())/unitTo.getMultiplicationToKilogrammMeter2();
	}
	
	public static double convertToKilogrammMeter2(double angularMass, AngularMassUnit unitFrom) {
		return angularMass*unitFrom.getMultiplicationToKilogrammMeter2();
	}
	
	public static double convertFromKilogrammMeter2(double angularMass, AngularMassUnit unitTo) {
		// Divides by the target factor; for example, 2.711635924 kg*m^2 read as SLUG_FOOT2 gives
		// 2.
		return angularMass/unitTo.getMultiplicationToKilogrammMeter2();
	}
	
	public static Matrix convert(Matrix angularMass, AngularMassUnit unitFrom, AngularMassUnit unitTo) {
		// Takes its size from the input, so any shape is accepted here; only AngularMass3D
		// enforces 3*3.
		int rows = angularMass.row(), colus = angularMass.column();
		Matrix	newAngularMass = new Matrix(rows, colus);
			
		for(int row = 0; row < rows; row++) 
			for(int colu = 0; colu < colus; colu++) 
				newAngularMass.setElement(row, colu, convert(angularMass.element(row, colu), unitFrom, unitTo));
			
		return newAngularMass;
	}
	
	public static Matrix convertToKilogrammMeter2(Matrix angularMass, AngularMassUnit unitFrom) {
		int rows = angularMass.row(), colus = angularMass.column();
		Matrix	newAngularMass = new Matrix(rows, colus);
			
		for(int row = 0; row < rows; row++) 
			for(int colu = 0; colu < colus; colu++) 
				newAngularMass.setElement(row, colu, convertToKilogrammMeter2(angularMass.element(row, colu), unitFrom));
			
		return newAngularMass;
	}
	
	public static Matrix convertFromKilogrammMeter2(Matrix angularMass, AngularMassUnit unitTo) {
		int rows = angularMass.row(), colus = angularMass.column();
		Matrix	newAngularMass = new Matrix(rows, colus);
			
		for(int row = 0; row < rows; row++) 
			for(int colu = 0; colu < colus; colu++) 
				newAngularMass.setElement(row, colu, convertFromKilogrammMeter2(angularMass.element(row, colu), unitTo));
			
		return newAngularMass;
	}
}
