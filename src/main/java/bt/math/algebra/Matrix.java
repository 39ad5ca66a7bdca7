/*
 * Stores a dense row-major matrix and supplies block copies, products, sums, transposition,
 * inverse, determinant, minors and 2x2 eigenvalues. Two-matrix products go through mul, which
 * sends equal-size square pairs to a recursive Strassen split and every other shape to the triple
 * loop. A chain of matrices is first bracketed with Poligon.order, using the dimension weights of
 * WFunction, and then multiplied pairwise along the split table it returns. The inverse and,
 * beyond 2x2, the determinant both rely on LUPDecomposition; the inverse reaches it through
 * LinearSystemOfEquations.
 */
package bt.math.algebra;

import bt.math.geometry.g2d.Poligon;

import java.text.DecimalFormat;
import java.util.List;

public class Matrix {
	/**
	 * Weight callback for Poligon.order that multiplies three entries of the dimension array p;
	 * for p = {10, 30, 5, 60}, weight(0, 1, 2) is 10 * 30 * 5 = 1500.
	 */
	private static class WFunction implements Poligon.WFunction {
		private int[] p;

		public WFunction(int[] p) {
			this.p = p;
		}

		@Override
		public double weight(int index1, int index2, int index3) {
			return p[index1] * p[index2] * p[index3];
		}
	}

	/**
	 * One array per row, so elements[r][c] is row r, column c. The row and column fields mirror
	 * these sizes, and the operations here read those fields rather than the array lengths.
	 */
	protected double[][] elements;
	protected int row;
	protected int column;

	public Matrix(int row, int column) {
		this.row = row;
		this.column = column;
		elements = new double[row][];
		for (int i = 0; i < row; i++) {
			elements[i] = new double[column];
			for (int j = 0; j < column; j++) {
				elements[i][j] = 0;
			}
		}
	}

	public int row() {
		return row;
	}

	public int column() {
		return column;
	}

	// TODO delete ?
	public boolean isDimension(int row, int column) {
		if (this.row == row && this.column == column) {
			return true;
		}
		return false;
	}

	public boolean isQuadratic() {
		if (row == column) {
			return true;
		}
		return false;
	}

	public double element(int row, int column) {
		return elements[row][column];
	}

	public void setElement(int row, int column, double value) {
		elements[row][column] = value;
	}
	
	/**
	 * Overwrites the first values.length entries of the row and leaves the rest; more values than
	 * columns makes System.arraycopy throw.
	 */
	public void setElements(int row, double... values) {
		System.arraycopy(values, 0, elements[row], 0, values.length);
	}

	public Matrix cloneMatrix() {
		return createSubMatrix(0, row, 0, column);
	}

	/**
	 * Copies the noRows by noColumns block whose top-left corner is (firstRow, firstColumn) into a
	 * new matrix, so later edits to either do not reach the other. cloneMatrix is this block taken
	 * over the whole matrix.
	 */
	public Matrix createSubMatrix(int firstRow, int noRows, int firstColumn, int noColumns) {
		Matrix m = new Matrix(noRows, noColumns);
		double[][] melements = m.elements;
		for (int i = 0; i < noRows; i++) {
			System.arraycopy(elements[firstRow + i], firstColumn, melements[i], 0, noColumns);
		}
		return m;
	}

	/**
	 * Builds the minor without one row and one column. Each kept row is copied in two pieces
	 * around removingColumn, and rows below removingRow move up by one. For a 3x3 matrix with (1,
	 * 2) removed, rows 0 and 2 keep columns 0 and 1.
	 */
	public Matrix createSubMatrix(int removingRow, int removingColumn) {
		Matrix m = new Matrix(row - 1, column - 1);
		double[][] melements = m.elements;
		for (int i = 0; i < removingRow; i++) {
			System.arraycopy(elements[i], 0, melements[i], 0, removingColumn);
			System.arraycopy(elements[i], removingColumn + 1, melements[i], removingColumn, column - removingColumn - 1);
		}
		for (int i = removingRow + 1; i < row; i++) {
			System.arraycopy(elements[i], 0, melements[i - 1], 0, removingColumn);
			System.arraycopy(elements[i], removingColumn + 1, melements[i - 1], removingColumn, column - removingColumn - 1);
		}
		return m;
	}
	
