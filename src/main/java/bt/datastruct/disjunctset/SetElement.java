package bt.datastruct.disjunctset;

/**
 * Egy halmaz elemét reprezentáló osztály a láncolt listában.
 */
public class SetElement<T> {
	// a listás implementációhoz:

	/**
	 * Az elem értéke.
	 */
	protected T element;
	
	/**
	 * A halmaz képviselője.
	 */
	protected SetElement<T> kepviselo;
	
	/**
	 * A következő elem a halmazban.
	 * null, ha nincs tovabb
	 */
	protected SetElement<T> next;
	
	/**
	 * Ha ez a kepviselő, akkor a halmazban lévő utolsó elem.
	 */
	protected SetElement<T> last;
	
	/**
	 * Ha ez a képviselő, akkor a halmaz hossza.
	 */
	protected int listLength = 0;
	
	/**
	 * Létrehoz egy új halmazt, aminek ő maga képviselője lesz.
	 */
	SetElement(T element) {
		// állítsuk be magunkat kepviselonak
		this.element = element;
		// A new element is a one-element list: it is its own representative, head and tail, with
		// length 1.
		this.kepviselo = this;
		this.next = null;
		this.last = this;
		this.listLength = 1;
	}
	
	/**
	 * Létrehoz egy új elemet, aminek a kepviselője a paraméterként kapott
	 * képviselő lesz.
	 */
	public SetElement(T element, SetElement<T> kepviselo) {
		// last and listLength are read only on representatives. This element gets null and 0,
		// which merge would read if it became one.
		this.element = element;
		this.kepviselo = kepviselo;
		this.next = null;
		this.last = null;
		this.listLength = 0;
	}
	
	/**
	 * Igaz, ha van next, azaz, ha a listában
	 * ez után még van elem.
	 */
	public boolean hasNext() {
		if (this.next != null) return true;
		return false;
	}
	
	/**
	 * Az elem értékét adja vissza szövegként.
	 */
	@Override
	public String toString() {
		// A null element makes this throw NullPointerException.
		return element.toString();
	}
}
