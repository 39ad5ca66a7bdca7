package bt.datastruct.fibonacciheap;

import bt.datastruct.binomialheap.Element;

import java.util.Vector;

/**
 * Fibonacci-kupacot reprezentáló objektum.
 * A kupac elemeinek osztálya implementálja a binomialheap.Element<K>
 * interfészt, ahol K a kulcs, ami összehasonlítható.
 * A kupac a gyökérlista minimális kulcsú elemére mutató pointert tárol.
 */
public class FibonacciHeap<T extends Element<K>, K extends Comparable<K>> {

	// közös őrszem elem az üres pointerek helyett
	private static TreeElement nil = new TreeElement(null, null);
	
	/**
	 * A gyökérlista minimális kulcsú eleme.
	 */
	protected TreeElement<T, K> minimalNode = nil();
	
	/**
	 * Az aktuálisan a kupacban tárolt csúcsok száma.
	 */
	protected int numberOfNodes = 0;
	
	/**
	 * Üres-e a Fibonacci-kupac. 
	 */
	public boolean empty() {
		// The heap is empty exactly when minimalNode is the shared sentinel.
		if (minimalNode == nil()) return true;
		return false;
	}
	
	/**
	 * f1 után fűzi a körlistába f2-t; lanc esetén f2 teljes testvérlistáját.
	 */
	protected static <T extends Element<K>, K extends Comparable<K>> void append(TreeElement<T, K> f1, TreeElement<T, K> f2, boolean lanc) {
		// Appending the sentinel does nothing, so empty child lists and empty heaps pass through.
		if (f2 == nil) return;

		// With lanc, f2's whole ring is opened before f2 and spliced in after f1. Old neighbours
		// are read before f1.rightSibling and f2.leftSibling are overwritten.
		if (lanc) {
			// f2 egész listáját befűzzük
			f2.leftSibling().rightSibling(f1.rightSibling());
			f1.rightSibling().leftSibling(f2.leftSibling());
			f2.leftSibling(f1);
			f1.rightSibling(f2);
		} else {
			// csak f2-t fűzzük be
			f2.rightSibling(f1.rightSibling());
			// Only f2 is inserted. Its old sibling links are overwritten, so it must not still sit
			// in another ring.
			f1.rightSibling().leftSibling(f2);
			f2.leftSibling(f1);
			f1.rightSibling(f2);
		}
					
	}
	
	/**
	 * Kifűzi z-t a testvérlistájából.
	 */
	protected static <T extends Element<K>, K extends Comparable<K>> void delete(TreeElement<T, K> z) {
		// z keeps its own links to its old neighbours. removeMinimum2 relies on z.rightSibling()
		// after this call.
		z.leftSibling().rightSibling(z.rightSibling());
		z.rightSibling().leftSibling(z.leftSibling());
	}
	
	/**
	 * Beszúrja az elemet a gyökérlistába.
	 */
	public TreeElement<T, K> insert(T element) {
		TreeElement<T, K> x = new TreeElement<T, K>(element, nil());
			
			if (minimalNode() == nil()) {
				// ha ures volt, ez lesz az egyetlen elem
				minimalNode = x;
			} else {
				// volt elem, befuzzuk a gyokerlistaba
				append(minimalNode(), x, false);
				// meg a minimum
				if (x.element().key().compareTo(minimalNode().element().key()) < 0) {
					minimalNode = x;
				}
		}
			
		this.numberOfNodes++;
		
		return x;
		
	}
	
	/**
	 * Visszadja a kupac minimális elemét, vagy null, ha üres.
	 */
	public T minimum() {
		if (minimalNode == nil()) return null;
		return minimalNode().element();
	}
	
	/**
	 * Két kupac egyesítéséből új kupacot készít.
	 */
	public static <T extends Element<K>, K extends Comparable<K>> FibonacciHeap<T, K> mergeHeaps(FibonacciHeap<T, K> h1, FibonacciHeap<T, K> h2) {
		FibonacciHeap<T, K> h = new FibonacciHeap<T, K>();
		// No nodes are copied. h1 and h2 keep their pointers into the joined ring and their own
		// counts.
		h.minimalNode = h1.minimalNode;
		if (h.minimalNode == nil) h.minimalNode = h2.minimalNode;
		else {
			// h2 gyokerlistajat befuzzuk, es ha kell, uj minimum
			append(h.minimalNode, h2.minimalNode, true);
			if (h2.minimalNode != nil) {
				if (h2.minimalNode.element().key().compareTo(h1.minimalNode().element().key()) < 0) {
					h.minimalNode = h2.minimalNode;
				}
			}
		}
		h.numberOfNodes = h1.numberOfNodes + h2.numberOfNodes;
		return h;
	}
	
	/**
	 * Kiveszi a minimális elemet a kupacból, és visszaadja a fa-elemét,
	 * vagy null, ha üres a kupac.
	 */
	public TreeElement<T, K> removeMinimum2() {
		TreeElement<T, K> z = minimalNode();
		
		if (z == nil()) return null;
		
		TreeElement<T, K> zchild = z.child();

		TreeElement<T, K> next;
		
		// z gyerekei a gyokerlistaba kerulnek
		do {
			// next is read before append rewrites zchild's links. With no children, zchild is the
			// sentinel, whose right sibling is itself, so the loop makes one pass that does
			// nothing.
			next = zchild.rightSibling();
			append(minimalNode, zchild, false);
			zchild.parent(nil());
			zchild = next;
		} while (next != z.child());
			// Once z's children are appended after z, z.rightSibling() equals z only if z had no
			// children and no other root.
			delete(z);
			if (z == z.rightSibling()) {
				// z volt az egyetlen gyoker
				minimalNode = nil();
			} else {
				// Any root is a valid start. balance finds the real minimum. The count drops only
				// after balance, so D there still includes z.
				minimalNode = z.rightSibling();
				balance();
			}
			this.numberOfNodes--;
			return z;
	}
	
