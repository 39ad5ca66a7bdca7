/*
 * Holds an assignment problem as a square cost matrix of side n, where n is the number of workers.
 * Rows for real jobs start at positive infinity and rows beyond the job count, the dummy jobs,
 * start at zero. Callers fill in costs cell by cell or row by row. The matrix can then be used to
 * price a base solution, counting only real-job cells, or be copied into a transportation task
 * with unit supplies and demands.
 */
package bt.math.opresearch.assignment.task;

import bt.math.opresearch.assignment.BaseSolution;

import java.util.Arrays;

public class Task {

  protected int numberOfJobs;
  protected int numberOfWorkers;
  protected int n;
  protected boolean hasDummyJobs;
  protected double[][] costs;


  public Task(int numberOfJobs, int numberOfWorkers) {
    if (numberOfWorkers < numberOfJobs) {
      throw new IllegalArgumentException("Number of workers must not be less than number of jobs");
    }
    this.numberOfJobs = numberOfJobs;
    this.numberOfWorkers = numberOfWorkers;
    this.hasDummyJobs = numberOfJobs < numberOfWorkers;

    n = numberOfWorkers;
    costs = new double[n][];
    for(int i=0; i < n; i++) {
      costs[i] = new double[n];
      // Unset real-job pairs keep an infinite cost, while dummy rows cost nothing. For example,
      // with 2 jobs and 3 workers, rows 0 and 1 are all infinity and row 2 is all zeros.
      double defValue = (i < numberOfJobs)? Double.POSITIVE_INFINITY : 0;
      for(int j = 0; j < n; j++) {
        costs[i][j] = defValue;
      }
    }
  }

  public int getNumberOfJobs() {
    return numberOfJobs;
  }

  public int getNumberOfWorkers() {
    return numberOfWorkers;
  }

  public void setCost(int jobIndex, int workerIndex, double cost) {
    costs[jobIndex][workerIndex] = cost;
  }

  public void setCosts(int jobIndex, double[] costs) {
    // Only the first costs.length entries of the row are overwritten, so a shorter array leaves
    // the rest of the row unchanged. An array longer than n makes arraycopy throw
    // IndexOutOfBoundsException.
    System.arraycopy(costs, 0, this.costs[jobIndex], 0, costs.length);

  }

  /**
   * Returns the internal array itself, so any writes to it change this task.
   */
  public double[][] getCosts() {
    return costs;
  }

  public double getCost(BaseSolution baseSolution) {
    double cost=0;
    for(BaseSolution.Variable coord : baseSolution.baseVariables) {
      // Cells in dummy-job rows are not added to the total.
      if (coord.i < numberOfJobs) {
        cost += costs[coord.i][coord.j];
      }
    }
    return cost;
  }

  public bt.math.opresearch.transportation.task.Task convertToTransportationTask() {
    // One array of n ones is passed as both supplies and demands, so each row and each column must
    // be used exactly once.
    int[] demandAndSupply = new int[n];
    Arrays.fill(demandAndSupply, 1);

    bt.math.opresearch.transportation.task.Task transTask =
        new bt.math.opresearch.transportation.task.Task(demandAndSupply, demandAndSupply);

    for(int i=0; i < n; i++) {
      transTask.setCosts(i, costs[i]);
    }
    return transTask;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    if (hasDummyJobs) {
      sb.append("Has dummy jobs!\n\n");
    }
    sb.append("\nCosts:\n");
    for(double[] rowCosts : costs) {
      sb.append(Arrays.toString(rowCosts)).append("\n");
    }

    return sb.toString();
  }
}
