/*
 * Lists every triple of input points with no other input point inside it, checking each triple
 * against every remaining point.
 */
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
					
					//Nem tartalmazhat másik pontot
					boolean isTriangle = true;
					// Indices i, j and k are skipped so a corner never rejects its own triangle;
					// since boundary points count as inside, a point on an edge rejects it too.
					for(int a = 0; a < size; a++){
						if(a == i) continue;
						if(a == j) continue;
						if(a == k) continue;
						if(t.containsPoint(points.get(a))){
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
	
}
