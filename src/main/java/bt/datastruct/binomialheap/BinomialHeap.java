/*
 * Keeps elements in a binomial heap: a root list of min-ordered trees linked by sister pointers in
 * rising degree, with one shared sentinel marking every missing link. insert and cutMinimum each
 * build a second heap (a single node, or the removed root's reversed children) and pass both heaps
 * to composeHeaps. composeHeaps merges the root lists by degree and links roots of equal degree,
 * and setHeap then adopts the resulting list. decreaseKey moves elements upward by swapping them
 * between nodes, and remove combines it with cutMinimum.
 */
package bt.datastruct.binomialheap;

public class BinomialHeap<T extends Element<K>, K extends Comparable<K>> {
	/**
	 * Sentinel shared by all heaps; ends of lists and absent parents or children are detected by
	 * identity against this object, not by null.
	 */
	private static TreeElement nil = new TreeElement<>(null, null);
	protected TreeElement<T, K> headElement;
	
	public BinomialHeap() {
		headElement = nil();
	}
	
	public T minimum() {
		TreeElement<T, K> min = minimum2();
		if (min == nil()) {
			return null;
		}
		return min.getElement();
	}
	
	/**
	 * Linear scan of the root list that returns the root with the smallest key, or the sentinel
	 * when the heap is empty. Because the comparison is strict, the earlier root wins a tie; for
	 * roots keyed 12, 7, 15 it returns the node holding 7.
	 */
	protected TreeElement<T, K> minimum2() {
		TreeElement<T, K> x = getHeadElement();
		TreeElement<T, K> y = nil();
		T min = null;
		
		while (x != nil()) {
			if (min == null || x.getElement().key().compareTo(min.key()) < 0) {
				min = x.getElement();
				y = x;
			}
			x = x.getSister();
		}
		return y;
	}
	
	/**
	 * Unlinks the minimum root, then reverses its child list, which is stored highest degree
	 * first, so it becomes an ascending-degree root list. Each child's parent is cleared on the
	 * way, and the list is merged back into this heap. Returns null when the heap is empty.
	 */
	public T cutMinimum() {
		TreeElement<T, K> min = minimum2();
		if (min == nil()) {
			return null;
		}
		
		TreeElement<T, K> prev = nil();
		TreeElement<T, K> act = headElement;
		
		while (act != min) {
			prev = act;
			act = act.getSister();
		}
		// prev is still the sentinel when the minimum is the first root, so the head pointer
		// itself must move.
		if (prev == nil()) {
			headElement = min.getSister();
		} else {
			prev.setSister(min.getSister());
		}
		
		BinomialHeap<T, K> newheap = new BinomialHeap<T, K>();
		
		prev = nil();
		act = min.getChild();
		TreeElement<T, K> next;
		while (act != nil()) {
			next = act.getSister();
			act.setSister(prev);
			act.setParent(nil());
			prev = act;
			act = next;
		}
		// After the reversal, prev is the last child visited, which is the lowest-degree child and
		// therefore the new list's head.
		newheap.headElement = prev;
		newheap = composeHeaps(this, newheap);
		setHeap(newheap);
		
		return min.getElement();
	}
	
	/**
	 * Inserting merges in a one-node heap of degree 0, so each insert costs one composeHeaps pass.
	 */
	public void insert(T element) {
		BinomialHeap<T, K> newheap = new BinomialHeap<T, K>();
		TreeElement<T, K> x = new TreeElement<T, K>(element, nil());
		newheap.headElement = x;
		newheap = composeHeaps(this, newheap);
		setHeap(newheap);
	}
	
	private void setHeap(BinomialHeap<T, K> heap) {
		headElement = heap.headElement;
	}
	
	/**
	 * Makes yroot the leftmost child of zroot; both roots have equal degree and zroot gains one
	 * degree. yroot's sister link is overwritten, so callers unlink it from the root list first.
	 */
	protected static <T extends Element<K>, K extends Comparable<K>> void osszekapcsolas(TreeElement<T, K> yroot, TreeElement<T, K> zroot) {
		yroot.setParent(zroot);
		yroot.setSister(zroot.getChild());
		zroot.setChild(yroot);
		zroot.setDegree(zroot.degree + 1);
	}
	
