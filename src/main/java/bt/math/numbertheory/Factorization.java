/*
 * Searches for divisors of n in Pollard's rho style. x iterates x*x-1 mod n, and y saves x
 * whenever step i reaches a power of two. Each gcd(y-x, n) other than 1 or n goes to the callback,
 * which also decides when to stop.
 */
package bt.math.numbertheory;

import bt.math.RandomGenerator;

public class Factorization {
	
	public static void pollard(int n, PollardInterface pi) {
		
		int i=1;
		int x = RandomGenerator.nextInt(0, n-1);
		int y = x;
		int k = 2;
		int e;
		
		while(pi.shouldContinue()) {
			i++;
			x = (int)(((long)x*x-1) % n);
			e = GCD.euklidesz(y-x, n);
			if(e!=1 && e!=n)
				pi.result(e);
			if(i==k) {
				y = x;
				k*=2;
			}
		}
	}
	public static void main(String[] args) {
		PollardInterface pi = new PollardInterface() {
			public boolean shouldContinue() {
				return true;
			}
			public void result(int p) {
				System.out.println(p);
			}
		};
		pollard(1387, pi);
	}
	
	public static interface PollardInterface {
		public boolean shouldContinue();
		public void result(int factor);
	}

}
