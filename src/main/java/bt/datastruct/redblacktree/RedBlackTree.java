/*
 * Red-black tree built on BinarySearchTree. The base class does the plain search-tree linking, and
 * this class then recolors and rotates nodes so the red-black rules hold again. Nodes are created
 * as RBTreeElement through createTreeElement. The constructor colors the shared nil sentinel
 * black, so the repair loops can read its color like any leaf. rotateLeft and rotateRight keep
 * in-order order and are called from both repair loops. The overrides at the end only narrow
 * return types by casting.
 */
package bt.datastruct.redblacktree;

import bt.datastruct.binarysearchtree.BinarySearchTree;
import bt.datastruct.binarysearchtree.TreeElement;
import bt.datastruct.linkedlist.Element;

public class RedBlackTree <T extends Element<K>, K extends Comparable<K>> extends BinarySearchTree<T, K> {
	
	public RedBlackTree() {
		nil().setBlack();
	}
	
	/**
	 * Moves x's right child y into x's place and requires y not to be nil. y's old left subtree
	 * holds keys between x and y, so it becomes x's right subtree.
	 */
	protected void rotateLeft(RBTreeElement<T, K> x) {
		RBTreeElement<T, K> y = x.right();
		x.right(y.left());
		if (y.left() != nil) {
			y.left().parent(x);
		}
		y.parent(x.parent());
		// A nil parent means x was the root, so the root field must point to y.
		if (x.parent() == nil) {
			root = y;
		} else {
			if (x == x.parent().left()) {
				x.parent().left(y);
			} else {
				x.parent().right(y);
			}
		}
		y.left(x);
		x.parent(y);
	}

	protected void rotateRight(RBTreeElement<T, K> y) {
		RBTreeElement<T, K> x = y.left();
		y.left(x.right());
		if (x.right() != nil) {
			x.right().parent(y);
		}
		x.parent(y.parent());
		if (y.parent() == nil) {
			root = x;
		} else {
			if (y == y.parent().left()) {
				y.parent().left(x);
			} else {
				y.parent().right(x);
			}
		}
		x.right(y);
		y.parent(x);
	}
	
	@Override
	protected void insert(TreeElement<T, K> xp) {
		super.insert(xp);
		RBTreeElement<T, K> x = RBTreeElement.castRB(xp);
		// The new node is red so black heights stay equal; the only rule it can break is a red
		// node with a red parent.
		x.setRed(); 
		
		// A red parent is never the root, because the root is kept black, so the grandparent used
		// below always exists.
		while (root != x && x.parent().isRed()) {
			if (x.parent() == x.parent().parent().left()) {
				RBTreeElement<T, K> y = x.parent().parent().right();
				// Red uncle: recolor parent, uncle and grandparent, then repeat the check two
				// levels up.
				if (y != nil && y.isRed()) {
					x.parent().setBlack(); 
					y.setBlack(); 
					x.parent().parent().setRed(); 
					x = x.parent().parent(); 
				} else {
					// Inner child: one rotation moves it to the outer position, so the single
					// rotation at the grandparent then ends the loop.
					if (x == x.parent().right()) {
						x = x.parent();
						rotateLeft(x);
					}
					x.parent().setBlack();
					x.parent().parent().setRed();
					rotateRight(x.parent().parent());
				}
			} else {
				RBTreeElement<T, K> y = x.parent().parent().left(); 
				if (y != nil && y.isRed()) {
					x.parent().setBlack();
					y.setBlack();
					x.parent().parent().setRed();
					x = x.parent().parent(); 
				} else {
					if (x == x.parent().left()) {
						x = x.parent(); 
						rotateRight(x);
					}
					x.parent().setBlack(); 
					x.parent().parent().setRed(); 
					rotateLeft(x.parent().parent());
				}

			}
		}
		// The recoloring case can leave the root red; blackening it adds one to the black height
		// of every path equally.
		root().setBlack();
	}
	

	
	@Override
	protected void remove(TreeElement<T, K> zp) {
		removeRB(RBTreeElement.castRB(zp));
	}

