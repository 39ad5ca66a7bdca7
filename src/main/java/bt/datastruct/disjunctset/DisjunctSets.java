package bt.datastruct.disjunctset;

import java.util.Vector;

/**
 * Diszjunkt halmazokat kezelő struktúra. A halmazokat listák, azaz egyirányú láncolt listák
 * formájában ábrázolja. Összefésüléskor az új képviselő annak a listának a képviselője lesz,
 * aminek több eleme volt.
 */

public class DisjunctSets<T> {
	// A különbféle halmazok képviselői
	protected Vector<SetElement<T>> sets = new Vector<SetElement<T>>();
	
	/**
	 * Létrehoz egy halmazt, aminek ő maga képviselője lesz.
	 */
	public SetElement<T> createSet(T x) {
		SetElement<T> kepviselo = new SetElement<T>(x);
		sets.addElement(kepviselo);
		return kepviselo;
	}
	
	/**
	 * Visszadja azt a SetElementet, ami a halmaz képviselője.
	 */
	public SetElement<T> findSet(SetElement<T> element) {
		// findSet is constant time because every element holds a direct link to its
		// representative, so merge has to relabel every element it moves.
		return element.kepviselo;
	}
	
	/**
	 * Összefésüli a SetElement x és y képviselőit tartalmazó halmazokat.
	 * Annak a halmaznak a képviselője, aminek több eleme volt,
	 * lesz az új halmaz képviselője.
	 */
	public SetElement<T> merge(SetElement<T> x, SetElement<T> y) {
		SetElement<T> sx = findSet(x);
		SetElement<T> sy = findSet(y);
		
		// ugyanaz a halmaz, nincs mit összefésülni
		if (sx == sy) {
			return sx;
		}
		
		// Swap so sx heads the longer list and only the shorter list is relabelled. On equal
		// lengths x's representative stays.
		if (sx.listLength < sy.listLength) {
			// sy "nagyobb", cseréljük meg
			SetElement<T> tmp = sx;
			sx = sy;
			sy = tmp;
		}
		
		// sy már nem külön halmaz képviselője
		sets.removeElement(sy);
		
		// sy listáját sx listájának végére fűzzük
		sx.listLength += sy.listLength;
		// These links read sy and sy.last before the loop below walks sy to null. sx.last must
		// point at the new tail for the next append.
		sx.last.next = sy;
		sx.last = sy.last;
		
		// sy listájának elemei sx-et kapják képviselőnek
		while (sy != null) {
			// Relabelling starts at sy itself. Elements of sx already point at sx.
			sy.kepviselo = sx;
			sy = sy.next;
		}
		
		return sx;
	}
	
	/**
	 * Stringifikálja a halmazokat.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		for (int i = 0; i < sets.size(); i++) {
			if (i != 0) sb.append(", ");
			sb.append("{");
			SetElement<T> kepviselo = sets.elementAt(i);
			sb.append(kepviselo.element);
			// Only representatives are in sets, and each one is the head of its list, so following
			// next from it prints the whole set.
			while (kepviselo.hasNext()) {
				sb.append(", ");
				sb.append(kepviselo.next.element);
				kepviselo = kepviselo.next;
			}
			sb.append("}");
		}
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Teszteljük
	 */
	public static void main(String[] args) {
		// pelda a szamokra
		DisjunctSets<Integer> halmazok = new DisjunctSets<Integer>();
		SetElement<Integer> h1 = halmazok.createSet(1);
		System.out.println(halmazok);
		SetElement<Integer> h2 = halmazok.createSet(2);
		System.out.println(halmazok);
		SetElement<Integer> h3 = halmazok.createSet(3);
		System.out.println(halmazok);
		SetElement<Integer> h4 = halmazok.createSet(4);
		System.out.println(halmazok);
		SetElement<Integer> h5 = halmazok.createSet(5);
		System.out.println(halmazok);
		halmazok.merge(h1, h2);
		System.out.println(halmazok);
		halmazok.merge(h3, h4);
		System.out.println(halmazok);
		halmazok.merge(h3, h5);
		System.out.println(halmazok);
		// Here sx has 2 elements and sy has 3, so they swap. The final output is {{3, 4, 5, 1,
		// 2}}.
		halmazok.merge(h1, h5);
		System.out.println(halmazok);
	}
}
