/*
 * Factors a square matrix so that PA = LU, using Gaussian elimination with partial pivoting on the
 * matrix returned by cloneMatrix. decomposition must run first: it fills pi and overwrites A with
 * the multipliers of L below the diagonal and U on and above it. L, U and P then build full
 * matrices from that, with L getting its unit diagonal added back.
 */
package bt.math.algebra;

public class LUPDecomposition {
	protected Matrix A;
	protected int[] pi;
	protected int rowChanges = 0;
	
	public LUPDecomposition(Matrix A) {
		if (!A.isQuadratic()) {
			throw new RuntimeException("A LUP felbontast, csak negyzetes matrixra lehet alkalmazni");
		}
		this.A = A.cloneMatrix();
	}

	public int[] PI() {
		return pi;
	}
	
	public int getRowChanges() {
		return rowChanges;
	}
	
	public Matrix P() {
		Matrix m = new Matrix(A.row, A.row);
		for (int i = 0; i < pi.length; i++) {
			// Row i of P has its 1 in column pi[i], so row i of PA is input row pi[i].
			m.setElement(i, pi[i], 1.0);
		}
		return m;
	}
	
	public Matrix L() {
		Matrix m = new Matrix(A.row, A.row);
		for (int i = 0; i < A.row; i++) {
			m.setElement(i, i, 1.0);
			System.arraycopy(A.elements[i], 0, m.elements[i], 0, i);
		}
		
		return m;
	}
	
	public Matrix U() {
		Matrix m = new Matrix(A.row, A.row);
		for (int i = 0; i < A.row; i++) {
			System.arraycopy(A.elements[i], i, m.elements[i], i, A.row - i);
		}
		
		return m;
	}
	
	public boolean decomposition() {
		final int n = A.row;
		pi = new int[n];
		
		for (int i = 0; i < n; i++) {
			pi[i] = i;
		}
		
		for (int k = 0; k < n; k++) {
			double p = 0.0;
			int k2 = 0;
			// Picks the row at or below k with the largest absolute entry in column k; for the
			// demo matrix, column 0 holds 2, 3, 5, -1, so row 2 is chosen and pi becomes
			// [2,1,0,3].
			for (int i = k; i < n; i++) {
				double absaik = Math.abs(A.element(i, k));
				if (absaik > p) {
					p = absaik;
					k2 = i;
				}
			}
			
			// No nonzero candidate means the matrix is singular; false is returned with A and pi
			// only partly processed.
			if (p == 0.0) {
				return false;
			}
			
			if (k != k2) {
				int tmp = pi[k];
				pi[k] = pi[k2];
				pi[k2] = tmp;
				
				rowChanges++;				
			}
			
			// Whole rows are swapped, so multipliers already stored left of column k move with
			// their rows.
			for (int i = 0; i < n; i++) {
				double tmp = A.element(k, i);
				A.setElement(k, i, A.element(k2, i));
				A.setElement(k2, i, tmp);				
			}						
			
			double akk = A.element(k, k);
			for (int i = k + 1; i < n; i++) {
				// Stores the multiplier in place of the eliminated entry, then subtracts
				// multiplier times the pivot row; e.g. after the swap above, row (3,3,4,-2) gets
				// multiplier 0.6 and becomes 0, 1.6, -3.2 in columns 1 to 3.
				A.setElement(i, k, A.element(i, k) / akk);
				for (int j = k + 1; j < n; j++) {
					A.setElement(i, j, A.element(i, j) - A.element(i, k) * A.element(k, j));
				}
			}
		}
		
		return true;
	}
	
	public static void main(String[] args) {
		Matrix m = new Matrix(4, 4);
		m.setElements(0, 2.0, 0.0, 2.0, .6f);
		m.setElements(1, 3.0, 3.0, 4.0, -2.0);
		m.setElements(2, 5.0, 5.0, 4.0, 2.0);
		m.setElements(3, -1.0, -2.0, 3.4f, -1.0);
		
		LUPDecomposition lup = new LUPDecomposition(m);
		if (lup.decomposition()) {
			System.out.println(lup.P());
			System.out.println(m);
			System.out.println(lup.L());
			System.out.println(lup.U());
		} else {
			System.out.println("Nem felbonthato");
		}
	}
}
