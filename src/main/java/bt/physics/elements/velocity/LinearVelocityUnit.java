package bt.physics.elements.velocity;

import bt.math.geometry.GVector;

/**
 * Each constant supplies its factor to km/h, the common base every conversion goes through.
 */
public enum LinearVelocityUnit {
	/** Kilometer per hour */
	KILOMETER_PER_HOUR {
		@Override
		public double getMultiplicationToKilometerPerHour() {
			return 1;
		}
		@Override
		public String getUnitString() {
			return "km/h";
		}
	},
	/** Foot per second */
	FOOT_PER_SECOND{
		@Override
		public double getMultiplicationToKilometerPerHour() {
			// 1 ft/s is 0.3048 m/s, times 3.6 gives 1.09728 km/h, e.g. 5 ft/s is 5.4864 km/h.
			return 1.09728;
		}
		@Override
		public String getUnitString() {
			return "ft/s";
		}
	},
	/** miles per hour */
	MILES_PER_HOUR {
		@Override
		public double getMultiplicationToKilometerPerHour() {
			// e.g. 60 mi/h gives 96.54 km/h.
			return 1.609;
		}
		@Override
		public String getUnitString() {
			return "mi/h";
		}
	},
	/** Meter per second */
	METER_PER_SECOND {
		@Override
		public double getMultiplicationToKilometerPerHour() {
			//60 x 60  / 1000
			return 3.6;
		}
		@Override
		public String getUnitString() {
			return "m/s";
		}
	},
	/** Millimeter per millisecond */
	MILLIMETER_PER_MILLISECOND {
		@Override
		public double getMultiplicationToKilometerPerHour() {
			//60 x 60  / 1000
			return 3.6;
		}
		@Override
		public String getUnitString() {
			return "mm/ms";
		}
	};

	/** Returns the factor to convert the given value in Kilometer per hour. */
	public abstract double getMultiplicationToKilometerPerHour();

	/** Returns the string representation of the unit. */
	public abstract String getUnitString();

	/** Static methods ********************************************************/

	/** Converts one unit into another. */
	public static double convert(double velocity,
			LinearVelocityUnit unitFrom, LinearVelocityUnit unitTo) {
		// Multiply into km/h, then divide by the target factor, e.g. 36 km/h to m/s gives 10.
		return unitFrom.getMultiplicationToKilometerPerHour() * velocity
				/ unitTo.getMultiplicationToKilometerPerHour();
	}

	/** Converts the given value to Kilometer per hour */
	public static double convertToKilometerPerHour(double velocity, LinearVelocityUnit unitFrom) {
		return unitFrom.getMultiplicationToKilometerPerHour() * velocity;
	}

	/** Converts the given value from Kilometer per hour */
	public static double convertFromKilometerPerHour(double velocity, LinearVelocityUnit unitTo) {
		return velocity / unitTo.getMultiplicationToKilometerPerHour();
	}

	/** Converts the given value to wanted unit */
	public static GVector convert(GVector velocity,
			LinearVelocityUnit unitFrom, LinearVelocityUnit unitTo) {
		// The result takes the input's dimension, so a zero-dimension vector yields an empty
		// result.
		int dimension = velocity.getDimension();
		GVector newVelocity = new GVector(dimension);
		for (int i=0; i<dimension; i++) {
			newVelocity.setCoord(i,
				convert(velocity.getCoord(i), unitFrom, unitTo));
		}
		return newVelocity;
	}

	/** Converts the given value to Kilometer per hour */
	public static GVector convertToKilometerPerHour(GVector velocity, LinearVelocityUnit unitFrom) {
		int dimension = velocity.getDimension();
		// Always builds a new vector; the input is only read.
		GVector newVelocity = new GVector(dimension);
		for (int i=0; i<dimension; i++) {
			newVelocity.setCoord(i,
				convertToKilometerPerHour(velocity.getCoord(i), unitFrom));
		}
		return newVelocity;
	}

	/** Converts the given value from Kilometer per hour */
	public static GVector convertFromKilometerPerHour(GVector velocity, LinearVelocityUnit unitTo) {
		int dimension = velocity.getDimension();
		GVector newVelocity = new GVector(dimension);
		for (int i=0; i<dimension; i++) {
			newVelocity.setCoord(i,
				convertFromKilometerPerHour(velocity.getCoord(i), unitTo));
		}
		return newVelocity;
	}
}
