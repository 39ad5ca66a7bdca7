/*
 * Backs a Swing list with a vector of all elements and a lazily built vector of the elements that
 * the filter lets through. Each mutation edits the full vector, re-sorts it when sorting is on,
 * drops the cached visible vector and, unless told not to, informs listeners. getObjects rebuilds
 * the cache on the next read, and getSize and getElementAt index into that cache. The filter and
 * comparator are shared state read by both the rebuild and the sort, and views only learn of a new
 * filter through refreshFilter.
 */
package bt.gui.comp.model;

import bt.common.Utils;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class SpecialListModel<T> implements ListModel<T>
{
	protected Vector<T> objects;
	/**
	 * Null means stale and due for a rebuild; without a filter this is the same vector as objects,
	 * not a copy.
	 */
	protected Vector<T> visibleObjects;
	
	protected Vector<ListDataListener> listeners;
	
	protected Filter<T> filter;
	
	protected boolean sorted;
	protected Comparator<T> comparator;


	public SpecialListModel()
	{
		objects = new Vector<T>();
		visibleObjects = null;
		
		listeners = new Vector<ListDataListener>();
	}

	public SpecialListModel(Collection<T> collection)
	{
		this();
		
		objects.addAll(collection);
	}

	/**
	 * Copies the elements into a new vector but shares the filter and comparator instances;
	 * enabling sorting sorts the copy at once.
	 */
	public SpecialListModel(SpecialListModel<T> lm)
	{
		this(lm.getEveryObject());
		
		if (lm.filter != null)
			setFilter(lm.filter);
		
		if (lm.sorted)
			enableSorting(lm.comparator);
	}

	/**
	 * With sorting or a filter, an element's visible row can differ from its index in objects, so
	 * the range is widened: a change at index 3 among five elements is reported as 0..4.
	 */
	protected void notifyChanges(int startIndex, int endIndex)
	{
		if (sorted || filter != null)
		{
			startIndex = 0;
			endIndex = objects.size()-1;
		}
		ListDataEvent lde = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, startIndex, endIndex);

		for (ListDataListener listener:listeners)
			listener.contentsChanged(lde);
	}

	public void add(T o)
	{
		add(o, true);
	}

	/**
	 * Passing false lets callers batch several additions, then call refreshFilter once, which
	 * reports the whole range.
	 */
	public synchronized void add(T object, boolean notifyListeners)
	{
		objects.addElement(object);
		sort(false);

		visibleObjects = null;
		if (notifyListeners)
			notifyChanges(objects.size()-1, objects.size()-1);
	}

	public synchronized void insertAt(int index, T object)
	{
		insertAt(index, object, true);
	}

	public synchronized void insertAt(int index, T object, boolean notifyListeners)
	{
		objects.insertElementAt(object, index);
		sort(false);

		visibleObjects = null;
		if (notifyListeners)
			notifyChanges(index, index);
	}
	
	protected synchronized int getVisibleIndex(T object)
	{
		if (visibleObjects != null)
			return visibleObjects.indexOf(object);
		else
			return -1;
	}
	
	protected int getEveryIndex(T object)
	{
		return objects.indexOf(object);
	}

	/**
	 * oldObject must be present, since its index is otherwise -1 and setElementAt throws; only the
	 * first equal element is replaced.
	 */
	public synchronized void change(T oldObject, T newObject)
	{
		int everyIndex = getEveryIndex(oldObject);
		objects.setElementAt(newObject, everyIndex);
		sort(false);

		visibleObjects = null;
		notifyChanges(everyIndex, everyIndex);
	}

	public synchronized void remove(T object)
	{
		remove(object, true);
	}

	public synchronized void remove(T object, boolean notifyListeners)
	{
		if (!objects.contains(object))
			return;

		// The visible position is read before removal, while the element is still in the visible
		// vector; the INTERVAL_REMOVED event is sent only if the element was shown.
		int everyIndex = getEveryIndex(object);
		int visibleIndex = getObjects().indexOf(object);
		objects.removeElementAt(everyIndex);
		
		// Without a filter the visible vector is objects itself and has already lost the element;
		// a separate filtered vector is patched in place rather than rebuilt.
		if (visibleObjects != null && visibleObjects != objects)
			visibleObjects.removeElement(object);

		if (notifyListeners)
		{
			if (visibleIndex >= 0)
			{
				ListDataEvent lde = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, visibleIndex, visibleIndex);
				for (ListDataListener listener:listeners)
					listener.intervalRemoved(lde);
			}
			notifyChanges(everyIndex, objects.size()-1);
		}
	}

	public synchronized void clear()
	{
		// The event is built before clearing because its range is read from the size of objects.
		ListDataEvent lde = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, 0, objects.size());

		objects.clear();
		if (visibleObjects != null)
			visibleObjects.clear();

		for (ListDataListener listener:listeners)
			listener.intervalRemoved(lde);
	}

	public synchronized void swap(int index1, int index2)
	{
		Utils.swapElements(index1, index2, objects);
		// With sorting on, this sort puts the elements back in comparator order, so the swap only
		// keeps its effect on an unsorted model.
		sort(false);

		visibleObjects = null;
		notifyChanges(Math.min(index1, index2), Math.max(index1, index2));
	}

	/**
	 * Returns the cached vector itself, not a copy, so callers holding it see later edits made to
	 * that same vector.
	 */
	public synchronized Vector<T> getObjects()
	{
		if (visibleObjects == null)
			createVisibleObjects();

		return visibleObjects;
	}

	public Vector<T> getEveryObject()
	{
		return objects;
	}

	/**
	 * Runs the filter on each element in the current order; with no filter nothing is copied.
	 */
	protected synchronized void createVisibleObjects()
	{
		if (filter != null)
		{
			visibleObjects = new Vector<T>();
			for (T o:objects)
				if (filter.isVisible(o))
					visibleObjects.addElement(o);
		}
		else
			visibleObjects = objects;
	}

	@Override
	public String toString()
	{
		return getObjects().toString();
	}

	@Override
	public int getSize()
	{
		return getObjects().size();
	}

	@Override
	public T getElementAt(int index)
	{
		return getObjects().elementAt(index);
	}

	public boolean contains(T object)
	{
		return objects.contains(object);
	}

	/**
	 * Leaves the current order unchanged; later additions are then appended, or placed at the
	 * index given to insertAt.
	 */
	public void disableSorting()
	{
		sorted = false;
	}

	public void enableSorting()
	{
		enableSorting(null);
	}

	/**
	 * Sorts at once but notifies nobody; a null comparator means the elements' natural order.
	 */
	public void enableSorting(Comparator<T> comparator)
	{
		sorted = true;
		this.comparator = comparator;

		sort(false);
	}

	protected synchronized void sort(boolean notifyListeners)
	{
		if (!sorted)
			return;

		if (comparator != null)
			Collections.sort(objects, comparator);
		else
			// without a comparator the elements themselves must be Comparable
			Collections.sort((Vector) objects);

		visibleObjects = null;

		if (notifyListeners)
			notifyChanges(0, objects.size()-1);
	}

	public void sort()
	{
		sort(true);
	}

	/**
	 * Only drops the cache, so the filter runs again on the next read; the whole range is then
	 * reported.
	 */
	public synchronized void refreshFilter()
	{
		visibleObjects = null;

		notifyChanges(0, objects.size()-1);
	}
	
	/**
	 * Does not notify listeners; refreshFilter makes views re-read.
	 */
	public synchronized void setFilter(Filter<T> filter)
	{
		this.filter = filter;
		visibleObjects = null;
	}
	
	public Filter<T> getFilter()
	{
		return filter;
	}
	
	@Override
	public void addListDataListener(ListDataListener listener)
	{
		// A listener that is already registered is not added again, so it receives each event
		// once.
		if (!listeners.contains(listener))
			listeners.addElement(listener);
	}

	@Override
	public void removeListDataListener(ListDataListener listener)
	{
		listeners.removeElement(listener);
	}
}
