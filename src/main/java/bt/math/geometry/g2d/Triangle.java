/*
 * Keeps three corner vectors by reference and computes the enclosed area and whether a point lies
 * inside, from turn signs along the edges.
 */
package bt.math.geometry.g2d;

import bt.math.geometry.GVector;

public class Triangle {
	private GVector a;
	private GVector b;
	private GVector c;
	
	public Triangle(final GVector a, final GVector b, final GVector c){
		super();
		this.a = a;
		this.b = b;
		this.c = c;
	}
	
	public double calculateArea(){
		return calculateArea(a, b, c);
	}
	
	/**
	 * Inside unless the edge turns include both a negative and a positive value, so zero turns,
	 * such as a point on an edge, count as inside.
	 */
	public boolean containsPoint(GVector p){
		double d1 = GVector.turn2D(a, b, p);
		double d2 = GVector.turn2D(b, c, p);
		double d3 = GVector.turn2D(c, a, p);
		boolean hasNeg = d1 < 0 || d2 < 0 || d3 < 0;
		boolean hasPos = d1 > 0 || d2 > 0 || d3 > 0;
		if(!(hasNeg && hasPos))
			return true;
		else return false;
	}
	
	/**
	 * Half the absolute cross-product sum; for (0,0),(1,0),(0,1) only the first term is nonzero,
	 * 1, giving 0.5.
	 */
	public static double calculateArea(final GVector a, final GVector b, final GVector c){
		double area = b.getX() * c.getY() - b.getY() * c.getX()
					- (a.getX() * c.getY() - a.getY() * c.getX())
					+ (a.getX() * b.getY() - a.getY() * b.getX());
		return Math.abs((double)1/(double)2 * area);
	}
	
	
	public static void main(String[] args) {
		GVector a = new GVector(new double[]{0,0});
		GVector b = new GVector(new double[]{1,0});
		GVector c = new GVector(new double[]{0,1});
		Triangle t = new Triangle(a,b,c);
		System.out.println("Area: " + t.calculateArea());
		
		GVector p_kint = new GVector(new double[]{1,1});
		GVector p_bent = new GVector(new double[]{0.2,0.2});
		System.out.println("Kint: " + t.containsPoint(p_kint));
		System.out.println("Bent: " + t.containsPoint(p_bent));
	}
}
