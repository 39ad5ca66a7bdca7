package bt.algorithms.matroid;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * A mohó algoritmus matroidokra.
 */
public class Moho {

	/**
	 * Összehasonlítás súly szerint.
	 */
	public static class MohoComparator<T> implements Comparator<T> {

		/**
		 * A súlyfv.
		 */
		protected MohoWeightFunction<T> w;

		/**
		 * Konstruktor.
		 */
		public MohoComparator(MohoWeightFunction<T> w) {
			this.w = w;
		}

		@Override
		public int compare(T t1, T t2) {
			// Súlyt összehasonlítjuk.
			final double wvalue = w.w(t1) - w.w(t2);
			// Súly szerint csökkenő sorrend.
			return (wvalue < 0) ? +1 : (wvalue > 0) ? -1 : 0;
		}
	}

	/**
	 * A mohó matroidos algoritmus.
	 * 
	 * @param matroid
	 *            a matroid.
	 * @param w
	 *            a súlyfüggvény.
	 * @return a földi halmaz mohón összeválogatott független részhalmaza.
	 */
	public static <T> Set<T> moho(
			Matroid<T> matroid,
			MohoWeightFunction<T> w) {
		// A visszaadandó halmaz
		Set<T> A = new HashSet<>();

		// Az elemek súly szerint csökkenő sorrendben
		Vector<T> s = new Vector<>(matroid.S());
		// Collections.sort is stable, so elements of equal weight keep the iteration order of
		// matroid.S().
		Collections.sort(s, new MohoComparator<T>(w));

		for (T x : s) {

			// A bővített halmaz
			Set<T> newA = new HashSet<T>(A);
			newA.add(x);
			if (matroid.fuggetlenReszhalmaz(newA)) {

				// ha független, megtartjuk.
				A = newA;
			}
		}

		return A;
	}
}