	/**
	 * Writes m into this matrix with its top-left at (firstRow, firstColumn); m must fit inside,
	 * otherwise the row index or System.arraycopy throws.
	 */
	public void setSubMatrix(int firstRow, int firstColumn, Matrix m) {
		double[][] melements = m.elements;
		for (int i = 0; i < m.row; i++) {
			System.arraycopy(melements[i], 0, elements[firstRow + i], firstColumn, m.column);
		}
	}

	public void setSubRowVector(int row, int firstColumn, Vector v) {
		System.arraycopy(v.elements, 0, elements[row], firstColumn, v.getSize());
	}

	// Matrix szorzas
	public static Matrix mul(Matrix A, Matrix B) {
		// A call with two matrices binds here rather than to the varargs overload. Only square
		// pairs of equal size take the Strassen path; any other shape goes to mulTrad, which
		// checks the dimensions.
		if (A.isQuadratic() && B.isQuadratic() && A.column == B.column) {
			return mulStrassen(A, B);
		}//else
		return mulTrad(A, B);
	}
	
	public static Matrix mulStrassen(Matrix A, Matrix B) {
		if (A.isQuadratic() && B.isQuadratic() && A.column == B.column) {
			//TODO Optimized 2^k
			int n = A.column;
			// An odd size cannot be halved, so it falls back to mulTrad. This is also where the
			// recursion ends, since halving eventually reaches an odd size; for example, 6 splits
			// to 3, which then multiplies directly.
			if (n % 2 == 1) {
				return mulTrad(A, B);
			}
			// Each operand is split into four np2 by np2 quadrants: 1 is top-left, 2 top-right, 3
			// bottom-left and 4 bottom-right.
			int np2 = n / 2;
			Matrix A1 = A.createSubMatrix(0, np2, 0, np2);
			Matrix A2 = A.createSubMatrix(0, np2, np2, np2);
			Matrix A3 = A.createSubMatrix(np2, np2, 0, np2);
			Matrix A4 = A.createSubMatrix(np2, np2, np2, np2);
			Matrix B1 = B.createSubMatrix(0, np2, 0, np2);
			Matrix B2 = B.createSubMatrix(0, np2, np2, np2);
			Matrix B3 = B.createSubMatrix(np2, np2, 0, np2);
			Matrix B4 = B.createSubMatrix(np2, np2, np2, np2);
			//calculation
			Matrix N1 = sub(B2, B4); Matrix P1 = mul(A1, N1);
			Matrix N2 = add(A1, A2); Matrix P2 = mul(N2, B4);
			Matrix N3 = add(A3, A4); Matrix P3 = mul(N3, B1);
			Matrix N4 = sub(B3, B1); Matrix P4 = mul(A4, N4);
			Matrix N5 = add(A1, A4); Matrix N6 = add(B1, B4); Matrix P5 = mul(N5, N6);
			Matrix N7 = sub(A2, A4); Matrix N8 = add(B3, B4); Matrix P6 = mul(N7, N8);
			Matrix N9 = sub(A1, A3); Matrix N10 = add(B1, B2); Matrix P7 = mul(N9, N10);
			// The product's quadrants are rebuilt from the seven products: top-left is P5 + P4 -
			// P2 + P6, top-right P1 + P2, bottom-left P3 + P4, and bottom-right P5 + P1 - P3 - P7.
			Matrix r = add(sub(add(P5, P4), P2), P6);
			Matrix s = add(P1, P2);
			Matrix t = add(P3, P4);
			Matrix u = sub(sub(add(P5, P1), P3), P7);
			Matrix result = new Matrix(n, n);
			result.setSubMatrix(0, 0, r);
			result.setSubMatrix(0, np2, s);
			result.setSubMatrix(np2, 0, t);
			result.setSubMatrix(np2, np2, u);
			return result;
		}
		throw new RuntimeException("A Strassen szorzas csak n*n-es matrixokra alkalmazhato");
	}	

	public static Matrix mulTrad(Matrix A, Matrix B) {
		if (A.column != B.row) {
			throw new RuntimeException("Invalid dimensions");
		}
		// C[i, j] = summa(A[i, k] * B[k, j])
		Matrix C = new Matrix(A.row, B.column);
		// Plain row-by-column product. An r x m matrix times an m x c matrix takes r * c * m
		// multiplications; for example, 2x3 times 3x4 gives a 2x4 result after 24 products.
		for (int i = 0; i < A.row; i++) {
			for (int j = 0; j < B.column; j++) {
				C.elements[i][j] = 0;
				for (int k = 0; k < A.column; k++) {
					C.elements[i][j] += A.elements[i][k] * B.elements[k][j];
				}
			}
		}
		return C;
	}

