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
		// tops[i] is the index in seen of the top of pile i. prev[k] links element k to the top of
		// the pile on its left at the moment k was placed.
		List<Integer> tops = new ArrayList<Integer>();
		List<E> seen = new ArrayList<E>();
		List<Integer> prev = new ArrayList<Integer>();
		List<E> path = new LinkedList<E>();

		for (E e : elements) {
			// A halmok tetejei rendezettek, így binárisan kereshetünk.
			int i = Collections.binarySearch(piles, e);
			// An element equal to a pile top is skipped, so the result is strictly increasing.
			if (i < 0) {

				// A beszúrási pont.
				i = -(i + 1);
				seen.add(e);
				prev.add(i == 0 ? -1 : tops.get(i - 1));
				if (i == piles.size()) {
					// Új halmot kezdünk.
					piles.add(e);
					tops.add(seen.size() - 1);
					continue;
				}
				piles.set(i, e);
				tops.set(i, seen.size() - 1);

			}

		}
		// Following prev from the top of the last pile yields one element per pile. E.g.
		// 7,3,5,1,4,8,2 ends with piles 1,2,8, and the chain 8 → 4 → 1 gives [1, 4, 8].
		for (int k = tops.get(tops.size() - 1); k >= 0; k = prev.get(k)) {
			path.add(0, seen.get(k));
		}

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
