/*
 * Fits a polynomial of the given degree to 2D points by least squares: it builds a matrix of the
 * powers of each x, forms the normal equations (A^T A) c = A^T y and hands them to
 * LinearSystemOfEquations. fitting() stores the coefficients in a field that functionValue()
 * reads, so fitting() must run before functionValue().
 */
package bt.math.geometry.g2d;

import bt.math.algebra.LinearSystemOfEquations;
import bt.math.algebra.Matrix;
import bt.math.geometry.GVector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CurveFitting {
	protected List<GVector> points;
	protected int degree;
	protected double[] fitting;
	
	public CurveFitting( List<GVector> _points, int _degree ) {
		points = _points;
		degree = _degree;
	}
	
	/**
	 * Least-squares polynomial fitting of the points.
	 * 
	 * @return Coefficients of the polynomial, from the constant term upwards.
	 */
	public double[] fitting() {
		int size = points.size();
		// Row i holds x_i raised to the powers 0 through degree. For the point (2, 1) and degree
		// 2, the row is [1, 2, 4] and y gets 1.
		Matrix A = new Matrix(size,degree+1);
		Matrix y = new Matrix(size,1);
		for (int i = 0; i<size; i++) {
			GVector pont = points.get(i);
			for (int j = 0; j<=degree; j++) {
				A.setElement(i, j, Math.pow(pont.getX(),j));
			}
			y.setElement(i, 0, pont.getY());
		}
		Matrix AT = A.transponation();
		Matrix ATy = Matrix.mul(AT, y);
		Matrix ATA = Matrix.mul(AT, A);
		LinearSystemOfEquations ler = new LinearSystemOfEquations(ATA);
		// The right-hand side is copied out of the one-column matrix ATy into the plain array that
		// solute takes.
		double[] d = new double[ATy.row()];
		for (int i = 0; i < d.length; i++) {
			d[i] = ATy.element(i,0);
		}
		fitting = ler.solute(d);
		return fitting;
	}
	
	/**
	 * Value of the fitted polynomial at x.
	 * 
	 * @param x Argument.
	 * @return Value.
	 */
	public double functionValue(double x) {
		double y = 0.0;
		// For example, coefficients [1, 0, 2] at x = 3 give 1 + 0 + 18 = 19.
		for (int i = 0; i < fitting.length; i++) {
			y+=Math.pow(x, i)*fitting[i];
		}
		return y;
	}
	
	public static void main( String[] args ) {
		List<GVector> points = new ArrayList<GVector>(5);
		points.add(new GVector(new double[] {-1.0, 2.0}));
		points.add(new GVector(new double[] {1.0, 1.0}));
		points.add(new GVector(new double[] {2.0, 1.0}));
		points.add(new GVector(new double[] {3.0, 0.0}));
		points.add(new GVector(new double[] {5.0, 3.0}));
		CurveFitting gi = new CurveFitting(points, 2);
		double[] solution = gi.fitting();
		System.out.println(Arrays.toString(solution));
		System.out.println("x=-1: "+gi.functionValue(-1.0));
		System.out.println("x=0: "+gi.functionValue(0.0));
		System.out.println("x=1: "+gi.functionValue(1.0));
		System.out.println("x=2: "+gi.functionValue(2.0));
		System.out.println("x=5: "+gi.functionValue(5.0));
	}
	
}
