package bt.math.geometry.g2d.konvexburok;

import bt.math.geometry.GVector;
import bt.math.geometry.g2d.Poligon;

import java.util.LinkedList;
import java.util.List;

public class JarvisMeneteles {

	/**
	 * Konvex burkoló a JARVIS Meneteles módszerével.
	 */
	public static Poligon konvexBurok(List<GVector> Q){
		
		//1. Megkeressük azt a pontot, aminek a legkisebb az Y-a
		int p0i = -1;
		GVector p0 = null;
		// Same start point as Graham: lowest, leftmost among ties, which is surely a hull vertex.
		// Q is only read, never changed.
		for(int i = 0; i < Q.size(); i++){
			GVector p_new = Q.get(i);
			if(p0i == -1){
				p0i = i;
				p0 = p_new;
			} else {
				if(p0.getY() > p_new.getY()){//A legalsó minimum lesz a kiválasztott
					p0i = i;
					p0 = p_new;
				} else if(p0.getY() == p_new.getY()){
					//Ekkor a legkisebb X-el bíró lesz p0
					if(p_new.getX() < p0.getX()){
						p0i = i;
						p0 = p_new;
					}
				}
			}
		}
		
		//2. Elkészítjük a konvex Burkot.
		Poligon p = new Poligon();
		
		//Addig ameddig vissza nem tér p0-ba(ami nem szerepel kétszer)
		int lastindex = p0i;//k
		
		while(true){
			GVector lastPont = Q.get(lastindex);
			
			p.addPoint(lastPont);
			
			//Keresünk egyet a lehetséges i jelöltek közül
			int minindex = -1;
			// A point replaces min unless turn2D is negative, or it is collinear with min and not
			// farther away. Collinear middle points are therefore skipped.
			for(int i = 0; i < Q.size(); i++){
				if(i == minindex) continue;//A kiválasztott elemre ne vizsgálódjunk
				if(i == lastindex) continue;//Az utolsóra se vizsgálódjunk
				GVector point = Q.get(i);
				
				if(minindex == -1){//Az első jelölt lesz a kezdeti minimum
					minindex = i;
					continue;
				} else {
					GVector min = Q.get(minindex);
					if(GVector.turn2D(lastPont, min, point) < 0){
						continue;//Ekkor min marad a kiválasztott
					}
					if(GVector.turn2D(lastPont, min, point) == 0
							&& new GVector(lastPont, point).getLengthSquare() <= new GVector(lastPont, min).getLengthSquare()){
						continue;//Egy egyenesen: a távolabbi pont marad a kiválasztott
					}
				}
				
				minindex = i; 
			}
			
			// Stops when the wrap returns to the start, so p0 is added only once. An empty list,
			// or a single point that leaves minindex at -1, makes get fail with index -1.
			if(minindex == p0i){
				break;
			}
			
			lastindex = minindex;
		}
		
		return p;
	}

	
	
	
	
	public static void main(String[] args) {
		List<GVector> Q = new LinkedList<GVector>();
		Q.add(new GVector(new double[]{14,7}));
		Q.add(new GVector(new double[]{15,8}));
		Q.add(new GVector(new double[]{19,1}));
		Q.add(new GVector(new double[]{12,8}));
		Q.add(new GVector(new double[]{17,5}));
		Q.add(new GVector(new double[]{16,7}));
		Q.add(new GVector(new double[]{11,5}));
		Q.add(new GVector(new double[]{10,0}));
		Q.add(new GVector(new double[]{18,2}));
		Q.add(new GVector(new double[]{6,6}));
		Q.add(new GVector(new double[]{9,7}));
		Q.add(new GVector(new double[]{13,18}));
		Q.add(new GVector(new double[]{20,3}));
		
		Poligon p = JarvisMeneteles.konvexBurok(Q);
		System.out.println(p);
		
	}
	
	
}
