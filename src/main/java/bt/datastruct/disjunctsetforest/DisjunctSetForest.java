package bt.datastruct.disjunctsetforest;

import java.util.Vector;

/**
 * Diszjunkt halmazokat kezelő struktúra. A halmazokat fa formájában ábrázolja.
 * Összefésüléskor a kisebb rank-ú fa gyökere a nagyobb rank-ú fa gyökerének
 * gyereke lesz. Ha egyforma rank-úak, akkor az egyik lesz a másik gyereke,
 * és az új gyökér rank-ját növeljük.
 */

public class DisjunctSetForest<T> {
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
	 * Visszadja a halmaz képviselőjét, azaz a fa gyökerét. Közben az út
	 * elemeit közvetlenül a gyökér alá köti.
	 */
	public SetElement<T> findSet(SetElement<T> element) {
		// The root is the node that is its own parent. The recursion relinks every node on the
		// path straight to the root, and its depth equals the path length.
		if (element != element.parent) {
			element.parent = findSet(element.parent);
		}
		return element.parent;
	}
	
	/**
	 * Összefésüli a SetElement x és y képviselőit tartalmazó halmazokat.
	 * Visszaadja az új halmaz képviselőjét.
	 */
	public SetElement<T> merge(SetElement<T> x, SetElement<T> y) {
		SetElement<T> sx = findSet(x);
		SetElement<T> sy = findSet(y);
		
		// ugyanaz a halmaz, nincs mit összefésülni
		if (sx == sy) {
			return sx;
		}
		
		// mergeljunk
		if (sx.rank > sy.rank) {
			sets.removeElement(sy);
			sy.parent = sx;
			return sx;
		}
		// Otherwise sx goes under sy, so on a tie y's root wins. Only a tie raises the rank by
		// one.
		sets.removeElement(sx);
		sx.parent = sy;
		if (sx.rank == sy.rank) {
			sy.rank++;
		}
		return sy;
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
			// Only roots are printed, and the dots show the rank, not the members.
			for (int j = 0; j < kepviselo.rank; j++) {
				sb.append(".");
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
		DisjunctSetForest<Integer> halmazok = new DisjunctSetForest<Integer>();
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
		// Ranks go 2 over 1, 4 over 3, 4 over 5, then a tie puts 2 under 4. The final output is
		// {{4..}}.
		halmazok.merge(h1, h5);
		System.out.println(halmazok);
	}
}
