/*
 * Heap node kept in a circular doubly linked sibling ring, with a parent pointer, a pointer to one
 * child, a degree and a mark flag. A sentinel passed to the constructor stands in for "none" in
 * child and parent, and FibonacciHeap compares against it by identity. newChild and removeChild
 * keep degree equal to the number of children in the child ring.
 */
package bt.datastruct.fibonacciheap;

import bt.datastruct.binomialheap.Element;

/**
 * A Fibonacci-kupac egy csúcsa.
 */
public class TreeElement<T extends Element<K>, K extends Comparable<K>> {
	/*
	 * Az egyik gyerek.
	 */
	protected TreeElement<T, K> child;
	/*
	 * Bal oldali testvér.
	 */
	protected TreeElement<T, K> leftSibling;
	/*
	 * Jobb oldali testvér.
	 */
	protected TreeElement<T, K> rightSibling;
	/*
	 * Szülő.
	 */
	protected TreeElement<T, K> parent;
	/*
	 * A gyerekek száma.
	 */
	protected int degree;
	
	/*
	 * Megjelölt-e.
	 */
	protected boolean megjelol = false;
	
	/*
	 * A tárolt elem.
	 */
	protected T element;
	
	/*
	 * Az őrszem elem.
	 */
	private TreeElement<T, K> nil;
	
	public TreeElement(T element, TreeElement<T, K> nil) {
		this.element = element;
		this.nil = nil;
		child = nil;
		// A fresh node is a one-element ring, which append and delete rely on.
		rightSibling = this;
		leftSibling = this;
		parent = nil;
		degree = 0;
	}
	
	public TreeElement<T, K> child() {
		return child;
	}
	
	public void newChild(TreeElement<T, K> child) {
		child.parent = this;
		if (this.child == nil) {
			this.child = child;
			// egyelemu korlista
			child.leftSibling(child); child.rightSibling(child);
		} else {
			// befuzzuk a gyerekek listajaba
			FibonacciHeap.append(this.child, child, false);
		}
		degree++;
	}
	
	public void removeChild(TreeElement<T, K> child) {
		// If the child pointer refers to the node being removed, it moves to the right sibling, or
		// to nil when that node was the only child.
		if (this.child == child) {
			if (child.rightSibling() == child) {
				this.child = nil;
			} else {
				this.child = child.rightSibling();
			}
		}
		FibonacciHeap.delete(child);
		degree--;
		// Clearing parent and mark makes the removed node ready to become an unmarked root, as cut
		// expects; its own sibling links still point into the old ring until append overwrites
		// them.
		child.parent(nil);
		child.megjelolt(false);
	}
	
	
	public TreeElement<T, K> leftSibling() {
		return leftSibling;
	}

	public void leftSibling(TreeElement<T, K> leftSibling) {
		this.leftSibling = leftSibling;
	}

	public TreeElement<T, K> rightSibling() {
		return rightSibling;
	}

	public void rightSibling(TreeElement<T, K> rightSibling) {
		this.rightSibling = rightSibling;
	}

	public TreeElement<T, K> parent() {
		return parent;
	}

	public void parent(TreeElement<T, K> parent) {
		this.parent = parent;
	}

	public int degree() {
		return degree;
	}

	public void degree(int degree) {
		this.degree = degree;
	}

	public boolean megjelolt() {
		return megjelol;
	}

	public void megjelolt(boolean megjelol) {
		this.megjelol = megjelol;
	}

	public T element() {
		return element;
	}

	public void element(T element) {
		this.element = element;
	}
	
	@Override
	public String toString() {
		// The sentinel holds no element, so it prints as "null".
		if (this.element != null) return this.element.toString();
		return "null";
	}
}
