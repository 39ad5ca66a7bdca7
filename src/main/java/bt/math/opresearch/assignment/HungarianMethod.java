package bt.math.opresearch.assignment;

import bt.math.opresearch.assignment.task.Task;

import java.util.Arrays;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Munkres form of the Hungarian method for an n x n minimum-cost assignment, where n is the number
 * of workers.
 */
public class HungarianMethod {
	
	protected static Logger logger = Logger.getLogger("HungarianMethod");
	
	protected Task task;
	protected boolean debug;

	public HungarianMethod(Task task, boolean debug) {
		this.task = task;
		this.debug = debug;
	}
	
	public BaseSolution.Variable[] solute() {
		
		int i,j;
		
		int n = task.getNumberOfWorkers();
		
		double[][] costs = new double[n][n];
		// Works on a copy, so the task's costs are never modified.
		for(i=0; i<n; i++)
			System.arraycopy(task.getCosts()[i], 0, costs[i], 0, n);
			
		int[][] mask = new int[n][n];   //mask values: 0 - unselected, 1 - starred, 2 - primed
		boolean[] rCover = new boolean[n];   //covers are initially unselected (false values)
		boolean[] cCover = new boolean[n];
		
		if(debug) printCosts(costs, mask);
		
		// step 1: reduce minimum value from each row
		
		for(i=0; i<n; i++) {
			double min = costs[i][0];
			for(j=1; j<n; j++)
				if(costs[i][j]<min)
					min = costs[i][j];
			for(j=0; j<n; j++)
				costs[i][j] -= min;
		}
		
		if(debug) {
			System.out.println("\nStep 1, reduced cost matrix:\n");
			printCosts(costs, mask);
		}
		
		// step 2: find zero values, mark independent ones
		
		for(i=0; i<n; i++) {
			for(j=0; j<n; j++) {
				// cCover here only stops a second star in one column, which is why it is cleared
				// afterwards.
				if(costs[i][j]==0 && !cCover[j]) {  //one increase at most per row
					mask[i][j] = 1;
					cCover[j] = true;
					break;
				}
			}
		}
		
		// uncover all columns:
		
		Arrays.fill(cCover, false);
		
		if(debug) {
			System.out.println("\nStep 2:\n");
			printCosts(costs, mask);
		}
		
		main:
		while(true) {  //continue from step 3
			
			// step 3: loop through the columns of matrix, mark all of those columns which
			//	contains a starred zero, check when done, if all rows have starred zero, that is optimum solution reached
			
			int count = 0;
			for(j=0; j<n; j++) {
				for(i=0; i<n; i++) {
					if(mask[i][j]==1) {
						cCover[j] = true;
						count++;
						break;
					}
				}
			}
			
			if(debug) {
				System.out.println("\nStep 3:\n");
				System.out.println("Covered columns: " + printCovered(cCover));
			}
			
			// n starred zeros in distinct rows and columns form a complete assignment. The
			// solution is listed in column order.
			if(count>=n) {
				BaseSolution solution = new BaseSolution(n);
				int index = 0;
				for(j=0; j<n; j++)
					for(i=0; i<n; i++)
						if(mask[i][j]==1)
							solution.setBaseVariable(index++, i, j);
				if(debug)
					System.out.println("OPTIMUM REACHED, cost: " + task.getCost(solution));
				return solution.baseVariables;
			}
			
			step4:
			while(true) {
			
				// step 4: find first non-marked zero from left to right in matrix,
				//	if not exists, step 6.
			
				int row=-1, column=-1;
				double smallestValue = Double.POSITIVE_INFINITY;
			
				{
				loop:
					for(i=0; i<n; i++) {
						if(!rCover[i]) {
							for(j=0; j<n; j++) {
								if(!cCover[j]) {
									if(costs[i][j]==0) {
										row = i;
										column = j;
										break loop;
									}
									if(costs[i][j]<smallestValue)
										smallestValue = costs[i][j];
								}
							}
						}
					}
				}
					
				if(row==-1) {
					
					// step 6
	
					if(debug)
						System.out.println("\nStep 4, minimum value: " + smallestValue);
					
					// Covered-row, uncovered-column cells add and subtract the minimum, so they
					// stay the same. Doubly covered cells gain it, and uncovered cells lose it,
					// which creates at least one new zero.
					for(i=0; i<n; i++) {
						for(j=0; j<n; j++) {
							if(rCover[i])
								costs[i][j] += smallestValue;
							if(!cCover[j])
								costs[i][j] -= smallestValue;
						}
					}
					
					if(debug) {
						System.out.println("\nStep 6:\n");
						printCosts(costs, mask);
					}
					
					// Continues the step 4 loop with the covers unchanged.
					continue;
				}
				
				mask[row][column] = 2;  //prime the new zero
				
				// The row already holds a star: cover the row and uncover the star's column, then
				// look for another zero.
				for(j=0; j<n; j++) {
					if(mask[row][j]==1) {
						rCover[row] = true;
						cCover[j] = false;
						continue step4;  //continue from step 4
					}
				}
				
				// this block reached only if rCover[row] wasn't set true;
				
				Vector<Integer> pathRows = new Vector<Integer>();
				Vector<Integer> pathColumns = new Vector<Integer>();
				pathRows.addElement(row); pathColumns.addElement(column);
				
				// step 5: check in primed zero's column, whether there is any starred zero, if yes,
				//	in star's row, look at primes. If that also has a primed zero, save again these
				//	coordinated in a vector. Continue this loop the same way. Break loop, when coordinates
				//	can't be found for starred zero or primed zero.
				
				path:
				while(true) {
					int col = pathColumns.lastElement();
					for(i=0; i<n; i++) {
						if(mask[i][col]==1) {
							pathRows.addElement(i);
							pathColumns.addElement(col);
							for(j=0; j<n; j++) {
								if(mask[i][j]==2) {
									pathRows.addElement(i);
									pathColumns.addElement(j);
									break;
								}
							}
							continue path;
						}
					}
					break;
				}
				
				if(debug) {
					System.out.println("\nStep 5:\n");
					printCosts(costs, mask);
				}
				
				// step 5 continue:
				//	unstar each starred (1) zero of the path, star each primed (2) zero of the path,
				//	set each line of the matrix uncovered, and erase all remaining primes (2 to 0).
				
				for(int k=0; k<pathRows.size(); k++) {
					i = pathRows.get(k);
					j = pathColumns.get(k);
					if(mask[i][j]==1)
						mask[i][j] = 0;
					else mask[i][j] = 1;
				}
				
				Arrays.fill(rCover, false);
				Arrays.fill(cCover, false);
				
				for(i=0; i<n; i++)
					for(j=0; j<n; j++)
						if(mask[i][j]==2)
							mask[i][j] = 0;
						
				if(debug) {
					System.out.println("\nContinue step 3:\n");
					printCosts(costs, mask);
				}
				
				continue main;
			}
		}

	}
	
	/**
	 * Starred zeros are marked * and primed ones '.
	 */
	private void printCosts(double[][] costs, int[][] mask) {
		StringBuilder sb = new StringBuilder();
		int n = task.getNumberOfWorkers();
		for(int i=0; i<n; i++) {
			for(int j=0; j<n; j++) {
				sb.append(costs[i][j]);
				if(mask[i][j]==1)
					sb.append("*\t");
				else if(mask[i][j]==2)
					sb.append("'\t");
				else sb.append("\t\t");
			}
			sb.append("\n");
		}
		System.out.println(sb.toString());
	}
	
	/**
	 * Comma-separated indices of the covered lines.
	 */
	private String printCovered(boolean[] covered) {
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<covered.length; i++)
			if(covered[i]) {
				if(sb.length()>0) sb.append(", ");
				sb.append(i);
			}
		return sb.toString();
	}
	
}
