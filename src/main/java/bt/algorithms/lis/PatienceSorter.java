package bt.algorithms.lis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Növekvő részsorozat keresése türelmes rendezéssel (patience sorting).
 */
public class PatienceSorter {

	/**
	 * Növekvő részsorozatot keres a halmok tetejei alapján.
	 * 
	 * @return a részsorozat, vagy null, ha a bemenet null vagy üres.
	 */
	public static <E extends Comparable<E>> List<E> lis(List<E> elements) {
		if (elements == null || elements.size() == 0) {
			return null;
		}
		// A halmok tetejei, növekvő sorrendben.
		List<E> piles = new ArrayList<E>();
		List<E> path = new LinkedList<E>();

		for (E e : elements) {
			// A halmok tetejei rendezettek, így binárisan kereshetünk.
			int i = Collections.binarySearch(piles, e);
			if (i < 0) {

				// A beszúrási pont.
				i = -(i + 1);
				if (i == piles.size()) {
					// Új halmot kezdünk.
					if (piles.size() != 0) {
						path.add(piles.get(piles.size() - 1));
					}
					piles.add(e);
					continue;
				}
				piles.set(i, e);

			}

		}
		path.add(piles.get(piles.size() - 1));

		return path;
	}

	/**
	 * Teszt
	 */
	public static void main(String[] args) {
		List<Integer> l = new LinkedList<>();
		l.add(7);
		l.add(3);
		l.add(5);
		l.add(1);
		l.add(4);
		l.add(8);
		l.add(2);
		System.out.println(lis(l));
	}
}
