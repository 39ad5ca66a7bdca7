/*
 * Adapts objects from a LazyLoadListener to Swing's TreeModel by mirroring them in a tree of
 * LazyLoadTreeNode wrappers whose children are fetched only when first asked for. The root wrapper
 * is built once in the constructor from the listener's getRoot. getChild and getChildCount find a
 * node by equals through a depth-first search of loaded nodes. If that node's children are still
 * unloaded, they are fetched from the listener, wrapped and sorted. Sorting is off until
 * enableSorting is called, and the public sort calls reorder nodes and then tell listeners that
 * the whole structure changed.
 */
package bt.gui.comp.model.lazyload;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class LazyLoadTreeModel<T> implements TreeModel {

	protected LazyLoadListener<T> lazyLoadListener;
	protected LazyLoadTreeNode<T> root = null;
	protected boolean sorted;
	protected Vector<TreeModelListener> listeners = new Vector<TreeModelListener>();
	protected Comparator<T> comparator;

	/**
	 * Orders nodes by their wrapped objects with the comparator field; sort uses it only when that
	 * field is non-null.
	 */
	protected Comparator<LazyLoadTreeNode<T>> treeComparator = new Comparator<LazyLoadTreeNode<T>>() {

		@Override
		public int compare(LazyLoadTreeNode<T> o1, LazyLoadTreeNode<T> o2) {
			return comparator.compare(o1.getObject(), o2.getObject());
		}
	};

	public LazyLoadTreeModel(LazyLoadListener<T> coreTreeListener) {
		this.lazyLoadListener = coreTreeListener;
		root = new LazyLoadTreeNode<T>(this.lazyLoadListener.getRoot());
	}

	/**
	 * Don't sort child nodes.
	 */
	public void disableSorting() {
		sorted = false;
	}

	/**
	 * Sort child nodes using default comparator.
	 */
	public void enableSorting() {
		// A null comparator makes sort fall back to the nodes' compareTo, which needs the wrapped
		// objects to be Comparable.
		enableSorting(null);
	}

	/**
	 * Sort child nodes with specified comparator.
	 */
	public void enableSorting(Comparator<T> comparator) {
		sorted = true;
		this.comparator = comparator;
	}

	public boolean hasRoot() {
		if (root != null) {
			return true;
		} else {
			return false;
		}
	}

	public LazyLoadTreeNode<T> getRootNode() {
		return root;
	}

	/**
	 * Returns null for an unknown object unless throwException is set. With
	 * loadChildrenIfNotYetLoaded, an unloaded node gets its children from the listener once, and
	 * only that one level is sorted.
	 */
	public LazyLoadTreeNode<T> getTreeNodeForObject(Object object, boolean throwException, boolean loadChildrenIfNotYetLoaded) {
        LazyLoadTreeNode<T> treeNode = getTreeNodeForObject(object, root);
		if (treeNode == null) {
			if (throwException) {
				throw new IllegalArgumentException("No tree node for object: " + object);
			}
		} else if (loadChildrenIfNotYetLoaded) {
			if (!treeNode.isLoaded()) {
				List<T> children = lazyLoadListener.loadChildren((T)object);
				treeNode.setChildren(children);
				sort(treeNode, false);
			}
		}		
		return treeNode;
	}

	/**
	 * Depth-first, and the first match by equals wins. Unloaded subtrees are never searched, so an
	 * object below a node that was never expanded is not found.
	 */
	protected LazyLoadTreeNode<T> getTreeNodeForObject(Object object, LazyLoadTreeNode<T> treeNode) {
		if (treeNode == null) {
			return null;
		}
		if (treeNode.getObject().equals(object)) {
			return treeNode;
		} else {
			if (treeNode.isLoaded()) {
				for (LazyLoadTreeNode<T> child : treeNode.children) {
					LazyLoadTreeNode<T> tn = getTreeNodeForObject(object, child);
					if (tn != null) {
						return tn;
					}
				}
			} else {
				return null;
			}
		}
		return null;
	}

	protected void notifyChangedListeners() {
		if (root == null) {
			return;
		}
		// The event names only the root path, so views rebuild the whole tree rather than one
		// branch.
		TreeModelEvent event = new TreeModelEvent(this, new TreePath(root.getObject()));
		for (TreeModelListener listener : listeners) {
			listener.treeStructureChanged(event);
		}
	}

	protected void sort(LazyLoadTreeNode<T> root, boolean sortRecursively) {
		// nodes whose children are not loaded yet have nothing to sort
		if (!sorted || !root.isLoaded()) {
			return;
		}
		if (comparator == null) {
			Collections.sort(root.children);
		} else {
			Collections.sort(root.children, treeComparator);
		}
		// Children that are not loaded return at once from the first check, so recursion stops at
		// the loaded frontier.
		if (sortRecursively && root.isLoaded()) {
			for (LazyLoadTreeNode<T> child : root.children) {
				sort(child, true);
			}
		}
	}

	public void sort(T currentRoot, boolean sortRecursively) {
        LazyLoadTreeNode<T> lazyLoadTreeNode = getTreeNodeForObject(currentRoot, true, false);
		sort(lazyLoadTreeNode, sortRecursively);
		notifyChangedListeners();
	}

	public void sort() {
		sort(root, true);
		notifyChangedListeners();
	}

	@Override
	public T getRoot() {
		if (root == null) {
			return null;
		} else {
			return root.getObject();
		}
	}

	@Override
	public T getChild(Object object, int index) {
        // This is where the lazy load happens: the first time Swing asks about a node's children
        // they are fetched. An unknown object throws IllegalArgumentException.
        LazyLoadTreeNode<T> treeNode = getTreeNodeForObject(object, true, true);
		return treeNode.getChild(index).getObject();
	}

	@Override
	public int getChildCount(Object object) {
        LazyLoadTreeNode<T> treeNode = getTreeNodeForObject(object, true, true);
		return treeNode.getNumberOfChildren();
	}

	@Override
	public boolean isLeaf(Object object) {
        // Passes false for loading, so asking whether a node is a leaf never fetches its children.
        LazyLoadTreeNode<T> treeNode = getTreeNodeForObject(object, true, false);
		if (!treeNode.isLoaded()) {
			// not loaded yet, so treat it as expandable
			return false;
		} else {
			if (treeNode.getNumberOfChildren() == 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
		LazyLoadTreeNode<T> treeNode = root;
		// Walks down from the root by position. It starts at 1 because path component 0 is the
		// root itself, and each step matches a component by equals among loaded children.
		for (int i = 1; i < path.getPathCount(); i++) {
			int index = treeNode.getChildIndex((T)path.getPathComponent(i));
			treeNode = treeNode.getChild(index);
		}
		// Compared by identity, so an equal but distinct object still replaces the stored one and
		// fires treeNodesChanged for the path.
		if (treeNode.getObject() != newValue) {
			treeNode.object = (T)newValue;
			TreeModelEvent event = new TreeModelEvent(this, path);
			for (TreeModelListener listener : listeners) {
				listener.treeNodesChanged(event);
			}
		}
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		if (parent == null || child == null) {
			return -1;
		}
        // Unlike getChild and getChildCount, this returns -1 rather than throwing when the parent
        // is unknown, though it may still load the parent's children.
        LazyLoadTreeNode<T> treeNode = getTreeNodeForObject(parent, false, true);
		if (treeNode == null) {
			return -1;
		}
		return treeNode.getChildIndex((T)child);
	}

	@Override
	public void addTreeModelListener(TreeModelListener listener) {
		// Duplicates are ignored, so each listener gets every event once.
		if (!listeners.contains(listener)) {
			listeners.addElement(listener);
		}
	}

	@Override
	public void removeTreeModelListener(TreeModelListener listener) {
		listeners.remove(listener);
	}

}
