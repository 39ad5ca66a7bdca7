package bt.common.benchmark;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Benchmark class - CPU Profiler - timing a section of code for debug purpose.
 * usage:
 * <pre>
 * Benchmark.start();
 * 
 * // your code
 * 
 * Benchmark.finish("myCodeBenchmark");
 * </pre>
 * that will display:
 * <pre>
 * myCodeBenchmark: elapsed time nanosec
 * </pre>
 */
public class Benchmark {

	/**
	 * One start time per thread, so threads timing at the same moment do not overwrite each other.
	 * A thread that never called start() reads 0.
	 */
	private static ThreadLocal<Long> startTime = new ThreadLocal<Long>() {
		protected synchronized Long initialValue() {
			return 0L;
		}
	};

	/**
	 * save system start time in a ThreadLocal variable
	 */
	public static void start() {
		startTime.set(System.nanoTime());
	}

	/**
	 * display the elapsed time since last start() on the standard output
	 * @return elapsed time in nanosec
	 */
	public static long finish() {
		return finish(null, null);
	}

	/**
	 * log a simple stopwatch since last start()
	 * @param logger the logger used for the output
	 * @return the elapsed time in nanosec
	 */
	public static long finish(Logger logger) {
		return finish(null, logger);
	}

	/**
	 * display a simple stopwatch since last start()
	 * @param testName label of your test copy
	 * @return the elapsed time in nanosec
	 */
	public static long finish(String testName) {
		return finish(testName, null);
	}

	/**
	 * Display a simple stopwatch since last start()
	 * @param testName label of your test copy
	 * @param logger the logger used for the output, or null to print on the standard output
	 * @return the elapsed time in nanosec
	 */
	public static long finish(String testName, Logger logger) {
		long endTime = System.nanoTime();
		// Without a prior start() on this thread, this subtracts 0 and returns a raw nanoTime
		// reading. The start is not reset, so repeated finish calls all measure from the same
		// start().
		long delta = endTime - startTime.get();
		StringBuilder sb = new StringBuilder();
		if( testName != null ) {
			sb.append(testName);
			sb.append( ": " );
		}
		sb.append(delta);
		sb.append(" nanosec");
		if( logger!=null )					
			logger.log(Level.INFO, sb.toString());
		else
			System.out.println(sb.toString());
			
		return delta;
	}
}
