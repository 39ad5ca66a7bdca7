package bt.math.geometry.g2d;

import bt.math.algebra.Vector;
import bt.math.geometry.GVector;
import bt.math.geometry.HomogeneousCoordinates;

import java.util.Arrays;

/**
 * Line in 2D.
 */
public class Line2D {
	// Vector with coefficients of line equation.
	private Vector coefficients;

	
	//-----------------------------------------------------------------------------------------------------------------
	//------------------------------------------------ Construction.  -------------------------------------------------
	//-----------------------------------------------------------------------------------------------------------------
	
	/**
	 * Construction.
	 * 
	 * @param a Coefficient of x in the line equation.
	 * @param b Coefficient of y in the line equation.
	 * @param c Constant in the line equation.
	 */
	public Line2D(double a, double b, double c) {
		// Stores (a, b, c) of a*x + b*y + c = 0 as a homogeneous line vector, which is what fit,
		// intersect and the cross products below work on.
		coefficients = new Vector(3);
		coefficients.setElement(0, a);
		coefficients.setElement(1, b);
		coefficients.setElement(2, c);
	}
	
	/**
	 * Construction.
	 * 
	 * @param p1 First point of the line.
	 * @param p2 Second point of a line.
	 */
	public Line2D(GVector p1, GVector p2) {
		// In homogeneous coordinates, the line through two points is the cross product of their
		// vectors. If both points have w = 1, then (0,0,1) × (2,1,1) = (-1, 2, 0), which is -x +
		// 2y = 0.
		Vector v1 = p1.getHomogeneousCoordinates().getVector();
		Vector v2 = p2.getHomogeneousCoordinates().getVector();
		
		coefficients = Vector.crossProduct(v1, v2);
	}
	
	/**
	 * Construction.
	 * 
	 * @param p Point of the normal.
	 * @param l Line of the normal.
	 */
	public Line2D(GVector p, Line2D l) {
		// A line with normal (b, -a) is perpendicular to one with normal (a, b).
		double a = l.coefficients.element(0);
		double b = l.coefficients.element(1);
		
		Vector pv = p.getHomogeneousCoordinates().getVector();
		double x = pv.element(0);
		double y = pv.element(1);
		// w is the homogeneous coordinate. Dividing by it below turns p into Cartesian x/w, y/w,
		// so a point with w = 0 gives a non-finite constant.
		double w = pv.element(2);
		
		coefficients = new Vector(3);
		coefficients.setElement(0, b);
		coefficients.setElement(1, -a);
		// Chosen so that b*(x/w) - a*(y/w) + c = 0, which means the new line passes through p.
		coefficients.setElement(2, (a*y-b*x)/w);
	}
	
	
	//-----------------------------------------------------------------------------------------------------------------
	//------------------------------------------------ Public methods. ------------------------------------------------
	//-----------------------------------------------------------------------------------------------------------------
	
	/**
	 * Fit eqution to the given point.
	 * 
	 * @param point Point to fit.
	 * @return 0 if the point is on the line, negative or positive if the point is 'under' or 'above' the line.
	 */
	public double fit(GVector point) {
		// Dot product of the line with the homogeneous point (x, y, w). Its sign depends on the
		// point order used to build the line and on the sign of w. Its size scales with w and with
		// the length of (a, b).
		return Vector.dotProduct(coefficients, point.getHomogeneousCoordinates().getVector());
	}
	
	/**
	 * Get distance of the given point from the line.
	 * 
	 * @param point Point.
	 * @return Distance.
	 */
	public double getDistance(GVector point) {
		double fit = fit(point);
		double x = coefficients.element(0);
		double y = coefficients.element(1);
		// Length of the normal (a, b), which removes the scale of the coefficients from the
		// distance.
		double p = Math.sqrt(x*x + y*y);
		
		// |a*x + b*y + c*w| / (w*|(a,b)|) is the Cartesian distance. With -x + 2y = 0 and (0, 10,
		// 1): 20 / sqrt(5) ≈ 8.94.
		return Math.abs(fit)/(point.getHomogeneousCoordinates().getHomogeneousCoordinate() * p);
	}
	
