package bt.algorithms.sorting.comparing;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SortingTest
{
	@Test
	public void mergeSortingSortsTheArray()
	{
		Integer[] array = { 5, 3, 9, 1, 7, 3, 0 };
		new MergeSorting<Integer>(array).sort();
		assertArrayEquals(new Integer[] { 0, 1, 3, 3, 5, 7, 9 }, array);
	}
}