	//Optimumos matrix szorzas
	public static Matrix mul(Matrix... matrices) {
		// Picks a bracketing for the chain with mulOrder and then multiplies along it. The result
		// is mathematically the left-to-right product, but the order of the pairwise products may
		// differ.
		Poligon.OrderResult order = mulOrder(matrices);
		return mul(order.s, 0, matrices.length - 1, matrices);
	}

	private static Matrix mul(int[][] s, int i, int j, Matrix... matrices) {
		if (j > i) {
			// The product of matrices i..j is split after index s[i][j]. The left part covers
			// i..s[i][j], the right part s[i][j]+1..j, and each half recurses until a single
			// matrix remains.
			Matrix X = mul(s, i, s[i][j], matrices);
			Matrix Y = mul(s, s[i][j] + 1, j, matrices);
			return Matrix.mul(X, Y);
		}//else
		return matrices[i];
	}

	protected static Poligon.OrderResult mulOrder(Matrix... matrices) {
		if (matrices.length == 0) {
			throw new RuntimeException("No matrices");
		} 
		// p lists the chain's dimensions, so matrix i is p[i] by p[i+1]; for 10x30, 30x5 and 5x60
		// it is {10, 30, 5, 60}. Only each matrix's row count and the last column count are read,
		// so inner sizes are checked only when the pairwise products run.
		int[] p = new int[matrices.length + 1];
		for (int i = 0; i < matrices.length; i++) {
			p[i] = matrices[i].row;
		}
		p[matrices.length] = matrices[matrices.length - 1].column;
		return mulOrder(p);
	}

	protected static Poligon.OrderResult mulOrder(int[] p) {
		return Poligon.order(p.length, new WFunction(p));
	}

	// Matrix - Vektor szorzas, eredmeny vektor
	public static Vector mul(Matrix A, Vector B) {
		// Entry i of the result is the dot product of row i of A with B, so B's size must equal
		// A's column count.
		if (A.column != B.getSize()) {
			throw new RuntimeException("Invalid dimensions");
		}
		Vector C = new Vector(A.row);
		for (int i = 0; i < A.row; i++) {
			C.elements[i] = 0;
			for (int k = 0; k < A.column; k++) {
				C.elements[i] += A.elements[i][k] * B.elements[k];
			}
		}
		return C;
	}

	//Vektor - Matrix szorzas, eredmeny vektor
	public static Vector mul(Vector A, Matrix B) {
		// Treats A as a row vector: entry i of the result sums A[k] * B[k][i] down column i, so
		// A's size must equal B's row count.
		if (A.getSize() != B.row) {
			throw new RuntimeException("Invalid dimensions");
		}
		Vector C = new Vector(B.column);
		for (int i = 0; i < B.column; i++) {
			C.elements[i] = 0;
			for (int k = 0; k < B.row; k++) {
				C.elements[i] += B.elements[k][i] * A.elements[k];
			}
		}
		return C;
	}

	//Matrix osszeadas
	public static Matrix add(Matrix A, Matrix B) {
		// Addition and subtraction work entry by entry and need identical shapes; a mismatch
		// throws rather than returning null.
		if (A.row == B.row && A.column == B.column) {
			Matrix C = new Matrix(A.row, A.column);
			for (int i = 0; i < A.row; i++) {
				for (int j = 0; j < A.column; j++) {
					C.elements[i][j] = A.elements[i][j] + B.elements[i][j];
				}
			}
			return C;
		}//else
		throw new RuntimeException("Invalid dimensions");
	}

	//Matrix kivonas
	public static Matrix sub(Matrix A, Matrix B) {
		if (A.row == B.row && A.column == B.column) {
			Matrix C = new Matrix(A.row, A.column);
			for (int i = 0; i < A.row; i++) {
				for (int j = 0; j < A.column; j++) {
					C.elements[i][j] = A.elements[i][j] - B.elements[i][j];
				}
			}
			return C;
		}//else
		throw new RuntimeException("Invalid dimensions");
	}

