/*
 * Keeps elements in a B-tree of minimum degree t, where each node holds up to 2t-1 sorted keys and
 * inner nodes have one more child than keys. Insertion runs top-down: a full root is split under a
 * new empty root, and notfullInsert splits each full child before descending, so the node that
 * receives the element is never full. Removal is also single-pass: before descending into a child
 * with only t-1 keys it borrows from or merges with a sibling. A key found in an inner node is
 * replaced by its predecessor or successor.
 */
package bt.datastruct.btree;

import bt.datastruct.dynamicarray.DynamicArray;
import bt.datastruct.linkedlist.Element;

public class BTree<T extends Element<K>, K extends Comparable<K>> {
    /**
     * Where a key was found: the node, and the key's position in that node's elements.
     */
    protected class SearchResult {
        public TreeElement<T, K> treeElement;
        public int index;

        public SearchResult(TreeElement<T, K> treeElement, int index) {
            this.treeElement = treeElement;
            this.index = index;
        }
    }

    /**
     * Sentinel that serves as the root's parent and stands for a missing node in recursiveSearch.
     */
    protected TreeElement<T, K> nil;
    protected TreeElement<T, K> root;
    /**
     * Minimum degree: non-root nodes hold between t-1 and 2t-1 keys; with t = 3 that is 2 to 5
     * keys and up to 6 children.
     */
    protected int t;

    public BTree(int degree) {
        nil = createTreeElement(null);
        t = degree;
        create();
    }

    protected void create() {
        root = createTreeElement(nil);
    }

    public T search(K key) {
        SearchResult search = search(root, key);
        if (search == null) {
            return null;
        }
        return search.treeElement.getElements().elementAt(search.index);
    }

    protected SearchResult search(TreeElement<T, K> te, K key) {
        return recursiveSearch(te, key);
    }

    /**
     * Finds the first key that is not less than the search key. An exact match returns its
     * position, a leaf means the key is absent, and otherwise the search recurses into the child
     * at that position. Example: keys [D, M] and key G stop at index 1 and descend into child 1.
     */
    protected SearchResult recursiveSearch(TreeElement<T, K> te, K key) {
        if (te == nil) {
            return null;
        }
        int index = 0;
        DynamicArray<T> elements = te.getElements();

        while (index < te.getKeySize() && key.compareTo(elements.elementAt(index).key()) > 0) {
            index++;
        }

        if ((index < te.getKeySize()) && (key.compareTo(elements.elementAt(index).key()) == 0)) {
            return new SearchResult(te, index);
        } else if (te.isLeaf()) {
            return null;
        } else {
            return search(te.children.elementAt(index), key);
        }
    }

    /**
     * Splits the full child y of x. The top t-1 keys and, for an inner node, the top t children
     * move into a new node z, and the middle key rises into x. index counts from 1: y is child
     * index-1, and z goes in at child index. With t = 3 and y = [A,B,C,D,E], z gets [D,E], C rises
     * and y keeps [A,B].
     */
    protected void cutChild(TreeElement<T, K> x, int index, TreeElement<T, K> y) {
        TreeElement<T, K> z = createTreeElement(nil);
        DynamicArray<T> yelements = y.getElements();
        DynamicArray<T> zelements = z.getElements();

        for (int j = 0; j < t - 1; j++) {
            zelements.addElement(yelements.removeElementAt(t));
        }
        DynamicArray<TreeElement<T, K>> zchildren = z.getChildren();
        DynamicArray<TreeElement<T, K>> ychildren = y.getChildren();

        if (!y.isLeaf()) {
            for (int j = 0; j < t; j++) {
                zchildren.addElement(ychildren.removeElementAt(t));
            }
        }

        DynamicArray<T> xelements = x.getElements();
        DynamicArray<TreeElement<T, K>> xchildren = x.getChildren();
        // Children from slot index onward shift one place right to free slot index for z.
        for (int j = x.getKeySize(); j >= index; j--) {
            xchildren.setElementAt(j + 1, xchildren.elementAt(j));
        }

        xchildren.setElementAt(index, z);
        // Keys from slot index-1 onward shift right so the middle key can sit between y and z.
        for (int j = x.getKeySize() - 1; j >= index - 1; j--) {
            xelements.setElementAt(j + 1, xelements.elementAt(j));
        }
        xelements.setElementAt(index - 1, yelements.removeElementAt(t - 1));

    }

