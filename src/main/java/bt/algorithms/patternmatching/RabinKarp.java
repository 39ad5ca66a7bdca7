package bt.algorithms.patternmatching;

import bt.math.numbertheory.Modulo;
import bt.math.numbertheory.Power;

import java.util.Vector;

/**
 * Rabin-Karp mintaillesztés.
 * 
 */
public class RabinKarp {

	/**
	 * Illesztés d = 32768, q = 32771 értékekkel, a karakterkódokat használva.
	 */
	public static Vector<Integer> match(String text, String pattern){
		// Uses the raw character codes with base 32768 and modulus 32771.
		return match(text, pattern, 32768, 32771, 0);
	}
	
	/**
	 * Illesztés számjegyekből álló szövegre (a karakterkódokból '0'-t vonunk le).
	 */
	public static Vector<Integer> match(String text, String pattern, int d, int q) {
		// 48 is the code of '0', so digit characters count as the values 0..9.
		return match(text, pattern, d, q, 48);
	}

	/**
	 * Illesztés q = 32771 modulussal.
	 */
	public static Vector<Integer> match(String text, String pattern, int d) {
		// This overload goes through the digit variant, so it also subtracts 48.
		return match(text, pattern, d, 32771);
	}
	
	/**
	 * A mintaillesztési algoritmus.
	 * 
	 * @param text
	 *            a szöveg
	 * @param pattern
	 *            a minta
	 * @param d
	 *            a számrendszer alapja
	 * @param q
	 *            a modulus
	 * @param minus
	 *            a karakterkódokból levonandó érték
	 * @return a találatok kezdőindexeiből álló vektor.
	 */
	private static Vector<Integer> match(String text, String pattern, int d, int q,int minus) {

		Vector<Integer> res = new Vector<>();
		int n = text.length();
		int m = pattern.length();

		// Triviális eset
		if (m > n) {
			return res;
		}

		// d^(m-1) mod q, a kilépő karakter súlya.
		int h = Power.power(d, m - 1, q);

		// A minta értéke.
		int p = 0;

		// A szöveg első m karakterének értéke.
		int t = 0;
		for (int i = 0; i < m; i++) {
			p = Modulo.modulo(d * p + (pattern.charAt(i) - minus), q);
			t = Modulo.modulo(d * t + (text.charAt(i) - minus), q);
		}

		for (int s = 0; s <= n - m; ++s) {

			// Egyező érték esetén karakterenként is ellenőrizzük.
			if (p == t && SimplePatternMatching.equals(pattern, 0, text, s, m)) {
				res.addElement(s);
			}

			// A következő ablak értéke, ha van még.
			if (s < n - m) {

				// A kilépő karakter járuléka.
				int cs = ((text.charAt(s) - minus) * h);

				// Drops the leaving character and appends the next one. With d = 10, "31415" →
				// "14152" is (31415 - 3·10^4)·10 + 2, taken mod q.
				t = Modulo.modulo(d * (t - (cs % q)) + (text.charAt(s + m) - minus), q);
			}
		}

		return res;
	}


	/**
	 * Teszt.
	 */
	public static void main(String[] args) {
		String s = "ababacbababababa";
		String pattern1 = "a";
		String pattern2 = "ab";
		String pattern3 = "bab";
		String pattern4 = "cd";
		String pattern5 = "babhbabhbabhbabhbab";
		String pattern6 = "babab";
		System.out.println(match(s, pattern1));
		System.out.println(match(s, pattern2));
		System.out.println(match(s, pattern3));
		System.out.println(match(s, pattern4));
		System.out.println(match(s, pattern5));
		System.out.println(match(s, pattern6));
		
		s = "2359023141526739921";
		pattern1 = "31415";
		// 31415 mod 13 = 7, so any other window of value 7 is rejected only by the character
		// check.
		System.out.println(match(s, pattern1, 10, 13));
	}

}
