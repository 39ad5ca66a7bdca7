/*
 * Lists time units, each with an integer factor to milliseconds and a short label. Every
 * conversion multiplies into milliseconds and divides by the target's factor, so milliseconds are
 * the pivot.
 */
package bt.physics.elements.time;

public enum TimeIntervalUnit {
	
	MILLISECOND {
		public long getMultiplicationToMillisecond() {
			return 1;
		}
		
		public String getUnitString() {
			return "ms";
		}
	},
	
	SECOND {
		public long getMultiplicationToMillisecond() {
			return 1000;
		}
		
		public String getUnitString() {
			return "s";
		}
	},
	
	MINUTE {
		public long getMultiplicationToMillisecond() {
			return 60 * 1000;
		}
		
		public String getUnitString() {
			return "min";
		}
	},
	
	HOUR {
		public long getMultiplicationToMillisecond() {
			return 60 * 60 * 1000;
		}
		
		public String getUnitString() {
			return "h";
		}
	},
	
	DAY {
		public long getMultiplicationToMillisecond() {
			// Evaluated as int arithmetic to 86400000, which fits in an int before widening to
			// long.
			return 24 * 60 * 60 * 1000;
		}
		
		public String getUnitString() {
			return "day";
		}
	};
	
	
	public abstract long getMultiplicationToMillisecond();
	
	public abstract String getUnitString();
	
	
	public static double convert(double time, TimeIntervalUnit timeIntervalUnitFrom, TimeIntervalUnit timeIntervalUnitTo) {
		// Multiplies first, e.g. 1 HOUR to SECOND is 3600000 * 1 / 1000 = 3600.0.
		return timeIntervalUnitFrom.getMultiplicationToMillisecond() * time / timeIntervalUnitTo.getMultiplicationToMillisecond();
	}
	
	public static double convertToMillisecond (double time, TimeIntervalUnit timeIntervalUnitFrom) {
		return timeIntervalUnitFrom.getMultiplicationToMillisecond() * time;
	}
	
	public static double convertFromMillisecond (double time, TimeIntervalUnit timeIntervalUnitTo) {
		// E.g. 90000 ms in MINUTE gives 1.5.
		return time / timeIntervalUnitTo.getMultiplicationToMillisecond();
	}
	
	public static void main(String[] args) {
		System.out.println(convert(1, HOUR, SECOND));
	}

}
