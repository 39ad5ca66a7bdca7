/*
 * Closed interval keyed by its lower bound, stored in the interval tree.
 */
package bt.datastruct.intervaltree;

import bt.datastruct.linkedlist.Element;

public class Interval<T extends Comparable<T>> implements Element<T> {

	protected T lowerBound;
	protected T upperBound;
	
	public Interval(T lowerBound, T upperBound) {
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
	}

	@Override
	public T key() {
		return lowerBound;
	}
	
	
	public boolean overlap(Interval<T> i) {
		// Both bounds are inclusive: [5, 8] and [8, 9] overlap because touching endpoints count.
		if (lowerBound.compareTo(i.upperBound)<=0 && i.lowerBound.compareTo(upperBound)<=0)
			return true;
		return false;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("[")
			.append(lowerBound)
			.append(", ")
			.append(upperBound)
			.append("]")
			.toString();
	}

}
