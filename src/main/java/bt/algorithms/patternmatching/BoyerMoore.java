package bt.algorithms.patternmatching;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Boyer-Moore mintaillesztés a rossz karakter és a jó utótag szabállyal.
 */
public class BoyerMoore {

	/**
	 * Az algoritmus.
	 * 
	 * @param text
	 *            szöveg
	 * @param pattern
	 *            minta
	 * @return talált indexekből álló vektor.
	 */
	public static Vector<Integer> match(String text, String pattern) {
		Vector<Integer> res = new Vector<>();
		int n = text.length();
		int m = pattern.length();

		// Triviális eset
		if (m > n) {
			return res;
		}

		Hashtable<Character, Integer> lastPosition = lastPosition(pattern);
		int[] goodSuffix = goodSuffix(pattern);

		// Eltolás
		int s = 0;

		while (s <= n - m) {

			// Jobbról balra hasonlítunk, amíg egyezik.
			int j = m;
			while (j > 0 && pattern.charAt(j - 1) == text.charAt(s + j - 1)) {
				j--;
			}
			// Teljes találat esetén.
			if (j == 0) {
				res.addElement(s);

				// Eltolás a jó utótag szabály szerint.
				s += goodSuffix[0];

			} else {
				// Eltérés: a rossz karakter és a jó utótag szabály közül a nagyobb eltolás.
				Integer up = lastPosition.get(text.charAt(s + j - 1));
				// A character absent from the pattern counts as position -1, so the bad-character
				// shift moves the pattern fully past it: j - (-1) - 1 = j.
				if (up == null) {
					up = -1;
				}
				// The mismatch is at pattern index j - 1. Aligning the last occurrence there gives
				// j - 1 - up, which is negative when that occurrence lies further right, so the
				// good-suffix value keeps the shift positive. E.g. "bab" mismatching an 'a' at j =
				// 3: 3 - 1 - 1 = 1.
				s += Math.max(goodSuffix[j], j - up - 1);
			}
		}

		// Visszaadjuk a keletkező vektort.
		return res;
	}

	/**
	 * A rossz karakter szabályhoz: minden karakter utolsó előfordulása a mintában.
	 */
	protected static Hashtable<Character, Integer> lastPosition(String pattern) {
		Hashtable<Character, Integer> up = new Hashtable<Character, Integer>();
		int m = pattern.length();

		for (int j = 0; j < m; j++) {
			// Later positions overwrite earlier ones, so each character keeps its last index.
			up.put(pattern.charAt(j), j);
		}
		return up;
	}

	/**
	 * A jó utótag szabály eltolásai, a KMP prefixfüggvényéből számolva.
	 */
	protected static int[] goodSuffix(String pattern) {
		// a minta prefixfüggvénye
		int[] pi = KMP.calculatePrefixFunction(pattern);

		// a minta hossza
		int m = pattern.length();

		// A minta megfordítása.
		StringBuilder pattern2 = new StringBuilder();
		for (int i = m - 1; i >= 0; i--) {
			pattern2.append(pattern.charAt(i));
		}

		// A megfordított minta prefixfüggvénye.
		int[] pi2 = KMP.calculatePrefixFunction(pattern2.toString());

		// Index j is the number of still unmatched characters, 0..m. Every entry starts at the
		// self-overlap shift m - pi[m - 1], e.g. "abab" gives 4 - 2 = 2.
		int[] res = new int[m + 1];
		for (int j = 0; j <= m; j++) {
			res[j] = m - pi[m - 1];
		}
		for (int l = 1; l <= m; l++) {
			int j = m - pi2[l - 1];
			int v = l - pi2[l - 1];

			// A legkisebb érvényes eltolás.
			if (res[j] > v) {
				res[j] = v;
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
	}

}
