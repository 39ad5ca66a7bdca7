/*
 * Node of the B-tree holding sorted keys in one DynamicArray and child subtrees in another. A node
 * is a leaf exactly when it has no children, and getKeySize is just the element count, so BTree
 * must keep keys and children consistent itself. The parent starts as the sentinel, and BTree
 * never calls setParent.
 */
package bt.datastruct.btree;

import bt.datastruct.dynamicarray.DynamicArray;
import bt.datastruct.linkedlist.Element;

public class TreeElement<T extends Element<K>, K extends Comparable<K>> {
    protected TreeElement<T, K> parent;
    protected DynamicArray<T> elements;
    protected DynamicArray<TreeElement<T, K>> children;

    public TreeElement(TreeElement<T, K> nil) {
        children = new DynamicArray<TreeElement<T, K>>(11);
        elements = new DynamicArray<T>(10);
        parent = nil;
    }

    public TreeElement<T, K> getParent() {
        return parent;
    }

    public int getKeySize() {
        return elements.size();
    }
    
    /**
     * Linear search over the sorted keys that returns the index of an equal key, or -1 as soon as
     * a larger key appears, so it depends on ascending order. For keys [C, F, K], F gives 1, and D
     * gives -1 after checking C and F.
     */
    public int getKeyIndex(K key) {
        int size = elements.size();
        for (int i = 0; i < size; i++) {
            int comp = key.compareTo(elements.elementAt(i).key());
            if (comp == 0) {
                return i;
            } else if (comp < 0) {
                break;
            }
        }
        return -1;
    }

    public DynamicArray<T> getElements() {
        return elements;
    }

    public DynamicArray<TreeElement<T, K>> getChildren() {
        return children;
    }

    public void setParent(TreeElement<T, K> parent) {
        this.parent = parent;
    }

    public boolean isLeaf() {
        if (children.size() == 0) {
            return true;
        }
        return false;
    }

    public String toString() {
        return elements.toString();
    }
}
