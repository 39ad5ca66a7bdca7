package bt.common.collection;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparator implementation that reverses the results of the
 * comparison it is based on.
 *
 * @param <TYPE> the type of objects this comparator compares.
 */
public class ReverseComparator<TYPE extends Serializable> implements Comparator<TYPE>, Serializable {
	private static final long serialVersionUID = 1479756561615564310L;
	
	protected Comparator<TYPE> comparator;
	
	/**
	 * Constructs a new reverse comparator.
	 * 
	 * @param comparator the comparator which to reverse.
	 */
	public ReverseComparator(Comparator<TYPE> comparator) {
		this.comparator = comparator;
	}
	
	public int compare(TYPE o1, TYPE o2) {
		// Negates the wrapped result, so the ordering is reversed and equal elements still compare
		// as 0.
		return 0-comparator.compare(o1, o2);
	}
}
