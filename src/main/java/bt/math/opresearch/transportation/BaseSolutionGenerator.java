package bt.math.opresearch.transportation;

import bt.math.opresearch.transportation.task.Task;

/**
 * Base solution generator interface.
 */
public interface BaseSolutionGenerator {

	/**
	 * Generates base solution
	 * @param task
	 * @return base solution
	 */
	BaseSolution generate(Task task);
}
