/*
 * Computes Fibonacci numbers as BigIntegers in a logarithmic number of steps. fibIter repeatedly
 * squares or applies a pair transform (p, q). fib maps negative indices to their absolute value
 * with a sign rule, and main prints F(1000).
 */
package bt.algorithms.fibonacci;

import java.math.BigInteger;

public class Fibonacci {
    // 1 1 2 3 5 8 ... F(n+2) = F(n+1) + F(n)

    private static BigInteger TWO = new BigInteger("2");

    public static BigInteger fib(BigInteger n) {
        boolean isNegative = (n.compareTo(BigInteger.ZERO) < 0);
        if (isNegative) {
            // For negative n the result for |n| is negated when n is even, so fib(-2) = -1 and
            // fib(-3) = 2.
            BigInteger result = fibIter(BigInteger.ONE, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ONE, n.abs());
            if (Fibonacci.isEven(n)) {
                return result.multiply(new BigInteger("-1"));
            } else {
                return result;
            }
        } else {
            return fibIter(BigInteger.ONE, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ONE, n);
        }
    }

    /**
     * Applying the (p, q) transform count more times to (a, b) gives the answer in b. p=0, q=1 is
     * the single step a←a+b, b←a. Trace for count 2: the even step gives p=1, q=1, count 1. The
     * odd step gives a=0+1+1=2 and b=0+1=1, so it returns 1.
     */
    public static BigInteger fibIter(BigInteger a, BigInteger b, BigInteger p, BigInteger q,
                                     BigInteger count) {
        if (Fibonacci.isZero(count)) {
            return b;
        } else {
            if (Fibonacci.isEven(count)) {
                // count == 2n
                return fibIter(a, b, p.multiply(p).add(q.multiply(q)),
                               q.multiply(q).add(p.multiply(q).multiply(TWO)), count.divide(TWO));
            } else {
                // count == 2m + 1
                return fibIter(b.multiply(q).add(a.multiply(q)).add(a.multiply(p)),
                               b.multiply(p).add(a.multiply(q)), p, q, count.subtract(BigInteger.ONE));
            }
        }
    }

    private static boolean isZero(BigInteger bi) {
        if (bi.compareTo(BigInteger.ZERO) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * BigInteger.mod never returns a negative value, so this parity test also works for negative
     * n.
     */
    private static boolean isEven(BigInteger bi) {
        return Fibonacci.isZero(bi.mod(TWO));
    }

    public static void main(String[] args) {
        System.out.println(fib(BigInteger.valueOf(1000)));
    }
}
