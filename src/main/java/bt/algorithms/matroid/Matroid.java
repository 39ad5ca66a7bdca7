package bt.algorithms.matroid;

import java.util.Set;

/**
 * Matroid.
 * 
 */
public interface Matroid<T> {

	/**
	 * A 'földi' halmaz.
	 */
	public Set<T> S();

	/**
	 * Ellenőrzi, hogy a halmaz független-e.
	 * 
	 * @param A
	 *            a vizsgált halmaz.
	 * @return igaz, ha A független halmaz.
	 */
	boolean fuggetlenReszhalmaz(Set<T> A);

}
