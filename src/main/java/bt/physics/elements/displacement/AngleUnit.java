/*
 * Lists angle units, each with its factor to degrees and its symbol. Conversions multiply by the
 * source factor and divide by the target's factor.
 */
package bt.physics.elements.displacement;

public enum AngleUnit {
		
	
	DEGREE {
		@Override
		public double getMultiplicationToDegree() {
			return 1;
		}

		@Override
		public String getUnitString() {
			// The degree sign.
			return "\u00B0";
		}
	},
	RADIAN {
		@Override
		public double getMultiplicationToDegree() {
			// Degrees per radian, 180/pi; converting 1 rad to degrees gives 57.295779513, which
			// main prints.
			return 57.295779513;
		}

		@Override
		public String getUnitString() {
			return "rad";
		}
	};

	
	public abstract double getMultiplicationToDegree();

	public abstract String getUnitString();
	
	
	/**
	 * Example: pi/2 rad to degrees is 57.295779513 * 1.5708 / 1, about 90.
	 */
	public static double convert(double angle, AngleUnit unitFrom, AngleUnit unitTo) {
		return unitFrom.getMultiplicationToDegree() * angle / unitTo.getMultiplicationToDegree();
	}
	
	public static double convertToDegree(double angle, AngleUnit unitFrom) {
		return unitFrom.getMultiplicationToDegree() * angle;
	}
	
	public static double convertFromDegree(double angle, AngleUnit unitTo) {
		return angle / unitTo.getMultiplicationToDegree();
	}
	
	
	public static void main(String[] args) {
		
		System.out.println(AngleUnit.convert(1, AngleUnit.RADIAN, AngleUnit.DEGREE));

	}
}
