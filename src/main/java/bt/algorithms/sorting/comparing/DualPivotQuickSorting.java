package bt.algorithms.sorting.comparing;

import java.util.Arrays;

/**
 * Performs a hybrid sort. If at some point in the recursion a subRange of the given array 
 * exceeds the INSERTION_SORT_THRESHOLD, then Quicksort is used. Otherwise InsertionSort is used. 
 */
public class DualPivotQuickSorting<T extends Comparable<T>> extends Sorting<T> 
{
    /**
     * Ranges shorter than this use insertion sort. It also keeps sixth at least 5, so the five
     * sample indices are distinct and lie strictly inside (left, right).
     */
    private static final int INSERTION_SORT_THRESHOLD = 32;
    
    // The array to be sorted
    protected T[] A;

    public DualPivotQuickSorting(T[] A) 
    {
        this.A = A;
    }

    // Identifies this sorting function
    
    public String getName() 
    {
        return "Dual-Pivot";
    }

    // Sorts the array.
    public void sort() 
    {
        sort(0, A.length - 1);
    }

    protected void sort(int left, int right) 
    {
		if ((right - left + 1) < INSERTION_SORT_THRESHOLD) 
		{                  
            // Insertion sort on smallest arrays
		    for (int i = left + 1; i <= right; i++) 
		    {
		    	T ai = A[i];
		    	int j = i - 1;
		    	// A strict comparison keeps equal elements in their input order.
		    	while (j >= left && ai.compareTo(A[j]) < 0) 
		    	{	
		    		A[j + 1] = A[j];
		    		j--;
		    	}
		    	A[j+1] = ai;
		    }
        }
		else
		{
			dualPivotQuicksort(left, right);
		}
    }
    
