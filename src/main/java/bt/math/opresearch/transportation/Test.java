/*
 * Console driver for the transportation code. printBaseSolution runs all four starting-solution
 * generators on one task and prints each base solution with its cost. The solute methods start
 * TransportationSimplex, with debug output, from the minimal-cost solution and print the final
 * base variables. main runs only test6.
 */
package bt.math.opresearch.transportation;

import bt.math.opresearch.transportation.task.Task;
import bt.math.opresearch.transportation.task.TransshipmentTask;

import java.util.Arrays;
import java.util.Vector;

public class Test {

	/**
	 * The generator instances are shared across calls, and none of the four classes has fields, so
	 * reuse carries no state from one task to the next.
	 */
	protected static NorthwestCornerMethod NCM = new NorthwestCornerMethod();
	protected static Houthakker HM = new Houthakker();
	protected static MinimalCost MCM = new MinimalCost();
	protected static Vogel VM = new Vogel();

	/**
	 * Each generator clones the task's supply and demand, so all four runs see the same task.
	 */
	public static void printBaseSolution(Task task) {
		BaseSolution bs = NCM.generate(task);
		System.out.println("Eszak-nyugat: " + bs + " Cost: " + task.getCost(bs));

		bs = HM.generate(task);
		System.out.println("Houthakker: " + bs + " Cost: " + task.getCost(bs));

		bs = MCM.generate(task);
		System.out.println("Legkisebb-koltseg: " + bs + " Cost: " + task.getCost(bs));
		
		bs = VM.generate(task);
		System.out.println("Vogel: " + bs + " Cost: " + task.getCost(bs));
		
		System.out.println();
	}

	public static void solute(Task task) {
		BaseSolution bs = MCM.generate(task);
		TransportationSimplex simplex = new TransportationSimplex(task, bs, true);
		BaseSolution.Variable[] solution = simplex.solute();

		System.out.println("Solution: " + Arrays.toString(solution));
	}

	/**
	 * The transshipment task is first converted to a transportation task, and the simplex's base
	 * variables are then mapped back through getSolution into transshipments.
	 */
	public static void solute(TransshipmentTask ttask) {
		Task task = ttask.convertToTransportationTask();
		printBaseSolution(task);

		BaseSolution bs = MCM.generate(task);
		TransportationSimplex simplex = new TransportationSimplex(task, bs, true);
		BaseSolution.Variable[] solution = simplex.solute();

		Vector<TransshipmentTask.Transshipment> solution2 = ttask.getSolution(solution);
		System.out.println("Solution: " + solution2);
	}

	public static void test1() {
		// Three supplies and four demands, both totalling 120, with one cost row per supply.
		Task task = new Task(new int[]{30, 40, 50}, new int[]{20, 16, 42, 42});
		task.setCosts(0, new double[]{8, 2, 4, 7});
		task.setCosts(1, new double[]{7, 4, 3, 2});
		task.setCosts(2, new double[]{2, 5, 5, 9});
		System.out.println(task);

		printBaseSolution(task);

		solute(task);
	}


	public static void test2() {
		// Supplies and demands both total 500.
		Task task = new Task(new int[]{200, 80, 130, 90}, new int[]{30, 210, 60, 80, 120});
		task.setCosts(0, new double[]{6, 3, 5, 2, 7});
		task.setCosts(1, new double[]{3, 7, 4, 4, 1});
		task.setCosts(2, new double[]{5, 2, 3, 1, 6});
		task.setCosts(3, new double[]{3, 5, 2, 3, 2});
		System.out.println(task);

		printBaseSolution(task);

		solute(task);
	}

	public static void test3() {
		// Supplies and demands both total 200.
		Task task = new Task(new int[]{61, 49, 90}, new int[]{52, 68, 80});
		task.setCosts(0, new double[]{26, 23, 10});
		task.setCosts(1, new double[]{14, 13, 21});
		task.setCosts(2, new double[]{16, 17, 29});
		System.out.println(task);

		printBaseSolution(task);

		solute(task);
	}

	public static void test4() {
		// Supplies total 80 while demands total 188.
		Task task = new Task(new int[]{20, 48, 12}, new int[]{20, 48, 120});
		task.setCosts(0, new double[]{16, 24, 28});
		task.setCosts(1, new double[]{17, 18, 20});
		task.setCosts(2, new double[]{31, 19, 22});
		System.out.println(task);

		printBaseSolution(task);

		solute(task);
	}

	public static void test5() {
		Task task = new Task(new int[]{20, 20, 32}, new int[]{16, 20, 20, 16});
		// Cells (0, 3) and (2, 1) cost 1000, far above every other cost in this task.
		task.setCosts(0, new double[]{17, 23, 20, 1000});
		task.setCosts(1, new double[]{23, 15, 23, 20});
		task.setCosts(2, new double[]{25, 1000, 13, 21});
		System.out.println(task);

		printBaseSolution(task);

		solute(task);
	}

	public static void test6() {
		// Supplies total 350 and demands total 260.
		TransshipmentTask ttask = new TransshipmentTask(new int[]{150, 200}, new int[]{130, 130}, 2);
		ttask.setSPtoTPCosts(0, new double[]{8, 13});
		ttask.setSPtoTPCosts(1, new double[]{15, 12});

		ttask.setTPtoTPCosts(0, new double[]{0, 6});
		ttask.setTPtoTPCosts(1, new double[]{6, 0});

		ttask.setSPtoDPCosts(0, new double[]{25, 28});
		ttask.setSPtoDPCosts(1, new double[]{26, 25});

		ttask.setTPtoDPCosts(0, new double[]{16, 17});
		ttask.setTPtoDPCosts(1, new double[]{14, 16});

		solute(ttask);
	}

	public static void main(String args[]) {
		test6();
	}
}
