/*
 * Red-black tree node holding an Interval plus max, the largest upper bound in its subtree, which
 * IntervalTree keeps current; its link accessors narrow the inherited nodes to this type.
 */
package bt.datastruct.intervaltree;

import bt.datastruct.binarysearchtree.TreeElement;
import bt.datastruct.redblacktree.RBTreeElement;

public class ITreeElement<K extends Comparable<K>> extends RBTreeElement<Interval<K>, K> {

	
	protected K max;
	
	public ITreeElement(Interval<K> element, TreeElement<Interval<K>,K> nil) {
		super(element, nil);
		// A null element, as for a sentinel, gets a null max.
		if (element==null) max=null;
		else max=element.upperBound;
	}
	
	
	public K max() {
		return max;
	}
	
	public void max(K max) {
		this.max = max;
	}
	
	@Override
	public Interval<K> element() {
		return (Interval<K>)element;
	}
	
	@Override
	public ITreeElement<K> left() {
		return cast(super.left());
	}
	
	@Override
	public ITreeElement<K> right() {
		return cast(super.right());
	}
	
	@Override
	public ITreeElement<K> parent() {
		return cast(super.parent());
	}
	
	
	
	/**
	 * Unchecked downcast that fails with ClassCastException if the node is not an ITreeElement.
	 */
	public static <K extends Comparable<K>> ITreeElement<K> cast(RBTreeElement<Interval<K>, K> element) {
		return (ITreeElement<K>)element;
	}

}