    /**
     * Sorts the specified range of the array using two pivots.
     *
     * @param left the index of the first element, inclusive, to be sorted
     * @param right the index of the last element, inclusive, to be sorted
     */
    private void dualPivotQuicksort(int left, int right) 
    {
        // Compute indices of five evenly spaced sortingpoints
        int sixth = (right - left + 1) / 6;
        // For left = 0 and right = 31, sixth = 5, so e1 = 5, e2 = 10, e3 = 15, e4 = 20 and e5 =
        // 26.
        int e1 = left + sixth;
        int e5 = right - sixth;
        // The unsigned shift gives the correct midpoint even if left + right overflows int.
        int e3 = (left + right) >>> 1; // The midpoint
        int e4 = e3 + sixth;
        int e2 = e3 - sixth;
        
        T ae1 = A[e1];
        T ae2 = A[e2];
        T ae3 = A[e3];
        T ae4 = A[e4];
        T ae5 = A[e5];
        
        T t;
        
        // Sort the indices according to the values of the elements
        if (ae1.compareTo(ae2) > 0) 
        {
            t = ae1; ae1 = ae2; ae2 = t;
        }
        if (ae4.compareTo(ae5) > 0) 
        {
            t = ae4; ae4 = ae5; ae5 = t;
        }
        if (ae1.compareTo(ae3) > 0) 
        {
            t = ae1; ae1 = ae3; ae3 = t;
        }
        if (ae2.compareTo(ae3) > 0) 
        {
            t = ae2; ae2 = ae3; ae3 = t;
        }
        if (ae1.compareTo(ae4) > 0) 
        {
            t = ae1; ae1 = ae4; ae4 = t;
        }
        if (ae3.compareTo(ae4) > 0) 
        {
            t = ae3; ae3 = ae4; ae4 = t;
        }
        if (ae2.compareTo(ae5) > 0) 
        {
            t = ae2; ae2 = ae5; ae5 = t;
        }
        if (ae2.compareTo(ae3) > 0)
        {
        	t = ae2; ae2 = ae3; ae3 = t;
        }
        if (ae4.compareTo(ae5) > 0) 
        {
            t = ae4; ae4 = ae5; ae5 = t;
        }
        
        // The nine compare-exchanges above leave ae1 <= ae2 <= ae3 <= ae4 <= ae5. Only the
        // non-pivot samples are written back; the pivot slots are refilled below.
        A[e1] = ae1;
        A[e3] = ae3;
        A[e5] = ae5;
        
        /*
         * Use the second and fourth of the five sorted elements as the pivots. 
         */
        T pivot1 = ae2;
        // A[left] and A[right] move into the pivot slots, which frees both ends for the pivots
        // after partitioning.
        A[e2] = A[left];

        T pivot2 = ae4;
        A[e4] = A[right];
        
        /*
         * The first and the last elements to be sorted are moved to the
         * locations formerly occupied by the pivots. When partitioning
         * is complete, the pivots are swapped back into their final
         * positions, and excluded from subsequent sorting.
         */

        // Borders of the left and right parts
		int less = left + 1;
        int great = right - 1;

        /*
         * Partitioning:
         *
         *   left part           center part                   right part
         * +--------------------------------------------------------------+
         * |  < pivot1  |  pivot1 <= && <= pivot2  |    ?    |  > pivot2  |
         * +--------------------------------------------------------------+
         *               ^                          ^       ^
         *               |                          |       |
         *              less                        k     great
         *
         * Invariants:
         *
         *              all in (left, less)   < pivot1
         *    pivot1 <= all in [less, k)     <= pivot2
         *              all in (great, right) > pivot2
         *
         * Pointer k is the first index of ?-part.
         */
        boolean pivotsDiffer = pivot1.compareTo(pivot2) != 0;
		// With distinct pivots there are three parts. With equal pivots, the center part holds
		// only values equal to the pivot.
		if (pivotsDiffer) 
        {
			outer:
            for (int k = less; k <= great; k++) 
            {
            	T ak = A[k];
                if (ak.compareTo(pivot1) < 0) 
                {                   // Move a[k] to left part
                    if (k != less) 
                    {
                    	A[k] = A[less];
                    	A[less] = ak;
                    }
                    less++;
				} 
				else if (ak.compareTo(pivot2) > 0) 
                {  // Move a[k] to right part
                    // Elements at great that are already greater than pivot2 stay put. Reaching k
                    // means everything is classified, so partitioning ends.
                    while (A[great].compareTo(pivot2) > 0) 
                    {
                        if (great-- == k) 
                        {
                            break outer;
                        }
                    }
                    if (A[great].compareTo(pivot1) < 0) 
                    {  // a[great] <= pivot2
                    	A[k] = A[less];
                    	A[less++] = A[great];
                    } 
                    else 
                    {    // pivot1 <= a[great] <= pivot2
                    	A[k] = A[great];
                    }
                    // ak belongs to the right part. The value just moved into A[k] has already
                    // been classified.
                    A[great--] = ak;
                }
            }
        } 
		else 						// Pivots are equal
        {  
            for (int k = less; k <= great; k++) 
            {
            	T ak = A[k];
            
                if (ak.compareTo(pivot1) == 0) 
                {
                    continue;
                }
                
                // The equal case was skipped above, so this branch handles ak greater than the
                // pivot.
                if (ak.compareTo(pivot1) >= 0)
                {
	                while (A[great].compareTo(pivot1) > 0)
	                {
	                	great--;
	                }
	                
	                if (A[great].compareTo(pivot1) < 0)
	                {
	                	A[k] = A[less];
	                	A[less++] = A[great];
	                }
	                else
	                {
	                	// A[great] equals pivot1 here, so writing pivot1 stores the same value.
	                	A[k] = pivot1;
	                }
	                A[great--] = ak;
	            }
	            else
	            {
	            	if (k != less) 
                    {
                    	A[k] = A[less];
                    	A[less] = ak;
                    }
                    less++;
	            }
            } 
        }
        // Swap pivots into their final positions
        A[left]    = A[less  - 1]; 
        // less - 1 is the last left-part slot, and its value was just copied to A[left]. The
        // pivots take that slot and great + 1, which are their final positions.
        A[less - 1] = pivot1;
        A[right]   = A[great + 1]; 
        A[great + 1] = pivot2;

        // Sort left and right parts recursively, excluding known pivots
        sort(left, less - 2);
        sort(great + 2, right);

        /*
         * If pivot1 and pivot2 are equal, then we can return immediately
         */
        if (!pivotsDiffer) 
        {
            // With equal pivots, the center part contains only pivot-equal values and is already
            // sorted.
            return;
        }
        /*
         * If center part is too large (comprises > 4/6 of the array),
         * swap internal pivot values to ends.
         */
        if (less < e1 && great > e5) 
        {
            // Values equal to a pivot at the borders of the center already sit next to that pivot,
            // so the borders move past them.
            while (A[less].compareTo(pivot1) == 0) 
            {
            	less++;
            }
            
            while (A[great].compareTo(pivot2) == 0) 
            {
            	great--;
            }
            // Move elements equal to the pivots out of the center part
            outer:
            for (int k = less; k <= great; k++) 
            {
            	T ak = A[k];
                // This pass moves pivot1-equal values to the left edge and pivot2-equal values to
                // the right edge. Afterwards the center holds only values strictly between the
                // pivots.
                if (ak.compareTo(pivot2) == 0) 
                {
                    while (A[great].compareTo(pivot2) == 0) 
                    {
                        if (great-- == k) 
                        {
                            break outer;
                        }
                    }
                    if (A[great].compareTo(pivot1) == 0) 
                    {
                    	A[k] = A[less];
                    	A[less++] = pivot1;
                    } 
                    else 										// pivot1 < a[great] < pivot2
                    {    
                    	A[k] = A[great];
                    }
                    A[great--] = pivot2;
                } 
                else if (ak.compareTo(pivot1) == 0) 
                {
                	A[k] = A[less];
                	A[less++] = pivot1;
                }
            }
        }
        // Sort center part recursively
        sort(less, great);
    }
    
    public static void main(String[] args)
	{
		Integer[] array = { 5, 3, 2, 6, 4, 1, 3, 7 };

		System.out.println(Arrays.toString(array));
		
		DualPivotQuickSorting<Integer> rendezes = new DualPivotQuickSorting<Integer>(array);
		rendezes.sort();
		
		System.out.println(Arrays.toString(array));
	}
}
