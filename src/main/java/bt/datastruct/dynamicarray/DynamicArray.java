package bt.datastruct.dynamicarray;

/**
 * Egyszerű dinamikus tömb, a Vectorhoz hasonló működéssel.
 * Az elemek típusa T. A paraméterben kapott kezdőméret lesz a
 * tömb minimális mérete zsugorításkor.
 */
public class DynamicArray<T> {
	protected Object[] table;
	protected int size; // a tárolt elemek száma
	private int minSize;
	
	
	/**
	 * Létrehoz egy új dinamikus tömböt a megadott kezdőmérettel.
	 */
	public DynamicArray(int initialSize) {
		// initialSize is also the floor for shrinking. With 0 the table starts empty, and
		// insertElementAt grows it to 1.
		this.minSize = initialSize;
		this.table = new Object[initialSize];
		this.size = 0;
	}
	
	/**
	 * Visszadja a tömb tárolt elemeinek számát.
	 */
	public int size() {
		return size;
	}
	
	/**
	 * Visszadja a tömb kapacitását.
	 * Mindig size() <= capacity().
	 */
	public int capacity() {
		return table.length;
	}
	
	/**
	 * Visszaadja, hogy tartalmaz-e ilyen elemet (equals alapján)?
	 */
	public boolean contains(T element) {
		for (int i = 0; i < this.size; i++) {
			Object o = this.table[i];
			// The comparison handles null, so a null argument matches null slots.
			if (o == null ? element == null : o.equals(element)) return true;
		}
		return false;
	}
	
	/**
	 * Visszadja az adott indexen lévő elemét a tömbnek.
	 */
	@SuppressWarnings("unchecked")
	public T elementAt(int index) {
		// ha nincs ilyen index, null elemekkel bővítünk
		while (index >= size()) addElement(null);
		// Reading at or past the end pads with nulls. On an empty array, reading index 10 leaves
		// size 11. A negative index throws ArrayIndexOutOfBoundsException.
		return (T)table[index];		
	}
	
	/**
	 * Visszadja az utolsó elemet, de ha nincs ilyen, akkor null.
	 */
	public T lastElement() {
		if (size() == 0) return null;
		// The index is size() - 1, so elementAt never pads here.
		return elementAt(this.size() - 1);
	}
	
	/**
	 * Beállítja az adott indexen lévő elemet. Ha ilyen index
	 * nincs, null elemekkel bővít, lásd elementAt.
	 */
	public void setElementAt(int index, T elem) {
		// ha nincs ilyen index, null elemekkel bővítünk
		while (index >= size()) addElement(null);
		// Writing past the end pads with nulls the same way elementAt does.
		table[index] = elem;
	}
	
	/**
	 * Visszaadja a tömb telítettségét, azaz a tárolt elemek
	 * és a kapacitás arányát.
	 */
	public double getLoadFactor() {
		// nem szabad nullával osztani
		if (table.length == 0) return 1.0;
		// Example: 3 elements in a capacity of 8 give 0.375.
		return (double)this.size/(double)this.table.length;
	}
	
	/**
	 * Hozzáad a tömb végéhez egy elemet.
	 */
	public void addElement(T elem) {
		// Inserting at index size shifts nothing.
		insertElementAt(this.size, elem);
	}
	
	/**
	 * Berak egy elemet az adott indexre.
	 */
	public void insertElementAt(int index, T elem) {
		// ha nem fer, nagyobb tombbe masolunk
		if (this.size == this.table.length) {
			// legyen minimum hossz 1, hogy ures tombnel is noljon
			Object[] newtable = new Object[Math.max(2 * this.size, 1)];
			// A full table doubles, for example 2 to 4. Elements before index are copied, and the
			// rest move right by one in the same pass. index must be between 0 and size, otherwise
			// arraycopy throws.
			System.arraycopy(table, 0, newtable, 0, index);
			// az indextol jobbra mindent eggyel arrebb masolunk, hogy legyen hely
			System.arraycopy(table, index, newtable, index + 1, size - index);
			newtable[index] = elem;
			this.table = newtable;
			this.size++;
		}
		// ha befer, helyben toljuk arrebb
		else {
			// jobbra tolunk, az arraycopy atfedo tartomanyokat is jol kezel
			System.arraycopy(table, index, table, index + 1, size - index);
			table[index] = elem;
			this.size++;
		}
	}
	
	/**
	 * Torli az adott indexen levo elemet a tömbből, és ha a tömb túl ritka, akkor
	 * kisebb tömbbe másolja, de nem kisebbe a minimális méretnél.
	 */
	public T removeElementAt(int index) {
		// An index at or past the end first pads with nulls, then removes the padded slot.
		T element = elementAt(index);
		// balra toljuk az index utani reszt
		System.arraycopy(table, index + 1, table, index, size - index - 1);
		// Under a quarter full, capacity drops to twice the size, which leaves the load at one
		// half. Example: size 1 in capacity 8 gives max(2, minSize).
		this.size--;
		// ha tul ures lett, zsugoritunk
		if (getLoadFactor() < 0.25) {
			Object[] newtable = new Object[Math.max(2 * this.size, minSize)];
			System.arraycopy(table, 0, newtable, 0, this.size);
			this.table = newtable;
		}
		
		return element;
	}
	
	/**
	 * Stringifelunk.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (int i = 0; i < size; i++) {
			// ", " separator:
			if (i > 0) sb.append(", ");
			sb.append(table[i]);
		}
		sb.append("]");
		return sb.toString();
	}
	
	/**
	 * Teszteljuk.
	 */
	public static void main(String[] args) {
		// Capacities printed: 2, 2, 2, 4, 4, 8 while adding, then 8, 8, 8, 2, 2 while removing.
		DynamicArray<Integer> table = new DynamicArray<Integer>(2);
		System.out.println(table
				+ " (" + table.capacity() + ")");
		table.addElement(1);
		System.out.println(table
				+ " (" + table.capacity() + ")");
		table.addElement(2);
		System.out.println(table
				+ " (" + table.capacity() + ")");
		table.addElement(3);
		System.out.println(table
				+ " (" + table.capacity() + ")");
		table.addElement(4);
		System.out.println(table
				+ " (" + table.capacity() + ")");
		table.addElement(5);
		System.out.println(table
				+ " (" + table.capacity() + ")");
		table.removeElementAt(0);
		System.out.println(table
				+ " (" + table.capacity() + ")");
		table.removeElementAt(0);
		System.out.println(table
				+ " (" + table.capacity() + ")");
		table.removeElementAt(0);
		System.out.println(table
				+ " (" + table.capacity() + ")");
		table.removeElementAt(0);
		System.out.println(table
				+ " (" + table.capacity() + ")");
		table.removeElementAt(0);
		System.out.println(table
				+ " (" + table.capacity() + ")");
	}
}
