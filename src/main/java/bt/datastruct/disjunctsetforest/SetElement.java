package bt.datastruct.disjunctsetforest;

/**
 * Egy halmaz eleme a fában: a szülőjére mutat, a gyökér a halmaz képviselője.
 */
public class SetElement<T> {

	/**
	 * Az elem értéke.
	 */
	protected T element;

	/**
	 * A szülő a fában; a gyökér saját maga.
	 */
	protected SetElement<T> parent;

	/**
	 * A fa magasságának felső korlátja.
	 */
	protected int rank;

	/**
	 * Létrehoz egy új halmazt, aminek ő maga képviselője lesz.
	 */
	public SetElement(T element) {
		this.element = element;
		this.parent = this;
		this.rank = 0;
	}

	@Override
	public String toString() {
		return element.toString();
	}
}
