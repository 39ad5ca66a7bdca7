/*
 * Static helpers that draw random values between given bounds from one time-seeded Random shared
 * by all methods.
 */
package bt.math;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class RandomGenerator {
	private static Random r = new Random(System.currentTimeMillis());
	
	public static boolean nextBoolean() {
		if (nextInt(0, 1) == 0) {
			return true;
		}
		return false;
	}
	
	public static byte nextByte(int lowerBound, int upperBound) {
		return (byte)nextInt(lowerBound, upperBound);
	}
	
	public static short nextShort(int lowerBound, int upperBound) {
		return (short)nextInt(lowerBound, upperBound);
	}
	
	public static int nextInt(int lowerBound, int upperBound) {		
		// The remainder lies between -(range-1) and range-1, so abs maps it into 0..range-1; e.g.
		// bounds 3 and 7 give range 5, remainder -4..4, result 3..7, both bounds included.
		int value = Math.abs(r.nextInt() % (upperBound - lowerBound + 1));
		return value + lowerBound;
	}
	
	public static double nextDouble(double lowerBound, double upperBound) {
		return r.nextDouble() * (upperBound - lowerBound) + lowerBound;
	}
	
	public static float nextFloat(float lowerBound, float upperBound) {
		return r.nextFloat() * (upperBound - lowerBound) + lowerBound;
	}
	
	public static long nextLong(long lowerBound, long upperBound) {		
		long value = Math.abs(r.nextLong() % (upperBound - lowerBound + 1));
		return value + lowerBound;
	}
	
	public static Set<Integer> generateRandomNumbers(int numberOfNumbers, int lowerBound, int upperBound) {
		// A request for more numbers than the range holds is capped at the range size, e.g. 10
		// from 1..5 returns all five; the loop keeps drawing until that many distinct values are
		// in the set.
		int numbersToGenerate = Math.min(numberOfNumbers, upperBound - lowerBound + 1); 
		Set<Integer> randomNumberSet = new HashSet<Integer>();
		while (randomNumberSet.size() != numbersToGenerate) {
			int number = nextInt(lowerBound, upperBound);
			randomNumberSet.add(number);
		}
		return randomNumberSet;
	}
}
