/*
 * Walks a BinarySearchTree in ascending key order: it starts at the minimum tree-element and steps
 * with the tree's successor lookup until it reaches the nil sentinel. Removal is not supported.
 */
package bt.datastruct.binarysearchtree;

import bt.datastruct.linkedlist.Element;

import java.util.Iterator;

public class InorderIterator<T extends Element<K>, K extends Comparable<K>> implements Iterator<T>
{
	protected BinarySearchTree<T, K> tree;
	protected TreeElement<T, K> current;

	InorderIterator(BinarySearchTree<T, K> tree)
	{
		this.tree = tree;
		if (tree.root == tree.nil) current = tree.nil;
		else current = tree.minimum(tree.root);

	}

	public boolean hasNext()
	{
		if (current != tree.nil) return true;
		else return false;
	}

	/**
	 * Past the end, current is nil, so this returns nil's null element instead of throwing.
	 */
	public T next()
	{
		T t = current.element;
		current = tree.next(current);
		return t;
	}

	public void remove()
	{
		throw new UnsupportedOperationException();
	}

}
