package bt.algorithms.sorting.comparing;

import java.util.Arrays;

public class TimSorting<T extends Comparable<T>> extends Sorting<T> 
{
	/**
	 * Run length for the insertion-sort pass, and the width of the first merges.
	 */
	private static int RUN = 32;
	protected T[] A; 

	public TimSorting(T[] A) 
	{
		this.A = A;
	}

	// Identifies this sortingfunction
	public String getName() 
	{
		return "Tim";
	}

	// Sorts the array.
	public void sort() 
	{
		int n = A.length;
		for (int i = 0; i < n; i+=RUN)
        {
            // The 31 is RUN - 1, so runs are [i, i + 31], clipped at n - 1. With n = 70 the runs
            // are [0, 31], [32, 63] and [64, 69].
            insertionSort(i, Math.min((i+31),(n-1)));
        }
 
        // Start merging from size RUN (or 32).  It will merge
        // to form size 64, then 128, 256 and so on ....
        for (int size = RUN; size < n; size = 2*size)
        {
            // pick starting point of left sub array. We
            // are going to merge arr[left..left+size-1]
            // and arr[left+size, left+2*size-1]
            // After every merge, we increase left by 2*size
            for (int left = 0; left < n; left += 2*size)
            {
                // find ending point of left sub array
                // mid+1 is starting point of right sub array
                int mid = left + size - 1;
                // With n = 70 and size 32, [0, 63] is merged and the lone [64, 69] is skipped.
                // With size 64, [0, 63] and [64, 69] are merged. Size 128 ends the loop.
                int right = Math.min((left + 2*size - 1), (n-1));
 
                // merge sub array arr[left.....mid] &
                // arr[mid+1....right]; a lone last run is already sorted
                if (mid < right)
                {
                    merge(left, mid, right);
                }
            }
        }
	}

	private void insertionSort(int left, int right) 
	{
		 for (int i = left + 1; i <= right; i++) 
		 {			
             T temp = A[i];  
             int j = i - 1;  
             while(j >= left && greater(A[j],temp))
             {  
                 A[j+1] = A[j];  
                 j--;  
             }  
             A[j+1] = temp;  
         }  
	}
	
	@SuppressWarnings("unchecked")
	private void merge(int l, int m, int r)
    {
        // original array is broken in two parts  
        // left and right array  
        int len1 = m - l + 1, len2 = r - m;  
        // Plain Comparable arrays are used because a generic T[] cannot be created. The casts
        // below hold since only elements of A are stored in them.
        Comparable[] left = new Comparable[len1];
        Comparable[] right = new Comparable[len2];
        // Both halves are copied first, since the merge writes over A[l..r] while still reading
        // those values.
        for (int x = 0; x < len1; x++)
        {
            left[x] = A[l + x];
        }
        for (int x = 0; x < len2; x++)
        {
            right[x] = A[m + 1 + x];
        }
      
        int i = 0;  
        int j = 0;  
  
        // after comparing, we merge those two array  
        // in larger sub array  
        int k = l;  
        while (i < len1 && j < len2)
        {  
            // lessEquals takes the left element on ties, keeping equal elements in input order.
            if(lessEquals((T) left[i],(T) right[j]))
            {  
                A[k] = (T) left[i];  
                i++;  
            }  
            else 
            {  
                A[k] = (T) right[j];  
                j++;  
            }  
            k++;  
        }  
  
        // copy remaining elements of left, if any
        while (i < len1)
        {  
            A[k] = (T) left[i];  
            k++;  
            i++;  
        }  
  
        // copy remaining elements of right, if any
        while (j < len2)
        {  
            A[k] = (T) right[j];  
            k++;  
            j++;  
        }
    }

	// Main method; i.e. program entry point.
	public static void main(String[] args) 
	{
		Integer[] array = { 5, 3, 2, 6, 4, 1, 3, 7 };

		System.out.println(Arrays.toString(array));
		
		Sorting<Integer> rendezes = new TimSorting<Integer>(array);
		rendezes.sort();
		
		System.out.println(Arrays.toString(array));
	}
}
