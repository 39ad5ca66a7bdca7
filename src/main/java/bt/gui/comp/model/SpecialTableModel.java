/*
 * Backs a Swing table with a vector of all row objects and a lazily rebuilt vector of the rows
 * that the filter lets through, which getRowCount and getObjectAt read. Mutations edit the full
 * vector, re-sort it when sorting is on, drop the cached rows and usually fire a whole-table
 * event. Subclasses supply the columns and cell values, and reach row objects through getObjectAt.
 * Listeners are kept in this class's own vector, so they hear only events sent through
 * notifyChanges, not those sent by AbstractTableModel's fire methods.
 */
package bt.gui.comp.model;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

public abstract class SpecialTableModel<T> extends AbstractTableModel
{
	private static final long serialVersionUID = -470231677458037044L;
	
	protected Vector<T> objects;
	/**
	 * Null means stale; without a filter this is the objects vector itself.
	 */
	protected Vector<T> visibleObjects;
	
	protected Vector<TableModelListener> listeners;
	
	protected Filter<T> filter;
	
	protected boolean sorted;
	protected Comparator<T> comparator;

	
	public SpecialTableModel()
	{
		objects = new Vector<T>();
		visibleObjects = null;
		
		listeners = new Vector<TableModelListener>();
	}

	public SpecialTableModel(Collection<T> collection)
	{
		this();
		
		// Adds without notifying, since no listener can be registered yet during construction.
		addAll(collection, false);
	}

	public SpecialTableModel(T[] array)
	{
		this();
		
		addAll(array, false);
	}

	/**
	 * Copies the rows into a new vector but shares the filter and comparator; enabling sorting
	 * sorts the copy immediately.
	 */
	public SpecialTableModel(SpecialTableModel<T> tm)
	{
		this(tm.getEveryObject());
		
		if (tm.filter != null)
			setFilter(tm.filter);
		
		if (tm.sorted)
			enableSorting(tm.comparator);
	}

	/**
	 * Reports the rows as updated; with sorting or a filter, row positions can differ from indexes
	 * in objects, so the whole range 0..size-1 is reported instead.
	 */
	protected void notifyChanges(int startIndex, int endIndex)
	{
		if (sorted || filter != null)
		{
			startIndex = 0;
			endIndex = objects.size()-1;
		}
		TableModelEvent tme = new TableModelEvent(this, startIndex, endIndex);

		for (TableModelListener listener:listeners)
			listener.tableChanged(tme);
	}
	
	/**
	 * A TableModelEvent that carries only a source tells listeners every row may have changed,
	 * which also covers rows that were added or removed.
	 */
	protected void notifyChanges()
	{
		TableModelEvent tme = new TableModelEvent(this);
		
		for (TableModelListener listener:listeners)
			listener.tableChanged(tme);
	}
	
	public void addAll(Collection<T> c)
	{
		addAll(c, true);
	}

	public void addAll(Collection<T> c, boolean notifyListeners)
	{
		objects.addAll(c);
		sort(false);
		
		visibleObjects = null;
		if (notifyListeners)
			notifyChanges();
	}

	public void addAll(T[] c)
	{
		addAll(c, true);
	}

	/**
	 * Elements are appended in array order and sorted once at the end rather than once per
	 * element.
	 */
	public void addAll(T[] array, boolean notifyListeners)
	{
		for (T o:array)
			objects.add(o);
		sort(false);
		
		visibleObjects = null;
		if (notifyListeners)
			notifyChanges();
	}
	
	public void add(T o)
	{
		add(o, true);
	}

	public synchronized void add(T object, boolean notifyListeners)
	{
		objects.addElement(object);
		sort(false);

		visibleObjects = null;
		if (notifyListeners)
			notifyChanges();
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
			notifyChanges();
	}
	
	protected int getVisibleIndex(T object)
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

	/**
	 * Looks up the first equal row and delegates to the index-based removal; an absent object is
	 * ignored.
	 */
	public synchronized void remove(T object, boolean notifyListeners)
	{
		if (!objects.contains(object))
			return;

		int everyIndex = getEveryIndex(object);
		remove(everyIndex, notifyListeners);
	}
	
	/**
	 * everyIndex is a position in the full vector, not a visible row, so an index taken from a
	 * view has to be mapped through getObjects first.
	 */
	public void remove(int everyIndex, boolean notifyListeners)
	{
		T object = objects.remove(everyIndex);

		// Without a filter the visible vector is objects and has already lost the row.
		if (visibleObjects != null && visibleObjects != objects)
			visibleObjects.removeElement(object);

		if (notifyListeners)
			notifyChanges();
	}

	public void clear()
	{
		objects.clear();
		// A separate filtered vector is emptied as well, so getRowCount returns 0 before the next
		// rebuild.
		if (visibleObjects != null)
			visibleObjects.clear();

		notifyChanges();
	}

	/**
	 * Exchanges two positions of any list: indexes 0 and 2 of [a, b, c] give [c, b, a].
	 */
	public static <T>void swapElements(int index1, int index2, List<T> list)
	{
		T o = list.get(index1);
		list.set(index1, list.get(index2));
		list.set(index2, o);
	}

	public synchronized void swap(int index1, int index2)
	{
		// With sorting on, the following sort restores comparator order, so the swap only lasts on
		// an unsorted model.
		swapElements(index1, index2, objects);
		sort(false);

		visibleObjects = null;
		notifyChanges(Math.min(index1, index2), Math.max(index1, index2));
	}

	public Vector<T> getObjects()
	{
		if (visibleObjects == null)
			createVisibleObjects();

		return visibleObjects;
	}

	public Vector<T> getEveryObject()
	{
		return objects;
	}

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
	public int getRowCount()
	{
		return getObjects().size();
	}

	public boolean contains(T object)
	{
		return objects.contains(object);
	}

	public void disableSorting()
	{
		sorted = false;
	}

	public void enableSorting()
	{
		enableSorting(null);
	}

	public void enableSorting(Comparator<T> comparator)
	{
		sorted = true;
		this.comparator = comparator;

		sort(false);
	}

	/**
	 * Sorts the full vector, so the visible rows rebuilt later keep the same relative order.
	 */
	protected void sort(boolean notifyListeners)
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
	 * Drops the cached rows so the filter runs again on the next read, then reports that the whole
	 * table changed.
	 */
	public void refreshFilter()
	{
		visibleObjects = null;

		notifyChanges();
	}
	
	/**
	 * Does not notify listeners; refreshFilter does.
	 */
	public void setFilter(Filter<T> filter)
	{
		this.filter = filter;
		visibleObjects = null;
	}
	
	public Filter<T> getFilter()
	{
		return filter;
	}
	
	/**
	 * index counts visible rows only, matching the row count that getRowCount reports.
	 */
	public T getObjectAt(int index)
	{
		return getObjects().get(index);
	}
	
	/**
	 * Returns the visible row of the first equal object, or -1 if the object is absent or filtered
	 * out.
	 */
	public int getIndexOf(T o)
	{
		return getObjects().indexOf(o);
	}
	
	@Override
	public void addTableModelListener(TableModelListener listener)
	{
		// A listener that is already registered is ignored, so it hears each event once.
		if (!listeners.contains(listener))
			listeners.addElement(listener);
	}

	@Override
	public void removeTableModelListener(TableModelListener listener)
	{
		listeners.removeElement(listener);
	}
}