	// inverz matrix
	public Matrix inverse() {
		if (!isQuadratic()) {
			throw new RuntimeException("Csak negyzetes matrixnak van inverze");
		}
		// One decomposition serves all n solves. Column i of the inverse is the solution of this *
		// x = e_i, where e_i is the i-th unit vector.
		LinearSystemOfEquations ler = new LinearSystemOfEquations(this);
		Matrix inverz = new Matrix(row, row);
		for (int i = 0; i < row; i++) {
			double[] ei = new double[row];
			for (int j = 0; j < row; j++) {
				ei[j] = (i == j)? 1 : 0;
			}
			double[] solution = ler.solute(ei);
			// solute returns null when the decomposition failed, and the whole inverse is then
			// null.
			if (solution == null) {
				return null;
			}//else
			// The solution is written down column i, not along row i.
			for (int j = 0; j < row; j++) {
				inverz.setElement(j, i, solution[j]);
			}
		}
		return inverz;
	}

	public Matrix transponation() {
		Matrix t = new Matrix(column, row);
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < column; j++) {
				t.elements[j][i] = elements[i][j];
			}
		}
		return t;
	}

	// determinans
	public double determinant() {
		if (!isQuadratic()) {
			throw new IllegalArgumentException("Matrix is not quadratic");
		}
		// Sizes 1 and 2 use the direct formula; larger sizes go through LUP.
		if (row == 1) {
			return elements[0][0];
		}//else
		if (row == 2) {
			return elements[0][0] * elements[1][1] - elements[0][1] * elements[1][0];
		}//else
		//LUP dekompozicioval
		LUPDecomposition lup = new LUPDecomposition(this);
		lup.decomposition();
		Matrix l = lup.L();
		Matrix u = lup.U();
		// Each row swap flips the sign, so an odd swap count starts the product at -1: one swap
		// gives -1 and two give 1. The determinant is this sign times the products of the
		// diagonals of L and U.
		double value = (lup.getRowChanges() % 2 == 0)? 1 : -1;
		for (int i = 0; i < row; i++) {
			value *= l.element(i, i);
			value *= u.element(i, i);
		}
		return value;	
	}

	public double subDeterminant(int row, int column, boolean checkSign) {
		// The minor drops the given row and column. With checkSign, the result gets the cofactor
		// sign (-1)^(row + column), so (0, 1) is negated and (1, 1) is not.
		double determinant = createSubMatrix(row, column).determinant();
		if (checkSign) {
			if ((row + column) % 2 == 1) {
				determinant *= -1;
			}
		}
		return determinant;
	}

	public List<Double> getEigenValues() {
		if (!isQuadratic()) {
			throw new IllegalArgumentException("Matrix is not quadratic");
		}
		// Only 2x2 is handled. For [[p, q], [r, s]], the eigenvalues are the roots of x^2 - (p +
		// s) x + (ps - qr), and Polinom takes coefficients lowest degree first. For [[2, 0], [0,
		// 3]] that is 6 - 5x + x^2, with roots 3 and 2.
		if (column == 2) {
			double a = 1;
			double b = -element(0, 0) - element(1, 1);
			double c = element(0, 0) * element(1, 1) - element(0, 1) * element(1, 0);
			return new Polinom(c, b, a).calculateQuadraticEquation();
		}//else
		throw new IllegalArgumentException("Matrix size is illegal");
	}

	// ----- toString & test ----- 
	@Override
	public String toString() {
		return toString(null, null);
	}

	/**
	 * Entries in a row are separated by tabs and each row ends in a newline. A non-null format
	 * renders every entry, and a non-null postFix follows every entry.
	 */
	public String toString(DecimalFormat format, String postFix) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < column; j++) {
				if (j != 0) {
					sb.append("\t");
				}
				if (format == null) {
					sb.append(elements[i][j]);
				}//else
				else {
					sb.append(format.format(elements[i][j]));
				}
				if (postFix != null) {
					sb.append(postFix);
				}
			}
			sb.append("\n");
		}
		return sb.toString();
	}

	/**
	 * The demo matrix has determinant 6: its first row has a single non-zero entry, 1 in column 2,
	 * and the minor for that entry is 2 * 3 - 0 * 0.
	 */
	public static void main(String[] args) {
		//Determinans teszt
		Matrix b = new Matrix(3, 3);
		b.setElements(0, 0, 0, 1);
		b.setElements(1, 2, 0, 1);
		b.setElements(2, 0, 3, 1);
		System.out.println(b.determinant());
	}

}
