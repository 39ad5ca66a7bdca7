/*
 * Angular acceleration units, each defined by its factor to degrees per second squared. The static
 * helpers convert between units by passing through that common base.
 */
package bt.physics.elements.acceleration;

public enum AngularAccelerationUnit {
    DEGREE_PER_SECOND2 {
        @Override
        public double getMultiplicationToDegreePerSecond2 () {
            return 1.0;
        }
        
        @Override
        public String getUnitString () {
            return "°/s^2";
        }
    },
    RADIAN_PER_SECOND2 {
        @Override
        public double getMultiplicationToDegreePerSecond2 () {
            // Degrees in one radian (180/π), so 1 rad/s² is about 57.3 °/s².
            return 57.295779513;
        }

        @Override
        public String getUnitString () {
            return "rad/s^2";
        }
    };
    
    public abstract double getMultiplicationToDegreePerSecond2 ();
    
    public abstract String getUnitString ();
    
    /**
     *  conv = unitFrom * acc / unitTo
     */
    public static double convert (double acceleration, AngularAccelerationUnit unitFrom, AngularAccelerationUnit unitTo) {
        // Converts into the base and then out of it; e.g. 2 rad/s² to °/s² is 57.2958 × 2 / 1 ≈
        // 114.6.
        return unitFrom.getMultiplicationToDegreePerSecond2 () * acceleration / unitTo.getMultiplicationToDegreePerSecond2 ();
    }

    /**
     *  conv = unitFrom * acc
     */
    public static double convertToDegreePerSecond2 (double acceleration, AngularAccelerationUnit unitFrom) {
        return unitFrom.getMultiplicationToDegreePerSecond2 () * acceleration;
    }

    /**
     *  conv = acc / unitTo
     */
    public static double convertFromDegreePerSecond2 (double acceleration, AngularAccelerationUnit unitTo) {
        // Inverse of convertToDegreePerSecond2; e.g. 57.2958 °/s² read in rad/s² is 1.
        return acceleration / unitTo.getMultiplicationToDegreePerSecond2 ();
    }
}
