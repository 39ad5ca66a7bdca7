package bt.algorithms.patternmatching;

import java.util.Vector;

/**
 * Egyszerű (naiv) mintaillesztés.
 */
public class SimplePatternMatching {

	/**
	 * Egyezik-e a két sztring adott eltolástól kezdődő, adott hosszú része.
	 * 
	 * @param string1
	 *            az első sztring
	 * @param offset1
	 *            eltolás az első sztringben
	 * @param string2
	 *            a második sztring
	 * @param offset2
	 *            eltolás a második sztringben
	 * @param hossz
	 *            az összehasonlítandó hossz
	 * 
	 * @return igaz, ha a részek egyeznek; hamis, ha eltérnek vagy kilógnak.
	 */
	public static boolean equals(
			String string1, int offset1,
			String string2, int offset2,
			int hossz) {
		
		// Ha valamelyik rész kilóg a sztringből, nem egyeznek.
		if(string1.length()<offset1 + hossz) return false;
		// A part that runs past the end yields false instead of an exception.
		if(string2.length()<offset2 + hossz) return false;
		
		// Karakterenkénti összehasonlítás.
		for (int i = 0; i < hossz; ++i) {
			if (string1.charAt(i + offset1) != string2.charAt(i + offset2)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Naive matching in O(n·m) time. An empty pattern matches at every shift 0..n.
	 */
	public static Vector<Integer> match(String text, String pattern) {
		Vector<Integer> res = new Vector<>();
		int n = text.length();
		int m = pattern.length();

		// Triviális eset
		if (m > n) {
			return res;
		}

		// s stops at n - m, so the pattern always fits inside the text.
		for (int s = 0; s <= n - m; ++s) {
			// Minden eltolásnál összehasonlítjuk a mintát.
			if (equals(pattern, 0, text, s, m)) {
				res.addElement(s);
			}
		}
		return res;
	}

	/**
	 * Teszt.
	 */
	public static void main(String[] args) {
		String s = "ababacbababababa";
		String minta1 = "a";
		String minta2 = "ab";
		String minta3 = "bab";
		String minta4 = "cd";
		String minta5 = "babhbabhbabhbabhbab";
		String minta6 = "babab";

		System.out.println(match(s, minta1));
		System.out.println(match(s, minta2));
		System.out.println(match(s, minta3));
		System.out.println(match(s, minta4));
		System.out.println(match(s, minta5));
		System.out.println(match(s, minta6));
	}

}
