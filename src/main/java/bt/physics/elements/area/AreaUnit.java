/*
 * Lists area units, each with its factor to square millimetres and its symbol. Every conversion
 * goes through mm^2: it multiplies by the source factor and divides by the target's factor.
 */
package bt.physics.elements.area;

public enum AreaUnit {
		
	MILLIMETER2 {
		@Override
		public long getMultiplicationToMillimeter2() {
			return 1;
		}
		@Override
		public String getUnitString() {
			return "mm^2";
		}
	},
	CENTIMETER2 {
		@Override
		public long getMultiplicationToMillimeter2() {
			return 10 * 10;
		}
		@Override
		public String getUnitString() {
			return "cm^2";
		}
	},
	METER2 {
		@Override
		public long getMultiplicationToMillimeter2() {
			// 1000 * 1000 = 1,000,000 still fits in int arithmetic before it is returned as a
			// long.
			return 1000 * 1000;
		}
		@Override
		public String getUnitString() {
			return "m^2";
		}
	};
	
	

	public abstract long getMultiplicationToMillimeter2();

	public abstract String getUnitString();
	
	
	/**
	 * Example: 1 cm^2 to mm^2 is 100 * 1 / 1 = 100.0, the value main prints; the long factor is
	 * widened to double before the division.
	 */
	public static double convert(double area, AreaUnit unitFrom, AreaUnit unitTo) {
		return unitFrom.getMultiplicationToMillimeter2() * area / unitTo.getMultiplicationToMillimeter2();
	}
	
	public static double convertToMillimeter2(double area, AreaUnit unitFrom) {
		return unitFrom.getMultiplicationToMillimeter2() * area;
	}
	
	public static double convertFromMillimeter2(double area, AreaUnit unitTo) {
		return area / unitTo.getMultiplicationToMillimeter2();
	}
	
	
	public static void main(String[] args) {
		
		System.out.println(AreaUnit.convert(1, AreaUnit.CENTIMETER2, AreaUnit.MILLIMETER2));

	}
	

	
	

}
