/*
 * Node of the binary search tree, holding one element and links to its left child, right child and
 * parent. The tree passes its shared nil sentinel to the constructor, so a new node starts with
 * all three links pointing at it, and tree code tests links against that sentinel instead of null.
 */
package bt.datastruct.binarysearchtree;

import bt.datastruct.linkedlist.Element;

public class TreeElement<T extends Element<K>, K extends Comparable<K>>
{
    protected TreeElement<T, K> left;
    protected TreeElement<T, K> right;
    protected TreeElement<T, K> parent;
    protected T element;

    public TreeElement(final T element, final TreeElement<T, K> nil)
    {
        this.element = element;

        this.left = nil;
        this.right = nil;
        this.parent = nil;
    }

    public TreeElement<T, K> left()
    {
        return this.left;
    }

    public void left(final TreeElement<T, K> left)
    {
        this.left = left;
    }

    public TreeElement<T, K> right()
    {
        return this.right;
    }

    public void right(final TreeElement<T, K> right)
    {
        this.right = right;
    }

    public TreeElement<T, K> parent()
    {
        return this.parent;
    }

    public void parent(final TreeElement<T, K> parent)
    {
        this.parent = parent;
    }

    public T element()
    {
        return this.element;
    }

    /**
     * Removal moves elements between nodes, so a node is not tied to one element.
     */
    public void element(final T element)
    {
        this.element = element;
    }

    public String toString()
    {
        // The sentinel is built with a null element and prints as "null".
        if (element != null)
        {
            return element.toString();
        }
        else
        {
            return "null";
        }
    }
}
