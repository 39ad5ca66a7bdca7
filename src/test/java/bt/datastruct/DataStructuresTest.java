package bt.datastruct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import bt.datastruct.disjunctsetforest.DisjunctSetForest;
import bt.datastruct.disjunctsetforest.SetElement;
import bt.datastruct.fibonacciheap.FibonacciHeap;
import bt.datastruct.fibonacciheap.TreeElement;
import bt.datastruct.intervaltree.Interval;
import bt.datastruct.intervaltree.IntervalTree;
import bt.datastruct.redblacktree.RedBlackTree;
import bt.datastruct.sequence.Sequence;
import bt.datastruct.sequence.params.StringParam;
import bt.datastruct.stack.Stack;

public class DataStructuresTest
{
	@Test
	public void intervalTreeFindsOverlapsAfterRemoves()
	{
		// A fixed seed makes a failing round reproducible.
		Random random = new Random(3);
		for (int round = 0; round < 20; round++) {
			IntervalTree<Integer> tree = new IntervalTree<Integer>();
			List<Interval<Integer>> intervals = new ArrayList<Interval<Integer>>();
			List<Integer> lowers = new ArrayList<Integer>();
			// The lower ends are 0, 10, ..., 990, so no two intervals share one. Widths of 0 to 49
			// let up to four neighbours overlap.
			for (int i = 0; i < 100; i++) {
				lowers.add(i * 10);
			}
			Collections.shuffle(lowers, random);
			for (int i = 0; i < 40; i++) {
				Interval<Integer> interval = new Interval<Integer>(lowers.get(i), lowers.get(i) + random.nextInt(50));
				intervals.add(interval);
				tree.insert(interval);
			}
			// 25 of the 40 are removed at random, and the list keeps mirroring what the tree
			// holds.
			for (int i = 0; i < 25; i++) {
				tree.remove(intervals.remove(random.nextInt(intervals.size())).key());
			}
			for (int q = 0; q < 50; q++) {
				int low = random.nextInt(1000);
				Interval<Integer> query = new Interval<Integer>(low, low + random.nextInt(20));
				// A brute-force scan is the reference. The tree may return any overlapping
				// interval, so only its presence and overlap are checked.
				boolean expected = intervals.stream().anyMatch(i -> i.overlap(query));
				Interval<Integer> found = tree.findInterval(query);
				assertEquals(query.toString(), expected, found != null);
				assertTrue(found == null || found.overlap(query));
			}
		}
	}

	@Test
	public void fibonacciHeapDeletesARootThatIsNotTheMinimum()
	{
		FibonacciHeap<bt.datastruct.fibonacciheap.Test.Node, Integer> heap = new FibonacciHeap<>();
		List<TreeElement<bt.datastruct.fibonacciheap.Test.Node, Integer>> elements = new ArrayList<>();
		for (int key : new int[] { 5, 3, 8, 1, 9, 2, 7, 4 }) {
			elements.add(heap.insert(new bt.datastruct.fibonacciheap.Test.Node(key)));
		}
		assertEquals(1, (int) heap.removeMinimum().key());
		// This removes the element with key 5 after the first removeMinimum.
		heap.pisanoTorles(elements.get(0));
		StringBuilder sb = new StringBuilder();
		// removeMinimum returns null once the heap is empty, which ends the loop.
		for (bt.datastruct.fibonacciheap.Test.Node node = heap.removeMinimum(); node != null; node = heap.removeMinimum()) {
			sb.append(node).append(' ');
		}
		// Only key 5 is gone, and the rest come out in ascending order.
		assertEquals("2 3 4 7 8 9 ", sb.toString());
	}

	@Test
	public void redBlackTreeInsertSearchRemove()
	{
		RedBlackTree<bt.datastruct.redblacktree.Test.Node, String> tree = new RedBlackTree<>();
		for (String city : new String[] { "Budapest", "Vac", "Szolnok", "Debrecen", "Szeged", "Miskolc" }) {
			// Keys are the city names in String order, so Budapest is least and Vac greatest.
			tree.insert(new bt.datastruct.redblacktree.Test.Node(city, city.length()));
		}
		assertEquals("Miskolc", tree.search("Miskolc").key());
		tree.remove("Miskolc");
		assertNull(tree.search("Miskolc"));
		assertEquals("Budapest", tree.minimum().key());
		assertEquals("Vac", tree.maximum().key());
	}

	@Test
	public void disjunctSetForestMerges()
	{
		DisjunctSetForest<Integer> forest = new DisjunctSetForest<Integer>();
		SetElement<Integer> a = forest.createSet(1), b = forest.createSet(2), c = forest.createSet(3);
		forest.merge(a, b);
		assertSame(forest.findSet(a), forest.findSet(b));
		assertTrue(forest.findSet(a) != forest.findSet(c));
		// Merging c into a's set joins all three.
		forest.merge(c, a);
		assertSame(forest.findSet(c), forest.findSet(b));
	}

	@Test
	public void stackPushPopAndUnderTop()
	{
		Stack<String> stack = new Stack<String>();
		stack.push("a");
		// With a single element there is nothing under the top.
		assertNull(stack.underTop());
		stack.push("b");
		stack.push("c");
		assertEquals("c", stack.top());
		assertEquals("b", stack.underTop());
		// iterator(true) starts from the bottom of the stack.
		assertEquals("a", stack.iterator(true).next());
		assertEquals("c", stack.pop());
		assertEquals("b", stack.top());
	}

	@Test
	public void longestCommonSubsequence()
	{
		// indices1 are positions in the first string. Several subsequences of length 4 exist, and
		// the test pins the one this traceback yields.
		Sequence.SequenceResult res = Sequence.getLCS(new StringParam("ABCBDAB", "BDCABA"));
		StringBuilder sb = new StringBuilder();
		for (int i : res.indices1) {
			sb.append("ABCBDAB".charAt(i));
		}
		assertEquals("BCBA", sb.toString());
		assertEquals(4, Sequence.getLCSLength(new StringParam("ABCBDAB", "BDCABA")));
	}
}
