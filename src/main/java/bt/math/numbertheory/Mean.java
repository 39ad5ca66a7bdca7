package bt.math.numbertheory;

public class Mean {

	/**
	 * Arithmetical mean of numbers
	 * @param numbers
	 * @return
	 */
	public static double arithmeticMean(double... numbers) {
		double sum = 0.0;
		for(double a:numbers) sum+=a;
		// Empty input gives 0/0 = NaN.
		return sum/numbers.length;
	}
	
	/**
	 * Geometrical mean of numbers
	 * @param numbers
	 * @return
	 */
	public static double geometricalMean(double... numbers) {
		double sum = 1.0;
		for(double a:numbers) sum*=a;
		return Math.pow(sum, 1/(double)numbers.length);
	}
	
	/**
	 * Good for large number sets, using this, numbers wont be multiplied, but they will be powed, so the 
	 * result wont be infinite
	 */
	public static double geometricalMean2(double... numbers) {
		double exponent = 1/(double)numbers.length;
		double sum = 1.0;
		for(double a:numbers) sum*=Math.pow(a, exponent);
		return sum;
	}
	
	/**
	 * Harmonic mean of numbers
	 * @param numbers
	 * @return
	 */
	public static double harmonicMean(double... numbers) {
		double sum = 0.0;
		// A zero entry makes sum infinite, and the result then becomes 0.
		for(double a:numbers) sum+=(1/a);
		return numbers.length / sum;
	}
	
	/**
	 * Quadratic mean of numbers
	 * @param numbers
	 * @return
	 */
	public static double quadraticMean(double... numbers) {
		double sum = 0.0;
		for(double a:numbers) sum+=a*a;
		return Math.sqrt(sum/numbers.length);
	}
	
	public static void main(String[] args) {
		System.out.println(harmonicMean(3, 4, 9, 12));
		System.out.println(geometricalMean(3, 4, 9, 12));
		System.out.println(arithmeticMean(3, 4, 9, 12));
		System.out.println(quadraticMean(3, 4, 9, 12));
	}
	
}
