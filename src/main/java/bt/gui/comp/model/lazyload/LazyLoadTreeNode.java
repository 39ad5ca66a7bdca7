/*
 * Wraps one object in the lazy tree and holds a parent link and a child list. The child list stays
 * null until setChildren supplies one, and an empty list means a loaded leaf. The child accessors
 * call checkLoaded first and throw IllegalStateException while the list is null. Natural ordering
 * compares the wrapped objects.
 */
package bt.gui.comp.model.lazyload;

import java.util.List;
import java.util.Vector;

public class LazyLoadTreeNode<T> implements Comparable<LazyLoadTreeNode<T>> {

	protected T object;
	protected Vector<LazyLoadTreeNode<T>> children = null;
	protected LazyLoadTreeNode<T> parent;

	public LazyLoadTreeNode(T object) {
		this.object = object;
		parent = null;
	}

	public T getObject() {
		return object;
	}

	public boolean isRoot() {
		if (parent == null) {
			return true;
		} else {
			return false;
		}
	}

	public LazyLoadTreeNode<T> getParent() {
		return parent;
	}

	private void setParent(LazyLoadTreeNode<T> parent) {
		this.parent = parent;
	}

	public boolean isLoaded() {
		if (children != null) {
			return true;
		} else {
			return false;
		}
	}

	public void checkLoaded() throws IllegalStateException {
		if (!isLoaded()) {
			throw new IllegalStateException("Isn't loaded");
		}
	}

	/**
	 * Replaces any existing children with fresh wrappers, one per object in list order, each
	 * linked back to this node. A null list returns the node to the unloaded state.
	 */
	public void setChildren(List<T> children) {
		if (children != null) {
			this.children = new Vector<LazyLoadTreeNode<T>>(children.size());
			for (T childObject : children) {
				LazyLoadTreeNode<T> childTreeNode = new LazyLoadTreeNode<T>(childObject);
				this.children.add(childTreeNode);
				childTreeNode.setParent(this);
			}
		} else {
			this.children = null;
		}
	}

	public void addChildren(LazyLoadTreeNode<T> children) {
		checkLoaded();
		// Vector.contains uses equals, which this class does not override, so only the same node
		// instance counts as a duplicate.
		if (this.children.contains(children)) {
			return;
		} else {
			this.children.addElement(children);
			children.setParent(this);
		}
	}

	public int getNumberOfChildren() {
		checkLoaded();
		return children.size();
	}

	public LazyLoadTreeNode<T> getChild(int index) {
		checkLoaded();
		return children.elementAt(index);
	}

	public boolean hasChild(LazyLoadTreeNode<T> child) {
		checkLoaded();
		int index = children.indexOf(child);
		if (index != -1) {
			return true;
		} else {
			return false;
		}
	}

	public boolean hasChild(T object) {
		checkLoaded();
		for (LazyLoadTreeNode<T> child : children) {
			if (child.getObject().equals(object)) {
				return true;
			}
		}
		return false;
	}

	public int getChildIndex(T object) {
		checkLoaded();
		int size = children.size();
		for (int i = 0; i < size; i++) {
			// Returns the first position whose wrapped object equals the argument, or -1 if there
			// is none.
			if (children.elementAt(i).getObject().equals(object)) {
				return i;
			}
		}
		return -1;
	}

	public void removeChild(LazyLoadTreeNode<T> cTreeNode) {
		checkLoaded();
		children.remove(cTreeNode);
	}

	public void removeChild(Object cInfo) {
		checkLoaded();
		// Removes only the first match. The break also stops iteration before the loop touches the
		// Vector it just modified.
		for (LazyLoadTreeNode<T> treeNode : children) {
			if (treeNode.getObject().equals(cInfo)) {
				children.removeElement(treeNode);
				break;
			}
		}
	}

	public boolean isLeaf() {
		checkLoaded();
		if (children.size() == 0) {
			return true;
		}
		return false;
	}

    @Override
    public int compareTo(LazyLoadTreeNode<T> other) {
        // Raw cast: throws ClassCastException if the wrapped object is not Comparable.
        return ((Comparable)getObject()).compareTo(other.getObject());
    }
}
