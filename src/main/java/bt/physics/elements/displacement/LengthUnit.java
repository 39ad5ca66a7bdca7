/*
 * Lists length units, each with its factor to millimetres and its symbol. Every conversion
 * multiplies by the source factor to reach mm, then divides by the target's factor.
 */
package bt.physics.elements.displacement;

public enum LengthUnit {
		
	MILLIMETER {
		@Override
		public double getMultiplicationToMillimeter() {
			return 1;
		}
		@Override
		public String getUnitString() {
			return "mm";
		}
	},
	CENTIMETER {
		@Override
		public double getMultiplicationToMillimeter() {
			return 10;
		}
		@Override
		public String getUnitString() {
			return "cm";
		}
	},
	INCH {
		@Override
		public double getMultiplicationToMillimeter() {
			// The decimal point makes this a floating division giving 25.4; integer 254 / 10 would
			// give 25.
			return 254 / 10.;
		}
		@Override
		public String getUnitString() {
			return "in";
		}
	},
	DECIMETER {
		@Override
		public double getMultiplicationToMillimeter() {
			return 100;
		}
		@Override
		public String getUnitString() {
			return "dm";
		}
	},
	FOOT {
		@Override
		public double getMultiplicationToMillimeter() {
			// 12 inches of 25.4 mm each.
			return 304.8;
		}
		@Override
		public String getUnitString() {
			return "ft";
		}
	},
	METER {
		@Override
		public double getMultiplicationToMillimeter() {
			return 1000;
		}
		@Override
		public String getUnitString() {
			return "m";
		}
	},
	KILOMETER {
		@Override
		public double getMultiplicationToMillimeter() {
			return 1000000;
		}
		@Override
		public String getUnitString() {
			return "km";
		}
	},
	MILE {
		@Override
		public double getMultiplicationToMillimeter() {
			// One mile counts as 1,610,000 mm here, that is, 1.61 km.
			return 1610000;
		}
		@Override
		public String getUnitString() {
			return "mi";
		}
	};
	
	

	public abstract double getMultiplicationToMillimeter();

	public abstract String getUnitString();
	
	
	/**
	 * Example: 1 km to m is 1000000 * 1 / 1000 = 1000.0, the value main prints; 1 ft to in is
	 * 304.8 / 25.4 = 12.
	 */
	public static double convert(double length, LengthUnit unitFrom, LengthUnit unitTo) {
		return unitFrom.getMultiplicationToMillimeter() * length / unitTo.getMultiplicationToMillimeter();
	}
	
	public static double convertToMillimeter(double length, LengthUnit unitFrom) {
		return unitFrom.getMultiplicationToMillimeter() * length;
	}
	
	/**
	 * Dividing by the factor reverses convertToMillimeter; 2500 mm in METER is 2.5.
	 */
	public static double convertFromMillimeter(double length, LengthUnit unitTo) {
		return length / unitTo.getMultiplicationToMillimeter();
	}
	
	
	public static void main(String[] args) {
		
		System.out.println(convert(1, LengthUnit.KILOMETER, LengthUnit.METER));

	}
}
