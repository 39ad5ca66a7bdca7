/*
 * Wraps one tree object together with its ordered children and a link to its parent. Child access
 * takes an optional filter, under which a child counts only if it or a descendant passes, so
 * indexes skip hidden subtrees.
 */
package bt.gui.comp.model;

import java.util.Vector;

public class TreeNode<T> implements Comparable<TreeNode<T>>
{
	protected T object;
	protected Vector<TreeNode<T>> children;
	protected TreeNode<T> parent;

	public TreeNode(T object)
	{
		children = new Vector<TreeNode<T>>();

		this.object = object;
		parent = null;
	}

	/**
	 * Recursive: an object that fails the filter stays visible when any descendant passes, so the
	 * path down to a match is kept.
	 */
	protected boolean isVisible(Filter<T> filter)
	{
		if (filter == null)
			return true;
		
		if (filter.isVisible(object))
			return true;
		else
			for (TreeNode<T> child:children)
				if (child.isVisible(filter))
					return true;
			
		return false;
	}
	
	public T getObject()
	{
		return object;
	}

	public boolean isRoot()
	{
		if (parent == null)
			return true;
		else
			return false;
	}

	public TreeNode<T> getParent()
	{
		return parent;
	}

	private void setParent(TreeNode<T> node)
	{
		parent = node;
	}

	/**
	 * Vector.contains uses equals, which TreeNode does not override, so only the same node
	 * instance is refused.
	 */
	public void addChild(TreeNode<T> childNode)
	{
		if (children.contains(childNode))
			return;
		
		children.addElement(childNode);
		childNode.setParent(this);
	}

	public int getNumberOfChildren(Filter<T> filter)
	{
		if (filter == null)
			return children.size();
		else
		{
			int count = 0;
			for (TreeNode<T> child:children)
				if (child.isVisible(filter))
					count++;
			return count;
		}
	}
	
	/**
	 * Counts visible children only: children [a hidden, b, c] and index 1 give c; an index past
	 * the visible children throws IllegalArgumentException.
	 */
	public TreeNode<T> getChild(int index, Filter<T> filter)
	{
		if (filter == null)
			return children.elementAt(index);
		else
		{
			int count = 0;
			for (TreeNode<T> child:children)
				if (child.isVisible(filter))
					if (count == index)
						return child;
					else
						count ++;
		}

		throw new IllegalArgumentException("Illegal index: "+ index);
	}

	public boolean hasChild(TreeNode<T> node)
	{
		if (children.indexOf(node) != -1)
			return true;

		return false;
	}

	public boolean hasChild(T object)
	{
		for (TreeNode<T> child:children)
			if (child.object.equals(object))
				return true;

		return false;
	}

	/**
	 * Returns the index among all children, ignoring any filter.
	 */
	public int getChildIndex(T object)
	{
		int size = children.size();
		for (int i=0;i<size;i++)
			if (children.elementAt(i).object.equals(object))
				return i;

		return -1;
	}

	/**
	 * The removed node keeps its parent link.
	 */
	public void removeChild(TreeNode<T> node)
	{
		children.remove(node);
	}

	public void removeChild(Object object)
	{
		for (TreeNode<T> child:children)
			if (child.object.equals(object))
			{
				children.removeElement(child);
				// Stopping after the first match removes only one child and leaves the loop before
				// the vector changes under it.
				break;
			}
	}

	public boolean isLeaf()
	{
		if (children.size() == 0)
			return true;
		else
			return false;
	}
	
	@Override
	public int compareTo(TreeNode<T> node)
	{
		// the wrapped objects are expected to be Comparable
		return ((Comparable) object).compareTo(node.object);
	}
}
