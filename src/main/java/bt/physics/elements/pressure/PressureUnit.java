/*
 * Lists pressure units, each with an integer factor to pascal and a short label. The static
 * helpers multiply into pascal and divide out of it, so pascal is the pivot for every conversion.
 */
package bt.physics.elements.pressure;

public enum PressureUnit {
	
	PASCAL {
		public long getMultiplicationToPascal() {
			return 1;
		}
		
		public String getUnitString() {
			return "pa";
		}
	},
	
	HGMM {
		public long getMultiplicationToPascal() {
			return 133;
		}
		
		public String getUnitString() {
			return "hgmm";
		}
	},
	
	BAR {
		public long getMultiplicationToPascal() {
			return 100000;
		}
		
		public String getUnitString() {
			return "bar";
		}
	},
	
	ATM {
		public long getMultiplicationToPascal() {
			return 101325;
		}
		
		public String getUnitString() {
			return "atm";
		}
	};
	
	
	public abstract long getMultiplicationToPascal();
	
	public abstract String getUnitString();
	
	
	public static double convert(double pressure, PressureUnit pressureUnitFrom, PressureUnit pressureUnitTo) {
		// Multiplies before dividing, e.g. 1 BAR to HGMM is 100000 * 1 / 133 ≈ 751.88.
		return pressureUnitFrom.getMultiplicationToPascal() * pressure / pressureUnitTo.getMultiplicationToPascal();
	}
	
	public static double convertToPascal (double pressure, PressureUnit pressureUnitFrom) {
		return pressureUnitFrom.getMultiplicationToPascal() * pressure;
	}
	
	public static double convertFromPascal (double pressure, PressureUnit pressureUnitTo) {
		// Dividing by the target's factor inverts convertToPascal, e.g. 202650 Pa in ATM is 2.0.
		return pressure / pressureUnitTo.getMultiplicationToPascal();
	}
	
	public static void main(String[] args) {
		System.out.println(convert(1, BAR, HGMM));
	}

}
