package bt.algorithms.patternmatching;

/**
 * Knuth-Morris-Pratt: a minta prefixfüggvénye.
 */
public class KMP {

	/**
	 * pi[q] a minta első q+1 karakterének leghosszabb valódi prefixe, ami
	 * egyben szuffixe is (0-tól indexelve).
	 */
	public static int[] calculatePrefixFunction(String pattern) {
		int m = pattern.length();
		int[] pi = new int[m];
		int k = 0;
		for (int q = 1; q < m; q++) {
			while (k > 0 && pattern.charAt(k) != pattern.charAt(q)) {
				k = pi[k - 1];
			}
			if (pattern.charAt(k) == pattern.charAt(q)) {
				k++;
			}
			pi[q] = k;
		}
		return pi;
	}
}
