package bt.math.geometry.g2d;

import bt.math.geometry.GVector;

/**
 * Szakasz. 2D.
 */
public class Szakasz2D {
	/**
	 * Szakasz elso pontja.
	 */
	protected GVector p1;
	/**
	 * Szakasz masodik pontja.
	 */
	protected GVector p2;
	
	/**
	 * Konstruktor.
	 * 
	 * @param p1 Elso pont.
	 * @param p2 Masodik pont.
	 */
	public Szakasz2D(GVector p1, GVector p2) {
		// Points are kept by reference. The sweep compares endpoints by identity.
		this.p1 = p1;
		this.p2 = p2;
	}
	
	/**
	 * Elso pont.
	 * 
	 * @return Pont.
	 */
	public GVector firstPoint() {
		return p1;
	}
	
	/**
	 * Utolso pont.
	 * 
	 * @return Pont.
	 */
	public GVector lastPoint() {
		return p2;
	}
	
	/**
	 * Hossz.
	 * 
	 * @return Hossz.
	 */
	public double length() {
		return p1.distance(p2);
	}
	
	/**
	 * Statikus metszes tesztelo.
	 * 
	 * @param sz1 Szakasz.
	 * @param sz2 Szakasz.
	 * @return Ha metszik egymast.
	 */
	public static boolean haveIntersection(Szakasz2D sz1, Szakasz2D sz2) {
		double t1x1 = Math.min(sz1.p1.getX(), sz1.p2.getX());
		double t1y1 = Math.min(sz1.p1.getY(), sz1.p2.getY());
		double t1x2 = Math.max(sz1.p1.getX(), sz1.p2.getX());
		double t1y2 = Math.max(sz1.p1.getY(), sz1.p2.getY());
		
		double t2x1 = Math.min(sz2.p1.getX(), sz2.p2.getX());
		double t2y1 = Math.min(sz2.p1.getY(), sz2.p2.getY());
		double t2x2 = Math.max(sz2.p1.getX(), sz2.p2.getX());
		double t2y2 = Math.max(sz2.p1.getY(), sz2.p2.getY());
		
		// Bounding boxes must overlap.
		if ( (t1x2 >= t2x1) && (t2x2 >= t1x1) && (t1y2 >= t2y1) && (t2y2 >= t1y1) ) {
			double p3p2p1 = GVector.crossMul2D(sz2.p1, sz1.p2, sz1.p1);
			double p4p2p1 = GVector.crossMul2D(sz2.p2, sz1.p2, sz1.p1);
			// A positive product means both ends of sz2 lie on the same side of the line through
			// sz1. Zero, meaning touching or collinear, counts as intersecting.
			if (p3p2p1 * p4p2p1 > 0) {
				return false;
			}
			
			// The same side test with the roles swapped, so each segment must straddle the line
			// through the other.
			double p1p3p4 = GVector.crossMul2D(sz1.p1, sz2.p1, sz2.p2);
			double p2p3p4 = GVector.crossMul2D(sz1.p2, sz2.p1, sz2.p2);
			if (p1p3p4 * p2p3p4 > 0) {
				return false;
			}
			
			return true;
			
		}
		
		return false;
	}
	
	
	//-----------------------------------------------------------------------------------------------------------------
	//------------------------------------------------- Equals, Hashcode. ---------------------------------------------
	//-----------------------------------------------------------------------------------------------------------------
	/**
	 * Return hash-code of the szakasz.
	 * 
	 * @return Hash-code.
	 */
	public int hashCode() {
		// Symmetric in p1 and p2, while equals depends on order. Reversed segments therefore share
		// a hash but are not equal.
		return p1.hashCode() + p2.hashCode();
	}
	
	/**
	 * Equality of two szakasz.
	 * 
	 * @param szakasz The other szakasz.
	 * @return If there are equals.
	 */
	public boolean equals(Szakasz2D szakasz) {
		// Order matters: (a - b) and (b - a) are not equal.
		if (p1.equals(szakasz.p1) && p2.equals(szakasz.p2)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Equality with any object.
	 * 
	 * @param obj The other object.
	 * @return If there are equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Szakasz2D)) {
			return false;
		}
		return equals((Szakasz2D) obj);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	//------------------------------------------------ Other. ---------------------------------------------------------
	//-----------------------------------------------------------------------------------------------------------------
	
	/**
	 * String representation of the szakasz.
	 * 
	 * @return The string which represents the szakasz.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("(").append(p1.toString());
		sb.append(" - ").append(p2.toString());
		sb.append(")");
		
		return sb.toString();
	}
	
	//-----------------------------------------------------------------------------------------------------------------
}
