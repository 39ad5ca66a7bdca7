package bt.datastruct.binarysearchtree;

import bt.datastruct.linkedlist.Element;

import java.util.Iterator;

/**
 * Unbalanced binary search tree keyed by each element's key(). Empty links and the root's parent
 * point to the shared nil sentinel rather than to null.
 */
public class BinarySearchTree<T extends Element<K>, K extends Comparable<K>>
{
	protected TreeElement<T, K> nil;
	protected TreeElement<T, K> root;

	public BinarySearchTree()
	{
		// The sentinel is built with a null link argument, so its own links and element are null.
		this.nil = createTreeElement(null, null);
		this.root = nil;
	}

	/**
	 * Inserts the new element into the tree.
	 *
	 * @param v The new element.
	 * @return The new tree-element that contains the element to be inserted.
	 */
	public TreeElement<T, K> insert(final T v)
	{
		final TreeElement<T, K> treeElement = createTreeElement(v, nil);
		insert(treeElement);

		return treeElement;
	}

	/**
	 * Inserts the tree-element into the tree.
	 *
	 * @param z The tree-element to be inserted.
	 */
	protected void insert(final TreeElement<T, K> z)
	{
		insert_inner(z);
	}

	protected void insert_inner(final TreeElement<T, K> z)
	{
		TreeElement<T, K> y = nil;
		TreeElement<T, K> x = root;

		while (x != nil)
		{
			y = x;
			// Equal keys go right, so duplicates are kept, and a search finds the one nearest the
			// root.
			if (z.element().key().compareTo(x.element().key()) < 0) x = x.left();
			else x = x.right();
		}

		z.parent(y);
		if (y == nil)
		{
			root = z;
		} else if (z.element().key().compareTo(y.element().key()) < 0)
		{
			y.left(z);
		} else
		{
			y.right(z);
		}
	}

	/**
	 * Removes an element from the tree.
	 *
	 * @param key The key of the element to be removed.
	 */
	public void remove(final K key)
	{
		final TreeElement<T, K> z = search(root, key);
		if (z != nil)
		{
			remove(z);
		}
	}

	/**
	 * Removes an element from the tree.
	 *
	 * @param z The tree-element to be removed.
	 */
	protected void remove(final TreeElement<T, K> z)
	{
		// A node with two children is not unlinked itself. Its successor, which has no left child,
		// is spliced out instead.
		TreeElement<T, K> y;
		if (z.left() == nil || z.right() == nil)
		{
			y = z;
		} else
		{
			y = next(z);
		}

		TreeElement<T, K> x;
		if (y.left() != nil)
		{
			x = y.left();
		} else
		{
			x = y.right();
		}

		// This check keeps the sentinel's parent link from ever being written.
		if (x != nil)
		{
			x.parent(y.parent());
		}

		if (y.parent() == nil)
		{
			root = x;
		} else if (y == y.parent().left())
		{
			y.parent().left(x);
		} else
		{
			y.parent().right(x);
		}

		if (y != z)
		{
			// Moves the successor's element into z. After a removal, handles returned by insert
			// can be detached or hold another element.
			z.element(y.element());
		}
	}

	/**
	 * Finds the element with the given key in the tree.
	 *
	 * @param key The key of the element to be found.
	 * @return The element that was found (or null if not found).
	 */
	public T search(final K key)
	{
		final TreeElement<T, K> fe = search(root, key);
		if (fe == nil) return null;
		return fe.element();
	}

	/**
	 * Finds the element with the given key under the provided root-element.
	 *
	 * @param fe The element from which to start the search.
	 * @param key The key of the element to be found.
	 * @return The tree-element that was found (or nil if not found).
	 */
	protected TreeElement<T, K> search(final TreeElement<T, K> fe, final K key)
	{
		return iterativeSearch(fe, key);
	}

	private TreeElement<T, K> recursiveSearch(TreeElement<T, K> fe, final K key)
	{
		int comp = 0;
		while (fe != nil && (comp = key.compareTo(fe.element().key())) != 0)
		{
			if (comp < 0) return recursiveSearch(fe.left(), key);
			else return recursiveSearch(fe.right(), key);
		}

		return fe;
	}

	/**
	 * Returns nil, not null, when the key is absent.
	 */
	private TreeElement<T, K> iterativeSearch(TreeElement<T, K> fe, final K key)
	{
		int comp = 0;
		while (fe != nil && (comp = key.compareTo(fe.element().key())) != 0)
		{
			if (comp < 0) fe = fe.left();
			else fe = fe.right();
		}

		return fe;
	}

	/**
	 * Returns an iterator with an in-order traversal of the tree, starting at the minimum element.
	 *
	 * @return iterator.
	 */
	public Iterator<T> inorderIterator()
	{
		return new InorderIterator<T, K>(this);
	}

	/**
	 * Returns the element with the smallest key in the tree.
	 *
	 * @return The element with the smallest key.
	 */
	public T minimum()
	{
		if (root == nil) return null;
		return minimum(root).element();
	}

	/**
	 * Returns the tree-element with the smallest key under the provided root-element.
	 *
	 * @param fe The element from which to start the search for the minimum.
	 * @return The tree-element with the smallest key.
	 */
	TreeElement<T, K> minimum(TreeElement<T, K> fe)
	{
		// fe must not be nil: the sentinel's left link is null, so the loop would step onto null.
		while (fe.left() != nil)
		{
			fe = fe.left();
		}
		return fe;
	}

	/**
	 * Returns the element with the biggest key in the tree.
	 *
	 * @return The element with the biggest key.
	 */
	public T maximum()
	{
		if (root == nil) return null;
		return maximum(root).element();
	}

	/**
	 * Returns the tree-element with the biggest key under the provided root-element.
	 *
	 * @param fe The element from which to start the search for the maximum.
	 * @return The tree-element with the biggest key.
	 */
	TreeElement<T, K> maximum(TreeElement<T, K> fe)
	{
		while (fe.right() != nil)
		{
			fe = fe.right();
		}
		return fe;
	}

	/**
	 * Returns the tree-element with the next bigger key in the tree.
	 *
	 * @param x The tree-element.
	 * @return The successor of x.
	 */
	public TreeElement<T, K> next(TreeElement<T, K> x)
	{
		if (x == nil) return nil;

		if (x.right() != nil) return minimum(x.right());
		else
		{
			TreeElement<T, K> y = x.parent();

			// Climbs while x is a right child. Reaching nil means x held the largest key, and nil
			// is returned.
			while (y != nil && x == y.right())
			{
				x = y;
				y = y.parent();
			}

			return y;
		}
	}

	/**
	 * Returns the tree-element with the next smaller key in the tree.
	 *
	 * @param x The tree-element.
	 * @return The predecessor of x.
	 */
	public TreeElement<T, K> prev(TreeElement<T, K> x)
	{
		if (x == nil) return nil;

		if (x.left() != nil) return maximum(x.left());
		else
		{
			TreeElement<T, K> y = x.parent();
			while (y != nil && x == y.left())
			{
				x = y;
				y = y.parent();
			}
			return y;
		}
	}

	/**
	 * Called from the constructor to build the sentinel, so an override runs before subclass
	 * fields are initialized.
	 */
	protected TreeElement<T, K> createTreeElement(T elem, TreeElement<T, K> nil)
	{
		return new TreeElement<T, K>(elem, nil);
	}

	public TreeElement<T, K> nil()
	{
		return this.nil;
	}

	protected TreeElement<T, K> root()
	{
		return this.root;
	}
}
