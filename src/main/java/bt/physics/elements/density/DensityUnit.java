/*
 * Lists density units, each with its factor to kg/m^3 and its symbol. Converting multiplies by the
 * source factor to reach kg/m^3, then divides by the target factor.
 */
package bt.physics.elements.density;

public enum DensityUnit {
		
	KILOGRAM_PER_METER3 {
		@Override
		public double getMultiplicationToKilogramPerMeter3() {
			return 1;
		}
		@Override
		public String getUnitString() {
			return "kg/m^3";
		}
	},
	
	SLUG_PER_FOOT3 {
		@Override
		public double getMultiplicationToKilogramPerMeter3() {
			// One slug per cubic foot is taken as 515.379 kg/m^3.
			return 515.379;
		}
		@Override
		public String getUnitString() {
			return "slug/ft^3";
		}
	},
	
	KILOGRAM_PER_DECIMETER3 {
		@Override
		public double getMultiplicationToKilogramPerMeter3() {
			return 1000;
		}
		@Override
		public String getUnitString() {
			return "kg/dm^3";
		}
	},
	GRAM_PER_CENTIMETER3 {
		@Override
		public double getMultiplicationToKilogramPerMeter3() {
			// This has the same factor as kg/dm^3, so converting between the two leaves the value
			// unchanged.
			return 1000;
		}
		@Override
		public String getUnitString() {
			return "g/cm^3";
		}
	};
	
	

	public abstract double getMultiplicationToKilogramPerMeter3();

	public abstract String getUnitString();
	
	
	/**
	 * Example: 1 g/cm^3 to kg/m^3 is 1000 * 1 / 1 = 1000.0, the value main prints.
	 */
	public static double convert(double density, DensityUnit unitFrom, DensityUnit unitTo) {
		return unitFrom.getMultiplicationToKilogramPerMeter3() * density / unitTo.getMultiplicationToKilogramPerMeter3();
	}
	
	/**
	 * The result is in kg/m^3; 2 kg/dm^3 gives 2000.
	 */
	public static double convertToKilogramPerMeter3(double density, DensityUnit unitFrom) {
		return unitFrom.getMultiplicationToKilogramPerMeter3() * density;
	}
	
	public static double convertFromKilogramPerMeter3(double density, DensityUnit unitTo) {
		return density / unitTo.getMultiplicationToKilogramPerMeter3();
	}
	
	
	public static void main(String[] args) {
		
		System.out.println(DensityUnit.convert(1, DensityUnit.GRAM_PER_CENTIMETER3, DensityUnit.KILOGRAM_PER_METER3));

	}
	

	
	

}
