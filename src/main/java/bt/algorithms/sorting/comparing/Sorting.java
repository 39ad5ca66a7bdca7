/*
 * Abstract base for the comparison sorts: subclasses supply getName and sort. They reuse swap and
 * the comparison helpers, each of which reduces to one compareTo call on its first argument.
 */
package bt.algorithms.sorting.comparing;

public abstract class Sorting<T extends Comparable<T>> 
{
	public Sorting() {}

	public abstract String getName();
	
	public abstract void sort();

	public String toString() 
	{
		return getName();
	}

	public void swap(T[] A, int i1, int i2) 
	{
		T a = A[i1];
		A[i1] = A[i2];
		A[i2] = a;
	}
	
	public boolean greater(T a, T b)
	{
		if (a.compareTo(b) > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean less(T a, T b)
	{
		if (a.compareTo(b) < 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Overloads rather than overrides Object.equals, because it takes two T arguments.
	 */
	public boolean equals(T a, T b)
	{
		if (a.compareTo(b) == 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean lessEquals(T a, T b)
	{
		if (a.compareTo(b) <= 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean greaterEquals(T a, T b)
	{
		if (a.compareTo(b) >= 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
