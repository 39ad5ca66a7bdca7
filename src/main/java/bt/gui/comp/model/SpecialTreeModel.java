/*
 * Serves a Swing tree from TreeNode wrappers, while views see only the wrapped objects. Each
 * TreeModel query maps an object back to its node by a depth-first search that uses equals, so
 * objects act as node keys and the first match in pre-order wins. Child counts and indexes go
 * through the filter, which hides a node only when neither it nor any descendant passes, and
 * events report these filtered indexes. When sorting is on, a parent's children are ordered
 * whenever a child is inserted or sort is called.
 */
package bt.gui.comp.model;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class SpecialTreeModel<T> implements TreeModel
{
	protected TreeNode<T> root;
	
	protected Filter<T> filter;

	protected boolean sorted;
	protected Vector<TreeModelListener> listeners;
	protected Comparator<T> comparator;
	/**
	 * Used only when a comparator is set; it compares the wrapped objects rather than the nodes.
	 */
	protected Comparator<TreeNode<T>> treeComparator = new Comparator<TreeNode<T>>()
	{
		@Override
		public int compare(TreeNode<T> o1, TreeNode<T> o2)
		{
			return comparator.compare(o1.object, o2.object);
		}
	};
	
	public SpecialTreeModel()
	{
		root = null;

		listeners = new Vector<TreeModelListener>();
	}

	public SpecialTreeModel(T object)
	{
		this();
		
		if (object != null)
			root = new TreeNode<T>(object);
	}

	public void disableSorting()
	{
		sorted = false;
	}

	public void enableSorting()
	{
		enableSorting(null);
	}

	/**
	 * Only records the ordering; existing children stay as they are until a child is added to
	 * their parent or sort is called.
	 */
	public void enableSorting(Comparator<T> comparator)
	{
		sorted = true;
		this.comparator = comparator;
	}

	public boolean hasRoot()
	{
		if (root != null)
			return true;
		else
			return false;
	}

	public TreeNode<T> getRootNode()
	{
		return root;
	}

	/**
	 * With throwException false an unknown object yields null; with true it yields an
	 * IllegalArgumentException, which the TreeModel queries below rely on.
	 */
	public TreeNode<T> getTreeNodeForObject(Object object, boolean throwException)
	{
		TreeNode<T> node = getTreeNodeForObject(object, root);

		if (node == null && throwException)
			throw new IllegalArgumentException("No tree node for object: "+ object);
		else
			return node;
	}

	/**
	 * Pre-order search: the node itself is checked before its children, and the first match in
	 * child order is returned.
	 */
	protected TreeNode<T> getTreeNodeForObject(Object object, TreeNode<T> node)
	{
		if (node == null)
			return null;

		if (node.object.equals(object))
			return node;
		else
			for (TreeNode<T> child:node.children)
			{
				TreeNode<T> tn = getTreeNodeForObject(object, child);

				if (tn != null)
					return tn;
			}

		return null;
	}

	public void setRoot(T object)
	{
		if (hasRoot())
		{
			// An existing root keeps its children and only its object is replaced, so a
			// nodes-changed event is enough; a new root changes the whole structure.
			root.object = object;

			TreeModelEvent event = new TreeModelEvent(this, new Object[]{object});
			for (TreeModelListener listener:listeners)
				listener.treeNodesChanged(event);
		}
		else
		{
			root = new TreeNode<T>(object);

			TreeModelEvent event = new TreeModelEvent(this, new Object[]{object});
			for (TreeModelListener listener:listeners)
				listener.treeStructureChanged(event);
		}
	}

	public void addChild(T object, T child)
	{
		if (root == null)
			return;

		addChild(root, new TreePath(root.object), object, child);
	}
	
	/**
	 * The walk does not stop at a match: each node whose object equals object receives its own new
	 * child, and the search continues through all subtrees, including the new child.
	 */
	private void addChild(TreeNode<T> node, TreePath path, T object, T child)
	{
		if (node.object.equals(object))
		{
			TreeNode<T> childNode = new TreeNode<T>(child);
			node.addChild(childNode);
			// The parent is sorted before the index is read, so the event reports the child's
			// final position: visible children a and c plus a new b give index 1.
			sort(node, false);

			int index = getFilteredIndex(node, child);

			// A child hidden by the filter gets no insertion event, since views never counted it.
			if (index >= 0)
			{
				TreeModelEvent event = new TreeModelEvent(this, path, new int[]{index}, new Object[]{child});
				for (TreeModelListener listener:listeners)
					listener.treeNodesInserted(event);
			}
		}

		for (TreeNode<T> childNode:node.children)
		{
			TreePath newPath = path.pathByAddingChild(childNode.object);
			addChild(childNode, newPath, object, child);
		}
	}

	public void removeNode(T object)
	{
		if (root == null)
			return;

		removeNode(root, new TreePath(root.object), object, false);
	}
	
	public void removeSubTree(T rootObject)
	{
		if (root == null)
			return;

		removeNode(root, new TreePath(root.object), rootObject, true);
	}
	
	public void removeAll()
	{
		if (root == null)
			return;

		removeNode(root, new TreePath(root.object), root.object, true);
	}
	
	/**
	 * A matching node that has children is removed only when subtree is true; a removed node keeps
	 * its descendants attached, so they leave the tree together.
	 */
	private void removeNode(TreeNode<T> node, TreePath path, T object, boolean subtree)
	{
		if (node.object.equals(object) && (node.isLeaf() || subtree))
		{
			TreeNode<T> parentNode = node.getParent();
			// A node without a parent is the root, so the tree becomes empty and listeners get a
			// structure change instead of a removal.
			if (parentNode == null)
			{
				root = null;

				TreeModelEvent event = new TreeModelEvent(this, path);
				for (TreeModelListener listener:listeners)
					listener.treeStructureChanged(event);
			}
			else
			{
				// The visible index is read before removal because afterwards the node is no
				// longer among the parent's children.
				int index = getFilteredIndex(parentNode, node.object);
				parentNode.removeChild(node);

				if (index >= 0)
				{
					TreeModelEvent event = new TreeModelEvent(this, path.getParentPath(), new int[]{index}, new Object[]{node.object});
					for (TreeModelListener listener:listeners)
						listener.treeNodesRemoved(event);
				}
			}
		}

		// iterate over a copy, since a recursive call may remove a child from this node
		for (TreeNode<T> childNode : new Vector<TreeNode<T>>(node.children))
		{
			TreePath newPath = path.pathByAddingChild(childNode.object);
			removeNode(childNode, newPath, object, subtree);
		}
	}

	/**
	 * Gives the position of object among the children that pass the filter: children [x hidden, y,
	 * z] and object z give 1; returns -1 if the object is absent or hidden.
	 */
	private int getFilteredIndex(TreeNode<T> node, Object object)
	{
		for (int i=0;i<node.getNumberOfChildren(filter);i++)
			if (node.getChild(i, filter).object.equals(object))
				return i;

		return -1;
	}

	/**
	 * Tells views to reload everything below the root; with no root there is nothing to report.
	 */
	protected void notifyChangedListeners()
	{
		if (root == null)
			return;
		
		TreeModelEvent event = new TreeModelEvent(this, new TreePath(root.object));
		for (TreeModelListener listener:listeners)
			listener.treeStructureChanged(event);
	}
	
	public void refreshFilter()
	{
		notifyChangedListeners();
	}
	
	/**
	 * Does not notify listeners; refreshFilter makes views re-read counts and indexes.
	 */
	public void setFilter(Filter<T> filter)
	{
		this.filter = filter;
	}
	
	public Filter<T> getFilter()
	{
		return filter;
	}
	
	/**
	 * Without a comparator the children are ordered by TreeNode.compareTo, that is, by the natural
	 * order of the wrapped objects.
	 */
	protected void sort(TreeNode<T> root, boolean recursive)
	{
		if (!sorted)
			return;

		if (comparator == null)
			Collections.sort(root.children);
		else
			Collections.sort(root.children, treeComparator);
		
		if (recursive)
			for (TreeNode<T> node:root.children)
				sort(node, true);
	}

	/**
	 * Throws IllegalArgumentException if root is not in the tree; listeners are notified even when
	 * sorting is off and nothing moved.
	 */
	public void sort(T root, boolean recursive)
	{
		sort(getTreeNodeForObject(root, true), recursive);
		
		notifyChangedListeners();
	}

	public void sort()
	{
		sort(root, true);
		
		notifyChangedListeners();
	}
	
	@Override
	public T getRoot()
	{
		if (root == null)
			return null;

		return root.object;
	}

	/**
	 * index counts only visible children; an unknown parent object throws
	 * IllegalArgumentException.
	 */
	@Override
	public T getChild(Object object, int index)
	{
		TreeNode<T> treeNode = getTreeNodeForObject(object, true);

		return treeNode.getChild(index, filter).object;
	}

	@Override
	public int getChildCount(Object object)
	{
		TreeNode<T> treeNode = getTreeNodeForObject(object, true);

		return treeNode.getNumberOfChildren(filter);
	}

	/**
	 * A node whose children are all hidden by the filter is shown as a leaf.
	 */
	@Override
	public boolean isLeaf(Object object)
	{
		TreeNode<T> treeNode = getTreeNodeForObject(object, true);

		if (treeNode.getNumberOfChildren(filter) == 0)
			return true;
		else
			return false;
	}

	/**
	 * Follows the path from the root one component at a time, finding each by its filtered index
	 * among the current node's children; the object is replaced only when the new value is a
	 * different reference.
	 */
	@Override
	public void valueForPathChanged(TreePath path, Object newValue)
	{
		TreeNode<T> node = root;

		for (int i=1;i<path.getPathCount();i++)
		{
			int index = getFilteredIndex(node, path.getPathComponent(i));
			node = node.getChild(index, filter);
		}

		if (node.object != newValue)
		{
			node.object = (T) newValue;

			TreeModelEvent event = new TreeModelEvent(this, path);
			for (TreeModelListener listener:listeners)
				listener.treeNodesChanged(event);
		}
	}

	@Override
	public int getIndexOfChild(Object parent, Object child)
	{
		// Following the TreeModel contract, -1 stands for a missing parent, a missing child, or a
		// child not shown under that parent.
		if (parent == null || child == null)
			return -1;
		
		TreeNode<T> treeNode = getTreeNodeForObject(parent, false);

		if (treeNode == null)
			return -1;
		else
			return getFilteredIndex(treeNode, child);
	}

	@Override
	public void addTreeModelListener(TreeModelListener listener)
	{
		if (!listeners.contains(listener))
			listeners.addElement(listener);
	}

	@Override
	public void removeTreeModelListener(TreeModelListener listener)
	{
		listeners.remove(listener);
	}
}