	/**
	 * Returns y, the node actually unlinked, which differs from z when z had two children.
	 */
	public RBTreeElement<T, K> removeRB(RBTreeElement<T, K> z) {
		
		RBTreeElement<T, K> y;

		// A node with at most one child is unlinked directly. Otherwise its in-order successor,
		// which has no left child, is spliced out and its element is copied into z.
		if (z.left() == nil || z.right() == nil) {
			y = z;	
		} else {
			y = next(z);	
		}
		
		RBTreeElement<T, K> x; 
		if (y.left() != nil) {
			x = y.left(); 
		} else {
			x = y.right(); 
		}
		
		// x may be nil; its parent is still set so removeAndCorrect can walk up from it.
		x.parent(y.parent());
		if (y.parent() == nil) {
			root = x;
		} else {
			if (y.parent().left() == y) {
				y.parent().left(x); 
			} else {
				y.parent().right(x); 
			}
		}
		if (y != z) {
			z.element(y.element());
		}

		// Unlinking a black node shortens the black height of paths through x, so x is treated as
		// carrying an extra black.
		if (y.isBlack()) {
			removeAndCorrect(x); 
		}
		return y;
	}

	protected void removeAndCorrect(RBTreeElement<T, K> x) {
		
		RBTreeElement<T, K> w;

		// w is x's sibling. A red sibling is first made black by a rotation. If both of w's
		// children are black, the extra black moves up. Otherwise a rotation at the parent absorbs
		// it, and x = root() ends the loop.
		while (x != root && x.isBlack()) {
			if (x == x.parent().left()) {
				w = x.parent().right();
				if (w.isRed()) {
					w.setBlack();
					x.parent().setRed();
					rotateLeft(x.parent());
					w = x.parent().right();
				}
				if (w.left().isBlack() && w.right().isBlack()) {
					w.setRed();
					x = x.parent();
				} else {
					if (w.right().isBlack()) {
						w.left().setBlack();
						w.setRed();
						rotateRight(w);
						w = x.parent().right();
					}
					w.setColor(x.parent().isBlack());
					x.parent().setBlack();
					w.right().setBlack();
					rotateLeft(x.parent());
					x = root();
				}
			} else {
				w = x.parent().left();
				if (w.isRed()) {
					w.setBlack();
					x.parent().setRed();
					rotateRight(x.parent());
					w = x.parent().left();
				}
				if (w.right().isBlack() && w.left().isBlack()) {
					w.setRed();
					x = x.parent();
				} else {
					if (w.left().isBlack()) {
						w.right().setBlack();
						w.setRed();
						rotateLeft(w);
						w = x.parent().left();
					}
					w.setColor(x.parent().isBlack());
					x.parent().setBlack();
					w.left().setBlack();
					rotateRight(x.parent());
					x = root();
				}
			}
		}
		// A red x, or the root, absorbs the extra black by being colored black.
		x.setBlack();
	}
	
	@Override
	protected RBTreeElement<T, K> createTreeElement(T elem, TreeElement<T, K> nil) {
		return new RBTreeElement<T, K>(elem, nil);
	}

	@Override
	public RBTreeElement<T, K> nil() {
		return RBTreeElement.castRB(super.nil());
	}
	
	@Override
	protected RBTreeElement<T, K> root() {
		return RBTreeElement.castRB(super.root());
	}
	
	@Override
	public RBTreeElement<T, K> next(TreeElement<T, K> x) {
		return RBTreeElement.castRB(super.next(x));
	}
	
	@Override
	public RBTreeElement<T, K> prev(TreeElement<T, K> x) {
		return RBTreeElement.castRB(super.prev(x));
	}
	
	@Override
	public RBTreeElement<T, K> insert(T v) {
		return RBTreeElement.castRB(super.insert(v));
	}
}