	/**
	 * Merges two root lists into one list of non-decreasing degree, reusing the nodes and
	 * rewriting sister links; on equal degrees the node from h1 goes first. act stays null until
	 * the first node is placed, and that node becomes the head. Afterwards both input heaps' heads
	 * point into the merged list.
	 */
	protected static <T extends Element<K>, K extends Comparable<K>> TreeElement<T, K> kupacokatOsszefesul(BinomialHeap<T, K> h1, BinomialHeap<T, K> h2) {
		TreeElement<T, K> act1 = h1.getHeadElement();
		TreeElement<T, K> act2 = h2.getHeadElement();
		TreeElement<T, K> headelement = nil;
		TreeElement<T, K> act = null;
		while (act1 != nil || act2 != nil) {
			if (act1 != nil && act2 != nil) {
				if (act1.degree <= act2.degree) {
					if (act == null) {
						act = act1;
						headelement = act1;
					} else {
						act.setSister(act1);
						act = act1;
					}
					act1 = act1.getSister();
				} else {
					if (act == null) {
						act = act2;
						headelement = act2;
					} else {
						act.setSister(act2);
						act = act2;
					}
					act2 = act2.getSister();
				}
			} else
			if (act1 != nil) {
				if (act == null) {
					act = act1;
					headelement = act1;
				} else {
					act.setSister(act1);
					act = act1;
				}
				act1 = act1.getSister();
			} else
			if (act2 != nil) {
				if (act == null) {
					act = act2;
					headelement = act2;
				} else {
					act.setSister(act2);
					act = act2;
				}
				act2 = act2.getSister();
			}
		}
		
		return headelement;
	}
	
	/**
	 * Walks the merged list with x and xnext. It steps forward when the degrees differ or when
	 * three roots in a row share a degree, which leaves the last two to be linked. Otherwise it
	 * links the two equal roots, keeping the smaller key on top. Example: root degrees 0, 0, 1
	 * first become 1, 1, then a single root of degree 2.
	 */
	public static <T extends Element<K>, K extends Comparable<K>> BinomialHeap<T, K> composeHeaps(BinomialHeap<T, K> h1, BinomialHeap<T, K> h2) {
		BinomialHeap<T, K> h = new BinomialHeap<T, K>();
		h.headElement = kupacokatOsszefesul(h1, h2);
		
		if (h.getHeadElement() == nil) {
			return h;
		}
		TreeElement<T, K> xprev = nil;
		TreeElement<T, K> x = h.getHeadElement();
		TreeElement<T, K> xnext = x.getSister();
		while (xnext != nil) {
			if (x.degree != xnext.degree || (xnext.getSister() != nil && xnext.getSister().degree == x.degree)) {
				xprev = x;
				x = xnext;
			} else {
				if (x.getElement().key().compareTo(xnext.getElement().key()) <= 0) {
					x.setSister(xnext.getSister());
					osszekapcsolas(xnext, x);
				} else {
					// If x loses the comparison while it is the head, the winning xnext becomes
					// the result's head.
					if (xprev == nil) {
						h.headElement = xnext;
					} else {
						xprev.setSister(xnext);
					}
					osszekapcsolas(x, xnext);
					x = xnext;
				}
			}
			xnext = x.getSister();
		}
		
		return h;
	}
	
	/**
	 * Rejects a larger key and stores the new one through the element. It then swaps elements, not
	 * nodes, upward while the key is smaller than the parent's, so a caller's TreeElement may end
	 * up holding a different element.
	 */
	protected void decreaseKey(TreeElement<T, K> x, K key) {
		if (key.compareTo(x.element.key()) > 0) {
			throw new IllegalArgumentException("Az uj key nagyobb, mint az aktualis key");
		}
		x.element.key(key);
		TreeElement<T, K> z = x.getParent();
		TreeElement<T, K> y = x;
		while ((z != nil()) && (y.getElement().key().compareTo(z.getElement().key()) < 0)) {
			T element = y.getElement();
			y.setElement(z.getElement());
			z.setElement(element);
			
			y = z;
			z = y.getParent();
		}
	}
	
	/**
	 * Lowering the key to minimalKey lifts the element to a root as the minimum, and cutMinimum
	 * then extracts it.
	 */
	protected void remove(TreeElement<T, K> x) {
		decreaseKey(x, (K) x.getElement().minimalKey());
		cutMinimum();
	}
	
	protected TreeElement<T, K> nil() {
		return nil;
	}
	
	protected TreeElement<T, K> getHeadElement() {
		return headElement;
	}
}
