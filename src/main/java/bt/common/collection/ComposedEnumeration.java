/*
 * Yields every element of the first enumeration, then those of the second, without copying either.
 */
package bt.common.collection;

import java.util.Enumeration;

public class ComposedEnumeration<T> implements Enumeration<T> {
	protected Enumeration<T> e1;
	protected Enumeration<T> e2;
	
	public ComposedEnumeration(Enumeration<T> e1, Enumeration<T> e2) {
		this.e1 = e1;
		this.e2 = e2;
	}
	
	public boolean hasMoreElements() {
		if (e1.hasMoreElements() || e2.hasMoreElements())
			return true;
		return false;
	}

	public T nextElement() {
		// e1 is checked on each call, so its elements come first. Once it is empty, every call
		// goes to e2.
		if (e1.hasMoreElements())
			return e1.nextElement();
		
		return e2.nextElement();
	}
}