    /**
     * A full root makes the tree taller: a new empty root takes the old root as its only child,
     * and that child is split before inserting. This is the only place the height grows.
     */
    public void insert(T element) {
        TreeElement<T, K> r = getRoot();
        if (r.getKeySize() == (2 * t - 1)) {
            TreeElement<T, K> s = createTreeElement(nil);
            root = s;
            s.getChildren().addElement(r);
            // Index 1 means the old root stays child 0 and its new right half becomes child 1.
            cutChild(s, 1, r);
            notfullInsert(s, element);
        } else {
            notfullInsert(r, element);
        }
    }

    /**
     * x must not be full. In a leaf, larger keys shift right and the element fills the gap; equal
     * keys stay before it. In an inner node, i ends as the 1-based position of the child that
     * covers the key. A full child is split first, and if the key exceeds the promoted key the
     * right half is chosen.
     */
    protected void notfullInsert(TreeElement<T, K> x, T element) {
        int i = x.getKeySize();
        DynamicArray<T> xelements = x.getElements();

        if (x.isLeaf()) {
            while ((i >= 1) && (element.key().compareTo(xelements.elementAt(i - 1).key()) < 0)) {
                xelements.setElementAt(i, xelements.elementAt(i - 1));
                i -= 1;
            }
            xelements.setElementAt(i, element);
        } else {
            while ((i >= 1) && (element.key().compareTo(xelements.elementAt(i - 1).key()) < 0)) {
                i -= 1;
            }
            i += 1;
            TreeElement<T, K> cix = x.getChildren().elementAt(i - 1);
            if (cix.getKeySize() == 2 * t - 1) {
                cutChild(x, i, cix);

                if (element.key().compareTo(xelements.elementAt(i - 1).key()) > 0) {
                    i += 1;
                    cix = x.getChildren().elementAt(i - 1);
                }
            }
            notfullInsert(cix, element);
        }
    }

    /**
     * Removing from an empty tree does nothing. If a merge empties the root but leaves it one
     * child, that child becomes the root and the height shrinks.
     */
    public void remove(K key) {
        TreeElement<T, K> r = getRoot();
        if (root == nil || root.getKeySize() == 0)
            return;
        remove(r, key);
        if (r.getKeySize() == 0 && !r.isLeaf()) {
            root = r.getChildren().elementAt(0);
        }
    }