	/**
	 * Kiveszi és visszaadja a kupac minimális elemét, vagy null, ha üres.
	 */
	public T removeMinimum() {
		TreeElement<T, K> z = removeMinimum2();
		if (z == null) return null;
		return z.element();
	}
	
	/**
	 * Összevonja az egyforma fokszámú gyökereket, majd megkeresi az új minimumot.
	 */
	public void balance() {
		// No degree exceeds the node count, so slots 0..numberOfNodes are enough.
		int D = this.numberOfNodes;
		Vector<TreeElement<T, K>> A = new Vector<TreeElement<T, K>>(D);
		for (int i = 0; i <= D; i++) {
			A.addElement(nil());
		}
		
		// The roots are collected first because linking rewrites sibling links while the walk is
		// still going.
		Vector<TreeElement<T, K>> nodes = new Vector<TreeElement<T, K>>();
		TreeElement<T, K> act = minimalNode();
		TreeElement<T, K> tmp = act;
		do {
			TreeElement<T, K> next = act.rightSibling();
			nodes.addElement(act);
			act = next;
		} while (!(act == tmp));
		for (TreeElement<T, K> w : nodes) {
			TreeElement<T, K> x = w;
			int d = x.degree();
			while (A.elementAt(d) != nil()) {
				TreeElement<T, K> y = A.elementAt(d);
				// The smaller key stays as the parent. On equal keys the current x stays.
				if (x.element().key().compareTo(y.element().key()) > 0) {
					TreeElement<T, K> tmp1 = x;
					x = y;
					y = tmp1;
				}
				// x now has degree d+1, so the search continues in the next slot.
				this.kupacotSzerkeszt(y, x);
				A.setElementAt(nil(), d);
				d++;
			}
			A.setElementAt(x, d);
		}
		this.minimalNode = nil();
		for (int i = 0; i <= D; i++) {
			TreeElement<T, K> ai = A.elementAt(i);
			if (ai != nil()) {
				if (this.minimalNode == nil()) {
					this.minimalNode = ai;
				} else {
					if (ai.element().key().compareTo(this.minimalNode.element().key()) < 0) {
						this.minimalNode = ai;
					}
				}
			}
		}	
	}
	
	/**
	 * y-t kiveszi a gyökérlistából, és x gyerekévé teszi.
	 */
	protected void kupacotSzerkeszt(TreeElement<T, K> y, TreeElement<T, K> x) {
		delete(y);
		// Keeps minimalNode on a root while the ring changes. balance resets it afterwards.
		if (y == this.minimalNode) this.minimalNode = x;
		x.newChild(y);
		// A node that becomes a child starts unmarked.
		y.megjelolt(false);
	}
	
	/**
	 * Csökkenti x kulcsát k-ra.
	 */
	public void decreaseKey(TreeElement<T, K> x, K k) {
		// An equal key is allowed. The key is changed through the element's setter before anything
		// is moved.
		if (k.compareTo(x.element().key()) > 0) {
			throw new IllegalArgumentException("Az uj csucs nagyobb, mint az aktualis csucs");
		}
		x.element().key(k);
		TreeElement<T, K> y = x.parent();
		// A node is cut only when it is now smaller than its parent.
		if (y != nil() && x.element().key().compareTo(y.element().key()) < 0) {
			cut(x, y);
			cascadeCut(y);
		}
		if (x.element().key().compareTo(minimalNode.element().key()) < 0) {
			minimalNode = x;
		}
		
	}

	protected void cut(TreeElement<T, K> x, TreeElement<T, K> y) {
		// removeChild clears x's parent and mark before x joins the root ring.
		y.removeChild(x);
		append(minimalNode, x, false);
	}
	
	protected void cascadeCut(TreeElement<T, K> y) {
		TreeElement<T, K> z = y.parent();
		if (z != nil()) {
			// The first lost child marks y, and a second cuts y and continues upwards. A root
			// stops the cascade.
			if (!y.megjelolt()) y.megjelolt(true); else {
				cut(y, z);
				cascadeCut(z);
			}
		}
	}
	
	/**
	 * Törli x-et a kupacból.
	 */
	public void remove(TreeElement<T, K> x) {
		// The key is set to minimalKey, which makes x the minimum, so removeMinimum takes it out.
		this.decreaseKey(x, (K) x.element().minimalKey());
		this.removeMinimum();
	}
	
	/**
	 * "Pisano Torles" Delete
	 */
	public void pisanoTorles(TreeElement<T, K> x) {
		if (x == this.minimalNode) {
			this.removeMinimum();
		} else {
			TreeElement<T, K> y = x.parent();
			// A child is detached and cascades. A root is only unlinked from the root ring.
			if (y != nil()) {
				y.removeChild(x);
				cascadeCut(y);
			} else {
				delete(x);
			}
			append(this.minimalNode, x.child(), true);
			x.removeChild(minimalNode);
			this.numberOfNodes--;
		}
	}
	
	/**
	 * Visszaadja a kupacból a nil-t
	 */
	protected TreeElement<T, K> nil() {
		// Every heap and node shares this one instance, so identity checks against nil work across
		// heaps.
		return nil;
	}
	
	/**
	 * Visszaadja a kupac minimális elemét tartalmazó fa-elemet.
	 */
	protected TreeElement<T, K> minimalNode() {
		return minimalNode;
	}
	
}
