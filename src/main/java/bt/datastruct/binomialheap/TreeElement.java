/*
 * Node of a binomial tree in left-child, right-sister form. leftchild points to the highest-degree
 * child, rightsister links siblings (or, for a root, the next root), and degree counts children.
 * The heap passes its sentinel to the constructor, so every link starts there instead of at null.
 */
package bt.datastruct.binomialheap;

public class TreeElement<T extends Element<K>, K extends Comparable<K>> {
    protected TreeElement<T, K> leftchild;
    protected TreeElement<T, K> rightsister;
    protected TreeElement<T, K> parent;
    protected int degree;
    protected T element;
    
    public TreeElement(T element, TreeElement<T, K> nil) {
    	this.element = element;
    	leftchild = nil;
    	rightsister = nil;
    	parent = nil;
    	degree = 0;
    }
    
    public TreeElement<T, K> getChild() {
        return leftchild;
    }
    public void setChild(TreeElement<T, K> child) {
        this.leftchild = child;
    }
    
	public TreeElement<T, K> getSister() {
		return rightsister;
	}
	public void setSister(TreeElement<T, K> sister) {
		this.rightsister = sister;
	}
	
	public TreeElement<T, K> getParent() {
		return parent;
	}
	public void setParent(TreeElement<T, K> parent) {
		this.parent = parent;
	}
	
	public int getDegree() {
		return degree;
	}
	public void setDegree(int degree) {
		this.degree = degree;
	}
	
	public T getElement() {
		return element;
	}
	public void setElement(T element) {
		this.element = element;
	}

	/**
	 * Prints the text null for the sentinel, whose element is null.
	 */
	public String toString() {
		if (element != null) {
			return element.toString();
		} else {
			return "null";
		}
	}
}
