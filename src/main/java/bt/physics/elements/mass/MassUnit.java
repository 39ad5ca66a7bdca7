/*
 * Lists the mass units, each with its factor to grams and its symbol. The static methods convert
 * by scaling through grams.
 */
package bt.physics.elements.mass;

//Base is gramm
public enum MassUnit {
	GRAM {
		public double getMultiplicationToGram() {
			return 1;
		}
		
		public String getUnitString() {
			return "g";
		}
	},
	
	DECAGRAM {
		public double getMultiplicationToGram() {
			return 10;
		}
		
		public String getUnitString() {
			return "dkg";
		}
	},
	
	HECTOGRAM {
		public double getMultiplicationToGram() {
			return 100;
		}
		
		public String getUnitString() {
			return "hg";
		}
	},
	
	POUND_MASS {
		public double getMultiplicationToGram() {
			return 453.59237;
		}
		
		public String getUnitString() {
			return "lb";
		}
	},
	
	KILOGRAM {
		public double getMultiplicationToGram() {
			return 1000;
		}
		
		public String getUnitString() {
			return "kg";
		}
	},
	
	SLUG {
		public double getMultiplicationToGram() {
			return 14593.902907;
		}
		
		public String getUnitString() {
			return "slug";
		}
	},
	
	TON {
		public double getMultiplicationToGram() {
			return 1000000;
		}
		
		public String getUnitString() {
			return "t";
		}
	};
	
	//***Unit conversion***
	//z = new
	//u = unit
	//x = old
	//g*u_new = g*u_old
	//x*u_to = z*u_from
	//z = x*(u_to/u_from)
	//g_new = g_old*(g_to/g_from)
	public abstract double getMultiplicationToGram();
	public abstract String getUnitString();
	
	
	//***Conversion Methods***	
	//x*g_from
	//x*g_ratio = x*g_to
	public static double convert(double mass, MassUnit unitFrom, MassUnit unitTo) {
		// For example, 1 DECAGRAM to GRAM is 1*10/1 = 10, and 1 POUND_MASS to KILOGRAM is
		// 453.59237/1000 = 0.45359237.
		return (mass*unitFrom.getMultiplicationToGram())/unitTo.getMultiplicationToGram();
	}
	
	public static double convertToGram(double mass, MassUnit unitFrom) {
		return mass*unitFrom.getMultiplicationToGram();
	}
	
	public static double convertFromGram(double mass, MassUnit unitTo) {
		// For example, 14593.902907 g read as SLUG gives 1, and 2500 g read as KILOGRAM gives 2.5.
		return mass/unitTo.getMultiplicationToGram();
	}
	
	//***Test***
	public static void main(String[] args) {
		// Prints the decagram-to-gram case, which gives 10.0.
		System.out.println(convert(1, DECAGRAM, GRAM));
	}
}
