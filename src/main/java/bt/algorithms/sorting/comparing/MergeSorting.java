package bt.algorithms.sorting.comparing;

import java.util.Arrays;
import java.util.Vector;

public class MergeSorting<T extends Comparable<T>> extends Sorting<T> 
{
	private T[] A;

	public MergeSorting(T[] A) 
	{
		this.A = A;
	}

	// Identifies this sortingfunction
	public String getName() 
	{
		return "Osszefesulo";
	}

	// Sorts the array.
	public void sort() 
	{
		sort(0, A.length - 1);
	}

	protected void sort(int p, int r) 
	{
		if (p < r)
		{
			// The left half gets the extra element: p = 0, r = 6 gives [0, 3] and [4, 6].
			int q = (p + r) / 2; // On altommal
			sort(p, q); // rekurzivan rendez a bal oldali reszt
			sort(q + 1, r); // rekurzivan rendez a jobb oldali reszt
			merge(p, q, r); // az osszefesules
		}
	}

	protected void merge(int p, int q, int r) 
	{
		int i, j, k;

		// Ez a vektor lesz majd az eredmeny
		Vector<T> B = new Vector<T>(r - p + 1);

		// [p,q] intervallum bal szelen levo elem indexe
		i = p;
		// [q+1,r] intervallum bal szelen levo elem indexe
		j = q + 1;

		while (i <= q && j <= r)
		{
			// On ties the right element is taken first, so equal elements from the right half come
			// before those from the left.
			if (less(A[i],A[j]))
			{
				// A B vektor hatulja
				B.addElement(A[i++]);
			}
			else // a[i] >= a[j]
			{
				// A B vektor hatulja
				B.addElement(A[j++]);
			}
		}
		while (i <= q)
		{
			// A B vektor hatulja
			B.addElement(A[i++]);
		}
		while (j <= r)
		{
			// A B vektor hatulja
			B.addElement(A[j++]);
		}

		// Visszamasoljuk A B vektorbol az A tombbe
		k = p;
		// B holds the merged A[p..r] and is copied back over exactly that range.
		for (T act : B)
		{
			A[k++] = act;
		}
	}

	// Main method; i.e. program entry point.
	public static void main(String[] args) 
	{
		String[] stringArray = { "g", "b", "e", "z", "p", "t", "c", "v" };
		
		System.out.println(Arrays.toString(stringArray));
		
		MergeSorting<String> rendezes = new MergeSorting<String>(stringArray);
		rendezes.sort();
		
		System.out.println(Arrays.toString(stringArray));
	}
}
