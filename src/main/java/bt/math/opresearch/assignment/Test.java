/*
 * Feeds small square cost matrices to HungarianMethod with debug output and prints the chosen
 * cells. main runs only test2.
 */
package bt.math.opresearch.assignment;

import bt.math.opresearch.assignment.task.Task;

import java.util.Arrays;

public class Test {

	/**
	 * Each cost here is (i+1)(j+1), so the cheapest assignment pairs rows with reversed columns:
	 * 3+4+3 = 10.
	 */
	private static void test1() {
		Task task = new Task(3,3);
		task.setCosts(0, new double[] {1,2,3});
		task.setCosts(1, new double[] {2,4,6});
		task.setCosts(2, new double[] {3,6,9});
		HungarianMethod hMethod = new HungarianMethod(task, true);
		System.out.println("Solution: " + Arrays.toString(hMethod.solute()));
	}
	
	private static void test2() {
		Task task = new Task(4,4);
		task.setCosts(0, new double[] {14,5,8,7});
		task.setCosts(1, new double[] {2,12,6,5});
		task.setCosts(2, new double[] {7,8,3,9});
		task.setCosts(3, new double[] {2,4,6,10});
		HungarianMethod hMethod = new HungarianMethod(task, true);
		System.out.println("Solution: " + Arrays.toString(hMethod.solute()));
	}
	
	public static void main(String[] args) {
		test2();
	}
	
	
	
}
