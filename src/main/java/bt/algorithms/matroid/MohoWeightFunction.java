package bt.algorithms.matroid;

/**
 * Matroid súlyfüggvény.
 */
public interface MohoWeightFunction<T> {

	/**
	 * Visszaadja az elemhez tartozó súlyt.
	 */
	double w(T element);
}
