/*
 * Search-tree node with a color flag for red-black balancing, black by default. The left, right
 * and parent accessors cast the inherited links to this type, so the tree's repair code can read
 * and set neighbours' colors directly.
 */
package bt.datastruct.redblacktree;

import bt.datastruct.binarysearchtree.TreeElement;
import bt.datastruct.linkedlist.Element;

public class RBTreeElement <T extends Element<K>, K extends Comparable<K>> extends TreeElement<T, K> {

	private boolean black = true;

	public RBTreeElement(T elem, TreeElement<T, K> nil) {
		super(elem, nil);
	}
	
	public boolean isBlack() {
		return black;
	}
	
	public boolean isRed() {
		return !black;
	}
	
	public void setColor(boolean black) {
		this.black = black;
	}
	
	public void setBlack() {
		black = true;
	}
	
	public void setRed() {
		black = false;
	}
	
	@Override
	public RBTreeElement<T, K> left() {
		return castRB(this.left);
	}
	
	@Override
	public RBTreeElement<T, K> right() {
		return castRB(this.right); 
	} 
	
	@Override
	public RBTreeElement<T, K> parent() {
		return castRB(this.parent);
	}
	
	/**
	 * The cast works only if every node reached, including the shared nil, was created as an
	 * RBTreeElement; otherwise it throws ClassCastException.
	 */
	public static <T extends Element<K>, K extends Comparable<K>> RBTreeElement<T, K> castRB(TreeElement<T, K> fa) {
		return (RBTreeElement<T,K>)fa;
	}
	
}
