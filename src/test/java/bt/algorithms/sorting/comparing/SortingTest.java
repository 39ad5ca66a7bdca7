package bt.algorithms.sorting.comparing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import org.junit.Test;

import bt.algorithms.Selecting;
import bt.algorithms.lis.PatienceSorter;
import bt.algorithms.sorting.Edeny;

public class SortingTest
{
	/**
	 * Holds duplicates (three 3s), a negative value and a zero.
	 */
	protected static final Integer[] UNSORTED = { 5, 3, 9, 1, 7, 3, 0, 12, -4, 8, 6, 2, 11, 10, 3 };

	protected static Integer[] sorted()
	{
		// A clone, so Arrays.sort leaves the shared UNSORTED untouched.
		Integer[] s = UNSORTED.clone();
		Arrays.sort(s);
		return s;
	}

	@Test
	public void mergeSortingSortsTheArray()
	{
		Integer[] array = { 5, 3, 9, 1, 7, 3, 0 };
		new MergeSorting<Integer>(array).sort();
		assertArrayEquals(new Integer[] { 0, 1, 3, 3, 5, 7, 9 }, array);
	}

	@Test
	public void everyInPlaceSortSortsTheArray()
	{
		// Each sorter gets its own copy, since the sorts reorder the array in place.
		Integer[][] arrays = new Integer[12][];
		for (int i = 0; i < arrays.length; i++) {
			arrays[i] = UNSORTED.clone();
		}
		Sorting<?>[] sortings = { new BubbleSorting<Integer>(arrays[0]), new CirkaloSorting<Integer>(arrays[1]),
				new DualPivotQuickSorting<Integer>(arrays[2]), new FastSorting<Integer>(arrays[3]),
				new InsertMergeSorting<Integer>(arrays[4], 3), new InsertSorting<Integer>(arrays[5]),
				new RandomFastSorting<Integer>(arrays[6]), new SelectionSorting<Integer>(arrays[7]),
				new ShellSorting<Integer>(arrays[8]), new TimSorting<Integer>(arrays[9]), new MergeSorting<Integer>(arrays[10]),
				new PatienceSorting<Integer>(arrays[11]) };
		for (int i = 0; i < sortings.length; i++) {
			sortings[i].sort();
			// getName is the failure message, so a failure names the sorter that broke.
			assertArrayEquals(sortings[i].getName(), sorted(), arrays[i]);
		}
	}

	@Test
	public void dualPivotQuickSortingSortsEqualObjects()
	{
		// 1000 is outside the Integer cache, so valueOf gives 40 distinct objects that are equal
		// but not identical.
		Integer[] array = new Integer[40];
		for (int i = 0; i < array.length; i++) {
			array[i] = Integer.valueOf(1000);
		}
		new DualPivotQuickSorting<Integer>(array).sort();
		assertEquals(Collections.nCopies(40, 1000), Arrays.asList(array));
	}

	@Test
	public void patienceSorterFindsAnIncreasingSubsequence()
	{
		// The result is 1, 2, 3 and not 5, 6, because the longest increasing subsequence has
		// length 3.
		assertEquals(Arrays.asList(1, 2, 3), PatienceSorter.lis(Arrays.asList(5, 6, 1, 2, 3)));
	}

	@Test
	public void heapSorting()
	{
		Vector<Integer> v = new Vector<Integer>(Arrays.asList(UNSORTED));
		new HeapSorting<Integer>(v).sort();
		assertEquals(Arrays.asList(sorted()), v);
	}

	@Test
	public void bucketSort()
	{
		// All values lie in [0, 1).
		float[] array = { 0.78f, 0.17f, 0.39f, 0.26f, 0.72f, 0.94f, 0.21f, 0.12f, 0.23f, 0.68f };
		new Edeny(array).rendez();
		assertArrayEquals(new float[] { 0.12f, 0.17f, 0.21f, 0.23f, 0.26f, 0.39f, 0.68f, 0.72f, 0.78f, 0.94f }, array, 0f);
	}

	@Test
	public void selecting()
	{
		Selecting<Integer> s = new Selecting<Integer>(UNSORTED.clone());
		assertEquals(-4, (int) s.minimum());
		assertEquals(12, (int) s.maximum());
		// selectMin(3) is the 3rd smallest value, at index 2 of the sorted array;
		// randomSelectMin(7) is the 7th, at index 6.
		assertEquals(sorted()[2], s.selectMin(3));
		assertEquals(sorted()[6], new Selecting<Integer>(UNSORTED.clone()).randomSelectMin(7));
	}
}
