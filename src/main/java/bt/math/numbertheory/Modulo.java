package bt.math.numbertheory;

public class Modulo {

	/**
	 * Calculates v % n, and if it is below zero, adds n and returns the value
	 * @param v
	 * @param n
	 * @return
	 */
	public static int modulo(int v, int n) {
		int res = v % n;
		if(res<0) res += n;
		return res;
	}
	
}
