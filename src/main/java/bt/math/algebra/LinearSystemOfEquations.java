/*
 * Solves A x = b through an LUP decomposition of A that the constructor computes once and every
 * later solute call reuses. solute permutes b by PI, runs forward substitution with L to get y,
 * then back substitution with U to get x. It returns null when the decomposition reported failure.
 */
package bt.math.algebra;

import java.util.Arrays;

public class LinearSystemOfEquations {
	protected Matrix A;
	protected LUPDecomposition lup;

	public LinearSystemOfEquations(Matrix A) {
		this.A = A;
		lup = new LUPDecomposition(A);
		if (!lup.decomposition()) {
			lup = null;
		}
	}

	public double[] solute(double b[]) {
		if (A.row != b.length) {
			throw new IllegalArgumentException("Az A matrix sorainak szama nem egyenlo b elemeinek szamaval");
		}
		if (lup == null) {
			return null;
		}
		//L y = b feloldasa
		Matrix L = lup.L();
		int[] PI = lup.PI();
		double y[] = new double[b.length];
		for (int i = 0; i < y.length; i++) {
			// The forward pass never divides by L's diagonal, so it treats that diagonal as ones.
			// Row i starts from b's entry at PI[i], which applies the row permutation.
			y[i] = b[PI[i]];
			for (int j = 0; j < i; j++) {
				y[i] -= L.element(i, j) * y[j];
			}
		}
		//U x = y feloldasa
		Matrix U = lup.U();
		double x[] = new double[b.length];
		for (int i = b.length - 1; i >= 0; i--) {
			x[i] = y[i];
			for (int j = i + 1; j < x.length; j++) {
				x[i] -= U.element(i, j) * x[j];
			}
			x[i] /= U.element(i, i);
		}
		//az eredmeny
		return x;
	}

	// ----- test ---- 
	public static void main(String[] args) {
		Matrix A = new Matrix(3, 3);
		A.setElements(0, 1, 2, 0);
		A.setElements(1, 3, 5, 4);
		A.setElements(2, 5, 6, 3);
		double[] b = { 0.1, 12.5, 10.3 };

		LinearSystemOfEquations ler = new LinearSystemOfEquations(A);
		System.out.println(Arrays.toString(ler.solute(b)));		
	}

}
