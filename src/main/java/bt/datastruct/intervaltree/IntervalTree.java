/*
 * Interval tree on a red-black tree in which each node's max must equal the largest upper bound in
 * its subtree. Rotations recompute max for the two nodes they move. Inserts and removals recompute
 * it from the affected parent up to the root. findInterval uses max to pick one branch per level.
 */
package bt.datastruct.intervaltree;

import bt.datastruct.binarysearchtree.TreeElement;
import bt.datastruct.redblacktree.RBTreeElement;
import bt.datastruct.redblacktree.RedBlackTree;

public class IntervalTree<K extends Comparable<K>> extends RedBlackTree<Interval<K>, K> {

	
	public IntervalTree() {
		super();
		// nil gets a null max; every child max read below is guarded by a check against nil, so
		// that null is never compared.
		nil().max(null);
	}
	
	
	public Interval<K> findInterval(Interval<K> i) {
		ITreeElement<K> x=root();
		// Goes left only if the left subtree reaches i's lower bound; otherwise no interval there
		// can overlap i, so the right side is tried. The loop stops at the first overlap or at nil
		// when none is found.
		while (x!=nil() && !x.element().overlap(i))
			if (x.left()!=nil && x.left().max.compareTo(i.lowerBound)>=0)
				x=x.left();
			else x=x.right();
		
		return x.element();
	}
	
	
	private void actualizeToRoot(ITreeElement<K> fe) {
		while (fe!=nil) {
			actualize(fe);
			fe = fe.parent();
		}
	}
	
	// a részfa maximális felső határának frissítése
	private void actualize(ITreeElement<K> fe) {
		if (fe==nil) return;
		K max = fe.element().upperBound;
		if (fe.left()!=nil() && fe.left().max().compareTo(max)>0)
			max = fe.left().max();
		if (fe.right()!=nil() && fe.right().max().compareTo(max)>0)
			max = fe.right().max();
		fe.max(max);
	}
	

	@Override
	protected void rotateLeft(RBTreeElement<Interval<K>, K> xp) {
		ITreeElement<K> x = ITreeElement.cast(xp);
		ITreeElement<K> y=x.right();
		super.rotateLeft(x);
		// After the rotation y sits above x and both subtrees changed, so both max values are
		// recomputed.
		actualize(y);
		actualize(x);
	}

	
	@Override
	protected void rotateRight(RBTreeElement<Interval<K>, K> yp) {
		ITreeElement<K> y = ITreeElement.cast(yp);
		ITreeElement<K> x=y.left();
		super.rotateRight(y);
		actualize(y);
		actualize(x);
	}


	@Override
	protected void insert_inner(TreeElement<Interval<K>, K> z) {
		super.insert_inner(z);
		// Recomputation starts at the parent, because the new node's own max was already set to
		// its upper bound in the constructor.
		ITreeElement<K> y = ITreeElement.cast(RBTreeElement.castRB(z));
		y=y.parent();
		actualizeToRoot(y);
	}

	
	@Override
	public ITreeElement<K> removeRB(RBTreeElement<Interval<K>, K> z) {
		// Recomputes max upward from the parent of the node returned by the base removal, and
		// returns that parent.
		ITreeElement<K> y = ITreeElement.cast(super.removeRB(z).parent());
		actualizeToRoot(y);
		return y;
	}

	
	@Override
	protected ITreeElement<K> createTreeElement(Interval<K> elem, TreeElement<Interval<K>, K> nil2) {
		return new ITreeElement<K>(elem, nil2);
	}


	@Override
	public ITreeElement<K> nil() {
		return ITreeElement.cast(super.nil());
	}
	
	@Override
	protected ITreeElement<K> root() {
		return ITreeElement.cast(super.root());
	}
	

}
