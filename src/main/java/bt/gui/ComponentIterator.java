/*
 * Walks all descendants of a container depth-first, returning each container before its children.
 * When next returns a child container, it opens a nested iterator for it, and later calls drain
 * that iterator before moving on through this level's array. remove uses current to decide whether
 * to delegate to the nested iterator.
 */
package bt.gui;

import java.awt.Component;
import java.awt.Container;
import java.util.Iterator;

public class ComponentIterator implements Iterator<Component> {

	protected Container parent;
	/**
	 * Snapshot taken once here, so a removal does not shift the indexes still to be visited.
	 */
	protected Component[] components;
	protected int nextIndex;

	protected Component current;
	protected ComponentIterator currentIterator;

	public ComponentIterator(Container parent) {
		this.nextIndex = 0;
		this.current = null;
		this.currentIterator = null;
		this.parent = parent;
		this.components = parent.getComponents();
	}

	@Override
	public boolean hasNext() {
		if (currentIterator != null && currentIterator.hasNext()) {
			return true;
		} else if (components.length > nextIndex) {
			return true;
		}
		return false;
	}

	@Override
	public Component next() {
		if (currentIterator != null && currentIterator.hasNext()) {
			// A null current marks the element as coming from the nested iterator, which is how
			// remove knows to delegate.
			current = null;
			return currentIterator.next();
		} else {
			current = components[nextIndex++];
			if (current instanceof Container) {
				currentIterator = new ComponentIterator((Container) current);
			}

			return current;
		}
	}

	@Override
	public void remove() {
		if (current == null && currentIterator != null) {
			currentIterator.remove();
		} else {
			parent.remove(current);
		}
	}

}
