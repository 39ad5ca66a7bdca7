package bt.math.numbertheory;

import bt.math.RandomGenerator;

/**
 * Probabilistic primality tests that use Power-style binary exponentiation mod n.
 */
public class PrimeTest {

	/**
	 * Gyenge prímteszt (Fermat prímteszt, 2-es alappal).
	 * Gyengébb, mint a tanú alapú teszt: a prímeket helyesen prímnek állítja,
	 * de a Carmichael számokat (pl. 561, 1105, 1729, 2465) is prímnek tartja.
	 * @param n
	 * @return
	 */
	public static boolean pseudoprime(int n) {
		// Fermat test with base 2: true whenever 2^(n-1) = 1 (mod n).
		if((Power.power(2, n-1, n))%n != 1)
			return false;
		else return true;
	}
	
	/**
	 * Miller-Rabin teszt: tesztekSzama darab véletlen alappal végzi el a tanú tesztet
	 * @param n
	 * @param tesztekSzama
	 * @return
	 */
	public static boolean millerRabin(int n, int tesztekSzama) {
		// Any witness proves n composite. Passing every round gives only a probable prime.
		for(int i=0; i<tesztekSzama; i++) {
			int a = RandomGenerator.nextInt(1, n-1);
			if(tanu(a, n)) return false;
		}
		return true;
	}
	
	/**
	 * Returns TRUE if a is a witness that n is composite
	 * @param a
	 * @param n
	 * @return
	 */
	protected static boolean tanu(int a, int n) {
		String binary = Integer.toBinaryString(n-1);
		int binaryLength = binary.length();
		
		int d = 1, x;
		for(int i=0; i<binaryLength; i++) {
			x = d;
			d = (int)((long)d*d % n);
			// A square root of 1 other than 1 and n-1 shows n is composite.
			if(d==1 && x!=1 && x!=n-1)
				return true;
			if(binary.charAt(i)=='1')
				d = (int)((long)d*a % n);
		}
		// Here d = a^(n-1) mod n. Anything but 1 fails Fermat's test.
		if(d!=1)
			return true;
		else return false;
	}
	
	public static void main(String[] args) {
		int osszetett = 321, prim = 23, carmichael = 561;
		
		System.out.println(pseudoprime(osszetett));
		System.out.println(pseudoprime(prim));
		System.out.println(pseudoprime(carmichael));
		
		int s = 1;
		
		System.out.println(millerRabin(osszetett, s));
		System.out.println(millerRabin(prim, s));
		System.out.println(millerRabin(carmichael, s));
		System.out.println(millerRabin(32771, s));
		
	}
	
}
