package bt.physics.elements.velocity;

import bt.math.geometry.GVector;

/**
 * Each constant supplies its factor to degree/s, the common base every conversion goes through.
 */
public enum AngularVelocityUnit {
	/** Degree per second */
	DEGREE_PER_SECOND {
		@Override
		public double getMultiplicationToDegreePerSecond() {
			return 1;
		}
		@Override
		public String getUnitString() {
			return "" + '\u00B0' + "/s";
		}
	},
	/** Radian per second */
	RADIAN_PER_SECOND {
		@Override
		public double getMultiplicationToDegreePerSecond() {
			// Degrees per radian, 180 / pi, e.g. 2 rad/s is 114.59 °/s.
			return 57.295779513;
		}
		@Override
		public String getUnitString() {
			return "rad/s";
		}
	};

	/** Returns the factor to convert the given value in Degree per second. */
	public abstract double getMultiplicationToDegreePerSecond();

	/** Returns the string representation of the unit. */
	public abstract String getUnitString();

	/** Static methods ********************************************************/

	/** Converts one unit into another. */
	public static double convert(double velocity,
			AngularVelocityUnit unitFrom, AngularVelocityUnit unitTo) {
		// Goes through the base: multiply into degree/s, then divide by the target factor, e.g.
		// 360 °/s to rad/s gives 6.2832.
		return unitFrom.getMultiplicationToDegreePerSecond() * velocity
				/ unitTo.getMultiplicationToDegreePerSecond();
	}

	/** Converts the given value to Degree per second */
	public static double convertToDegreePerSecond(double velocity, AngularVelocityUnit unitFrom) {
		return unitFrom.getMultiplicationToDegreePerSecond() * velocity;
	}

	/** Converts the given value from Degree per second */
	public static double convertFromDegreePerSecond(double velocity, AngularVelocityUnit unitTo) {
		return velocity / unitTo.getMultiplicationToDegreePerSecond();
	}

	/** Converts the given value to wanted unit */
	public static GVector convert(GVector velocity,
			AngularVelocityUnit unitFrom, AngularVelocityUnit unitTo) {
		GVector newVelocity = new GVector();
		// Always writes exactly coordinates 0 to 2, so the input needs at least three coordinates.
		for (int i=0; i<3; i++) {
			newVelocity.setCoord(i,
				convert(velocity.getCoord(i), unitFrom, unitTo));
		}
		return newVelocity;
	}

	/** Converts the given value to Degree per second */
	public static GVector convertToDegreePerSecond(GVector velocity, AngularVelocityUnit unitFrom) {
		GVector newVelocity = new GVector();
		for (int i=0; i<3; i++) {
			newVelocity.setCoord(i,
				convertToDegreePerSecond(velocity.getCoord(i), unitFrom));
		}
		return newVelocity;
	}

	/** Converts the given value from Degree per second */
	public static GVector convertFromDegreePerSecond(GVector velocity, AngularVelocityUnit unitTo) {
		GVector newVelocity = new GVector();
		for (int i=0; i<3; i++) {
			newVelocity.setCoord(i,
				convertFromDegreePerSecond(velocity.getCoord(i), unitTo));
		}
		return newVelocity;
	}
}
