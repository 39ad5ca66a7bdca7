package bt.math.numbertheory;

import java.util.Vector;

public class LinearCongruency {
	
	/**
	 * Solves the linear congruency:   a * x = b (mod n)
	 * @param a
	 * @param b
	 * @param n
	 * @return
	 */
	public static Vector<Integer> solve(int a, int b, int n) {
		GCD.Result res = GCD.extendedEuklidesz(a, n);
		Vector<Integer> result = new Vector<Integer>();
		// A solution exists only if d = gcd(a, n) divides b. Otherwise the vector is empty.
		if(b % res.d == 0) {
			int x0 = (res.x * (b/res.d)) % n;
			for(int i=0; i<res.d; i++) {
				// The d solutions are spaced n/d apart. For solve(14, 30, 100) this gives 45 and
				// 95.
				int value = (x0 + i*n/res.d)%n;
				if(value<0) value += n;
				result.add(value);
			}
			return result;
		} else return result;
	}
	
	public static void main(String[] args) {
		Vector<Integer> res = solve(14, 30, 100);
		System.out.println(res);
	}
	
}
