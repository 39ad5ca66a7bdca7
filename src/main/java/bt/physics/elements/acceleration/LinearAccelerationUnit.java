/*
 * Linear acceleration units, each given by its factor to kilometers per hour squared, the base
 * unit LinearAcceleration stores. Scalar helpers multiply by the source factor, divide by the
 * target factor, or both. The GVector overloads apply the same rule coordinate by coordinate into
 * a new vector of the same dimension.
 */
package bt.physics.elements.acceleration;

import bt.math.geometry.GVector;

public enum LinearAccelerationUnit {
    KILOMETER_PER_HOUR2 {
        @Override
        public double getMultiplicationToKilometerPerHour2 () {
            return 1.0;
        }

        @Override
        public String getUnitString () {
            return "km/h^2";
        }
    },
    FOOT_PER_SECOND2 {
        @Override
        public double getMultiplicationToKilometerPerHour2 () {
            // One foot is 0.3048 m, so 0.3048 × 12960 = 3950.208 km/h² for each ft/s².
            return 3950.208;
        }

        @Override
        public String getUnitString () {
            return "ft/s^2";
        }
    },
    METER_PER_SECOND2 {
        @Override
        public double getMultiplicationToKilometerPerHour2 () {
            // 1 m/s² = 3600² m/h² = 12,960,000 m/h² = 12960 km/h².
            return 12960.0;
        }
    
        @Override
        public String getUnitString () {
            return "m/s^2";
        }
    },
    MILLIMETER_PER_MILLISECOND2 {
        @Override
        public double getMultiplicationToKilometerPerHour2 () {
            // 1 mm/ms² is 1000 m/s², hence 1000 × 12960.
            return 12960000.0;
        }
    
        @Override
        public String getUnitString () {
            return "mm/ms^2";
        }
    };
    
    public abstract double getMultiplicationToKilometerPerHour2 ();
    
    public abstract String getUnitString ();
    
    /**
     *  conv = unitFrom * acc / unitTo
     */
    public static double convert (double acceleration, LinearAccelerationUnit unitFrom, LinearAccelerationUnit unitTo) {
        // Example: 1 m/s² to ft/s² is 12960 × 1 / 3950.208 ≈ 3.281.
        return unitFrom.getMultiplicationToKilometerPerHour2 () * acceleration / unitTo.getMultiplicationToKilometerPerHour2 ();
    }

    /**
     *  conv = unitFrom * acc
     */
    public static double convertToKilometerPerHour2 (double acceleration, LinearAccelerationUnit unitFrom) {
        return unitFrom.getMultiplicationToKilometerPerHour2 () * acceleration;
    }

    /**
     *  conv = acc / unitTo
     */
    public static double convertFromKilometerPerHour2 (double acceleration, LinearAccelerationUnit unitTo) {
        return acceleration / unitTo.getMultiplicationToKilometerPerHour2 ();
    }

    /**
     *  conv = unitFrom * acc / unitTo
     */
    public static GVector convert (GVector acceleration, LinearAccelerationUnit unitFrom, LinearAccelerationUnit unitTo) {
        int dimension = acceleration.getDimension ();

        // The result is written into a fresh vector, and the input is only read, so it is not
        // modified.
        GVector newAcceleration = new GVector (dimension);

        for (int i = 0; i < dimension; i++)
            newAcceleration.setCoord (i, convert (acceleration.getCoord (i), unitFrom, unitTo));

        return newAcceleration;
    }

    /**
     *  conv = unitFrom * acc
     */
    public static GVector convertToKilometerPerHour2 (GVector acceleration, LinearAccelerationUnit unitFrom) {
        int dimension = acceleration.getDimension ();

        GVector newAcceleration = new GVector (dimension);

        // Same per-coordinate rule; e.g. (1, 0, 0) m/s² becomes (12960, 0, 0) km/h².
        for (int i = 0; i < dimension; i++)
            newAcceleration.setCoord (i, convertToKilometerPerHour2 (acceleration.getCoord (i), unitFrom));

        return newAcceleration;
    }

    /**
     *  conv = acc / unitTo
     */
    public static GVector convertFromKilometerPerHour2 (GVector acceleration, LinearAccelerationUnit unitTo) {
        int dimension = acceleration.getDimension ();

        GVector newAcceleration = new GVector (dimension);

        // Per-coordinate division; a coordinate of 12960 km/h² read in m/s² gives 1.
        for (int i = 0; i < dimension; i++)
            newAcceleration.setCoord (i, convertFromKilometerPerHour2 (acceleration.getCoord (i), unitTo));

        return newAcceleration;
    }
}