	/**
	 * Intersection point of two lines.
	 * @param line1 First line.
	 * @param line2 Second line.
	 * @return Intersection point of the two lines.
	 */
	public static GVector intersect(Line2D line1, Line2D line2) {
		// Two homogeneous lines meet at their cross product. Parallel lines give a third component
		// of 0, which is a point at infinity.
		Vector mul = Vector.crossProduct(line1.coefficients, line2.coefficients);
		
		return new GVector(new HomogeneousCoordinates(mul));
	}
	
	/**
	 * Is these lines are perpendicular.
	 * 
	 * @param line Other line.
	 * @return True if are perpendicular lines.
	 */
	public boolean isNormal(Line2D line) {
		// Perpendicular when the normals (a, b) have a zero dot product. The test is exact ==,
		// with no tolerance.
		if (coefficients.element(0)*line.coefficients.element(0) + coefficients.element(1)*line.coefficients.element(1) == 0) {
			return true;
		}
		
		return false;
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	//------------------------------------------------- Equals, Hashcode. ---------------------------------------------
	//-----------------------------------------------------------------------------------------------------------------
	/**
	 * Return hash-code of the line.
	 * 
	 * @return Hash-code.
	 */
	public int hashCode() {
		// Hash and equality use the raw coefficients, so the same line scaled, such as (1,2,0) and
		// (2,4,0), counts as a different line.
		return Arrays.hashCode(coefficients.getElements());
	}
	
	/**
	 * Equality of two lines.
	 * 
	 * @param line The other line.
	 * @return If there are equals.
	 */
	public boolean equals(Line2D line) {
		return Arrays.equals(coefficients.getElements(), line.coefficients.getElements());
	}
	
	/**
	 * Equality with any object.
	 * 
	 * @param obj The other object.
	 * @return If there are equals.
	 */
	public boolean equals(Object obj) {
		// Delegates to the overload. Callers whose static type is Line2D reach equals(Line2D)
		// directly.
		return obj instanceof Line2D && equals((Line2D) obj);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	//------------------------------------------------ Other. ---------------------------------------------------------
	//-----------------------------------------------------------------------------------------------------------------
	
	/**
	 * String representation of the line.
	 * 
	 * @return The string which represents the line.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(coefficients.element(0)).append("*x + ");
		sb.append(coefficients.element(1)).append("*y + ");
		sb.append(coefficients.element(2)).append(" = 0");
		
		return sb.toString();
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	
	/**
	 * Main method for tests.
	 * 
	 * @param args
	 */
	public static void main(String args[]) {
		GVector p1 = new GVector(new double[] {0, 0});
		GVector p2 = new GVector(new double[] {2, 1});
		Line2D line1 = new Line2D(p1, p2);
		System.out.println("Line1: "+line1);
		
		GVector p3 = new GVector(new double[] {1, 0});
		GVector p4 = new GVector(new double[] {1, 1});
		Line2D line2 = new Line2D(p3, p4);
		System.out.println("Line2: "+line2);
		
		System.out.println("fiteq: "+line1.fit(p1));
		System.out.println("fit1: "+line1.fit(new GVector(new double[] {0, 10})));
		System.out.println("fit2: "+line1.fit(new GVector(new double[] {0, -10})));
		
		System.out.println("distanceeq: "+line1.getDistance(p1));
		System.out.println("distance1: "+line1.getDistance(new GVector(new double[] {0, 10})));
		System.out.println("distance2: "+line1.getDistance(new GVector(new double[] {0, -10})));
		
		System.out.println("intersect: "+intersect(line1, line2));
		System.out.println("normal: "+new Line2D(p2, line1));
	}
	
}
