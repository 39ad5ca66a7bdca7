package bt.math.numbertheory;

/**
 * Legnagyobb közös osztó Euklidesz algoritmusával.
 */
public class GCD {

	/**
	 * d = gcd(a, b) = a*x + b*y
	 */
	public static class Result {
		public int d;
		public int x;
		public int y;

		public Result(int d, int x, int y) {
			this.d = d;
			this.x = x;
			this.y = y;
		}
	}

	/**
	 * A legnagyobb közös osztó, negatív számokra is nemnegatív.
	 */
	public static int euklidesz(int a, int b) {
		if (b == 0) {
			return Math.abs(a);
		}
		return euklidesz(b, a % b);
	}

	/**
	 * A kibővített Euklideszi algoritmus.
	 */
	public static Result extendedEuklidesz(int a, int b) {
		if (b == 0) {
			return new Result(a, 1, 0);
		}
		Result r = extendedEuklidesz(b, a % b);
		return new Result(r.d, r.y, r.x - (a / b) * r.y);
	}
}
