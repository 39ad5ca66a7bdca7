/*
 * Holds a polynomial as a list of coefficients indexed by degree, constant term first, and
 * supplies evaluation, addition, two multiplications and roots up to degree 2. Coefficients past
 * the end of the list read as zero, so methods that combine polynomials loop only up to
 * realDegree, which skips trailing zeros. mul pads both operands to a power-of-two length,
 * transforms them with FFT, multiplies the values pointwise and maps back with IFFT; mulTrad
 * computes the same convolution directly.
 */
package bt.math.algebra;

import bt.common.Utils;
import bt.math.geometry.GVector;
import bt.math.geometry.g2d.CurveFitting;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Polinom {

	protected List<Double> coefficients;

	public Polinom(int initialSize) {
		coefficients = new ArrayList<>(initialSize);
	}

	/**
	 * Arguments run from the constant term upward, so new Polinom(1, 2, 0, -4) is 1 + 2x - 4x^3.
	 */
	public Polinom(double... coefficients) {
		this.coefficients = new ArrayList<>(coefficients.length);
		for (double c : coefficients) {
			this.coefficients.add(c);
		}
	}
	
	public Polinom(List<GVector> points) {
		// Asks CurveFitting for a fit of degree points.size() - 1, one less than the number of
		// points, and stores the returned coefficients in order.
		CurveFitting cf = new CurveFitting(points, points.size() - 1);
		double[] coefficients = cf.fitting();
		this.coefficients = new ArrayList<>(coefficients.length);
		for (double c : coefficients) {
			this.coefficients.add(c);
		}
	}

	public void setCoefficient(int degree, double coefficient) {
		// Pads with zeros up to the requested degree first, so setting degree 5 on an empty
		// polynomial leaves coefficients 0..4 at zero.
		while (coefficients.size() <= degree) {
			coefficients.add(0d);
		}
		coefficients.set(degree, coefficient);
	}

	public double getCoefficient(int degree) {
		// Degrees beyond the list read as 0, and a null entry goes to Utils.coalesce with 0 as the
		// fallback.
		if (degree < coefficients.size()) {
			Double c = coefficients.get(degree);
			return Utils.coalesce(c, 0d);
		}//else
		return 0d;
	}

	/**
	 * Trailing zeros are skipped, and the zero polynomial, whether its coefficients are all 0 or
	 * none are stored, reports 0 rather than -1. degree() instead counts stored entries: (1, 2, 0,
	 * 0) has degree 3 but real degree 1.
	 */
	public int realDegree() {
		int degree = coefficients.size() - 1;
		while (degree >= 0 && getCoefficient(degree) == 0) {
			degree--;
		}
		// This for the zero polinomial
		if (degree == -1) {
			degree = 0;
		}
		return degree;
	}

	public int degree() {
		return coefficients.size() - 1;
	}

	public double evaluate(double x) {
		double res = 0;
		// Horner's scheme from the highest stored coefficient down: for 1 + 2x - 4x^3 at x = 2,
		// the running value goes -4, -8, -14, -27.
		for (int i = coefficients.size() - 1; i >= 0; i--) {
			res = res * x + coefficients.get(i);
		}
		return res;
	}

	public static Polinom add(Polinom A, Polinom B) {
		int degree = Math.max(A.realDegree(), B.realDegree());
		Polinom result = new Polinom(degree + 1);
		for (int i = 0; i <= degree; i++) {
			result.setCoefficient(i, A.getCoefficient(i) + B.getCoefficient(i));
		}
		return result;
	}

	public static Polinom mulTrad(Polinom A, Polinom B) {
		// Coefficient i of the product sums A_k * B_(i-k) for k = 0..i; terms past either
		// operand's list read as zero.
		int degree = A.realDegree() + B.realDegree();
		Polinom result = new Polinom(degree + 1);
		for (int i = 0; i <= degree; i++) {
			double value = 0;
			for (int k = 0; k <= i; k++) {
				value += A.getCoefficient(k) * B.getCoefficient(i - k);
			}
			result.setCoefficient(i, value);
		}
		return result;
	}

	public static Polinom mul(Polinom A, Polinom B) {
		int maxDegree = Math.max(A.realDegree(), B.realDegree());
		// We calculate the nearest 2^k value
		int n = 2 * (maxDegree + 1);
		// s is the smallest power of two not below 2 * (maxDegree + 1), which leaves room for
		// every product coefficient. For degrees 3 and 2, n = 8 and s = 8, and the product has
		// degree 5.
		int s = 1;
		while (s < n) {
			s = s * 2;
		}
		// Pad both polinomials with zeros up to s coefficients
		Polinom pa = padded(A, s);
		Polinom pb = padded(B, s);
		FFT ffta = new FFT(pa);
		Complex[] a = ffta.transzformal();
		FFT fftb = new FFT(pb);
		Complex[] b = fftb.transzformal();
		// pointwise multiplication - ab
		int absize = a.length;
		Complex[] ab = new Complex[absize];
		for (int i = 0; i < absize; i++) {
			ab[i] = Complex.mul(a[i], b[i]);
		}
		// inverse transform
		IFFT ifft = new IFFT(ab);
		// Only the real parts of the inverse transform are kept, and all of them are stored, so
		// degree() of the result is v.length - 1 even when the real degree is lower.
		Complex[] v = ifft.transzormal();
		// Set the new polinomial
		int vsize = v.length;
		Polinom result = new Polinom(vsize);
		for (int i = 0; i < vsize; i++) {
			result.setCoefficient(i, v[i].real);
		}
		return result;
	}

	private static Polinom padded(Polinom P, int s) {
		Polinom copy = new Polinom(s);
		for (int i = 0; i < s; i++) {
			copy.setCoefficient(i, P.getCoefficient(i));
		}
		return copy;
	}

	public List<Double> calculateQuadraticEquation() {
		List<Double> results = new LinkedList<>();
		int degree = realDegree();
		// Degree 1 gives the single root -b/a. Degree 2 uses the quadratic formula and lists one
		// root when the square root is exactly zero; for x^2 - 4 the square root is 4 and the
		// roots are 2 and -2. A negative discriminant makes Math.sqrt return NaN, so both listed
		// roots are NaN.
		if (degree == 0) {
			throw new IllegalStateException("Polinom degree is 0");
		} else if (degree == 1) {
				// ax+b=0 -> x=-b/a
				double b = getCoefficient(0), a = getCoefficient(1);
				results.add(-b / a);
		} else if (degree == 2) {
			double c = getCoefficient(0), b = getCoefficient(1), a = getCoefficient(2);
			double i = Math.sqrt(b * b - 4 * a * c);
			if (i == 0) {
				results.add(-b / (2 * a));
			} else {
				double r1 = (-b + i) / (2 * a), r2 = (-b - i) / (2 * a);
				results.add(r1);
				results.add(r2);
			}
		} else {
			throw new IllegalStateException("Illegal degree: " + degree);
		}
		return results;
	}

	@Override
	public String toString() {
		// Terms run from the constant upward. The first non-zero term keeps its own sign; later
		// ones get " + " or " - " followed by the absolute value. A coefficient of exactly 1 is
		// left out except on the constant, so 1 + 2x - 4x^3 prints as "1.0 + 2.0x - 4.0x^3".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i <= realDegree(); i++) {
			double v = getCoefficient(i);
			if (v != 0) {
				if (sb.length() > 0) {
					if (v > 0) {
						sb.append(" + ");
					} else {
						sb.append(" - ");
						v = -v;
					}
				}
				if (i == 0 || v != 1) {
					sb.append(v);
				} 
				if (i > 0) {
					sb.append("x");
					if (i != 1) {
						sb.append("^").append(i);
					}
				}				
			}
		}
		return sb.toString();
	}
	
	public static void main(String[] args) {
		Polinom p = new Polinom(1, 2, 0, -4);
		Polinom r = new Polinom(2, 0, 2);
		System.out.println("P(x) = " + p.toString());
		System.out.println("P(1) = " + p.evaluate(1));
		System.out.println("P(2) = " + p.evaluate(2));
		System.out.println("Degree = " + p.realDegree());
		System.out.println("R(x) = " + r.toString());
		System.out.println("P(x) + R(x) = " + add(p, r).toString());
		System.out.println("P(x) * R(x) = " + mulTrad(p, r).toString());
		System.out.println("P(x) * R(x) = " + mul(p, r).toString());
		
		List<GVector> points = new LinkedList<>();
		points.add(new GVector(new double[] {0, -4}));
		points.add(new GVector(new double[] {-2, 0}));
		points.add(new GVector(new double[] {2, 0}));
		Polinom l = new Polinom(points);
		System.out.println("L=" + l);
	}
	
}
