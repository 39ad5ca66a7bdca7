package bt.math.geometry.g2d.triangulation;

import bt.math.geometry.GVector;
import bt.math.geometry.g2d.Triangle;

import java.util.LinkedList;
import java.util.List;

/**
 * Delaunay háromszögesítés.
 */
public class Delaunay {
	
	public static List<Triangle> triangulation(List<GVector> points){
		List<Triangle> triangles = new LinkedList<Triangle>();
		int size = points.size();
		//0...size-1-ig összeírhatóak a lehetőségek.
		for(int i = 0; i < size; i++){
			GVector p1 = points.get(i);
			for(int j = i+1; j < size; j++){
				GVector p2 = points.get(j);
				for(int k = j+1; k < size; k++){
					GVector p3 = points.get(k);
					
					Triangle t = new Triangle(p1, p2, p3);
					double turn = GVector.turn2D(p1, p2, p3);
					
					//Nem lehet elfajuló, és a körülírt körén belül nem lehet másik pont
					boolean isTriangle = turn != 0;
					for(int a = 0; a < size; a++){
						if(a == i) continue;
						if(a == j) continue;
						if(a == k) continue;
						if(inCircle(p1, p2, p3, points.get(a)) * turn < 0){
							isTriangle = false;
							break;
						}
					}
					if(isTriangle){
						triangles.add(t);
					}
					
				}
			}
		}
		return triangles;
	}
	
	/**
	 * Pozitív, ha d az a, b, c pontokon átmenő körön belül van, és a, b, c
	 * az óramutató járásával ellentétes irányban követik egymást.
	 */
	private static double inCircle(GVector a, GVector b, GVector c, GVector d){
		double ax = a.getX() - d.getX(), ay = a.getY() - d.getY();
		double bx = b.getX() - d.getX(), by = b.getY() - d.getY();
		double cx = c.getX() - d.getX(), cy = c.getY() - d.getY();
		return (ax * ax + ay * ay) * (bx * cy - cx * by)
				- (bx * bx + by * by) * (ax * cy - cx * ay)
				+ (cx * cx + cy * cy) * (ax * by - bx * ay);
	}
	
}