    /**
     * A key in a leaf is deleted directly. A key in an inner node is replaced from a neighbour
     * child that has at least t keys, or else its two neighbour children are merged around it. If
     * x lacks the key, the child to descend into is first given at least t keys.
     */
    protected void remove(TreeElement<T, K> x, K key) {
        if (x.isLeaf()) {
            int index = x.getKeyIndex(key);
            if (index >= 0) {
                x.getElements().removeElementAt(index);
            }
        } else {
            int index = x.getKeyIndex(key);
            if (index >= 0) {
                // The left child y holds the smaller keys. If it can spare one, the largest key in
                // its subtree (found by following last children) replaces the key and is then
                // removed from y.
                TreeElement<T, K> y = x.getChildren().elementAt(index);
                if (y.getKeySize() >= t) {
                    TreeElement<T, K> act = y;
                    while (!act.isLeaf()) {
                        act = act.getChildren().lastElement();
                    }
                    T elem2 = act.getElements().lastElement();
                    x.getElements().setElementAt(index, elem2);
                    remove(y, elem2.key());
                } else {
                    // Otherwise the right child z supplies the smallest key of its subtree in the
                    // same way.
                    TreeElement<T, K> z = (TreeElement<T, K>)x.getChildren().elementAt(index + 1);
                    if (z.getKeySize() >= t) {
                        TreeElement<T, K> act = z;
                        while (!act.isLeaf()) {
                            act = act.getChildren().elementAt(0);
                        }
                        T elem2 = act.getElements().elementAt(0);
                        x.getElements().setElementAt(index, elem2);
                        remove(z, elem2.key());
                    } else {
                        // Both children have t-1 keys. The key, then all of z's keys and children,
                        // are appended to y, giving 2t-1 keys. The key and z's slot leave x, and
                        // removal continues in y, where the key now sits in the middle.
                        DynamicArray<T> zelements = z.getElements();
                        DynamicArray<T> yelements = y.getElements();

                        yelements.addElement(x.getElements().elementAt(index));

                        int size = zelements.size();
                        for (int i = 0; i < size; i++) {
                            yelements.addElement(zelements.elementAt(i));
                        }

                        DynamicArray<TreeElement<T, K>> zchildren = z.getChildren();
                        for (int i = 0; i < zchildren.size(); i++) {
                            y.getChildren().addElement(zchildren.elementAt(i));
                        }

                        x.getElements().removeElementAt(index);
                        x.getChildren().removeElementAt(index + 1);
                        remove(y, key);
                    }
                }
            } else {
                // Finds the child whose range would contain the key, as recursiveSearch does.
                DynamicArray<T> elements = x.getElements();
                index = 0;
                while (index < x.getKeySize() && key.compareTo(elements.elementAt(index).key()) > 0) {
                    index++;
                }
                TreeElement<T, K> c = x.getChildren().elementAt(index);
                // A child with only t-1 keys is topped up before descending, so a removal from it
                // cannot drop it below the minimum.
                if (c.getKeySize() == t - 1) {
                    TreeElement<T, K> n = null;
                    // Rotation from the left sibling: the separating key moves to the front of c,
                    // n's last key replaces it in x, and n's last child becomes c's first.
                    if ((index > 0 && (n = x.getChildren().elementAt(index - 1)).getKeySize() >= t)) {
                        T t1 = x.getElements().elementAt(index - 1);
                        c.getElements().insertElementAt(0, t1);

                        T t2 = n.getElements().removeElementAt(n.getElements().size() - 1);
                        x.getElements().setElementAt(index - 1, t2);

                        if (!n.isLeaf()) {
                        	TreeElement<T, K> gy2 = (TreeElement<T, K>)n.getChildren().removeElementAt(n.getChildren().size() - 1);
                            c.getChildren().insertElementAt(0, gy2);
                        }
                    } else if ((index < x.getChildren().size() - 1) && (n = x.getChildren().elementAt(index + 1)).getKeySize() >= t) {
                        T t1 = x.getElements().elementAt(index);
                        c.getElements().addElement(t1);

                        T t2 = n.getElements().removeElementAt(0);
                        x.getElements().setElementAt(index, t2);

                        if (!n.isLeaf()) {
                        	TreeElement<T, K> gy2 = n.getChildren().removeElementAt(0);
                            c.getChildren().addElement(gy2);
                        }
                    } else if (index > 0) {
                        n = x.getChildren().elementAt(index - 1);
                        n.getElements().addElement(x.getElements().removeElementAt(index - 1));

                        TreeElement<T, K> gy = x.getChildren().removeElementAt(index);
                        if (!gy.isLeaf()) {
                            for (int i = 0; i < gy.getChildren().size(); i++) {
                                n.getChildren().addElement(gy.getChildren().elementAt(i));
                            }
                        }

                        for (int i = 0; i < c.getKeySize(); i++) {
                            n.getElements().addElement(c.getElements().elementAt(i));
                        }

                        
                        c = n;
                    } else if (index < x.getChildren().size() - 1) {
                        n = x.getChildren().elementAt(index + 1);
                        c.getElements().addElement(x.getElements().removeElementAt(index));

                        TreeElement<T, K> gy = x.getChildren().removeElementAt(index + 1);
                        if (!gy.isLeaf()) {
                            for (int i = 0; i < gy.getChildren().size(); i++) {
                                c.getChildren().addElement(gy.getChildren().elementAt(i));
                            }
                        }

                        for (int i = 0; i < n.getKeySize(); i++) {
                            c.getElements().addElement(n.getElements().elementAt(i));
                        }
                    }
                }
                // c now has at least t keys, or is the merged node, so the recursive removal can
                // take one key from it.
                remove(c, key);
            }
        }
    }
    
    /**
     * Creates a node whose parent is the given sentinel; the sentinel itself is built while nil is
     * still null, so its own parent is null.
     */
    protected TreeElement<T, K> createTreeElement(TreeElement<T, K> nil) {
		return new TreeElement<T, K>(nil);
	}
    
    protected TreeElement<T, K> nil() {
        return nil;
    }
    
    protected TreeElement<T, K> getRoot() {
        return root;
    }
}
