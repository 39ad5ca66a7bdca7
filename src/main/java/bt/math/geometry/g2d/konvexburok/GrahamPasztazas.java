package bt.math.geometry.g2d.konvexburok;

import bt.datastruct.stack.Stack;
import bt.math.geometry.GVector;
import bt.math.geometry.g2d.Poligon;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class GrahamPasztazas {

	/**
	 * Orders points by turn direction around p0. Points collinear with p0 compare equal, and
	 * because Collections.sort is stable they keep their input order.
	 */
	protected static class PolarRendezo implements Comparator<GVector>{
		GVector p0;//A poláris rendezés kezdőpontja

		public PolarRendezo(GVector p0){
			this.p0 = p0;
		}

		@Override
		public int compare(GVector o1, GVector o2) {
			double d = GVector.turn2D(p0, o1, o2);
			if(d < 0){
				return -1;
			} else if(d > 0){
				return 1;
			} else return 0; 
		}
	}

	/**
	 * Konvex burkoló a GRAHÁM pásztázás módszerével.
	 */
	public static Poligon konvexBurok(List<GVector> Q){
		//1.Keressük meg p0-t.
		int p0index = -1;
		// p0 is the lowest point, leftmost among ties, so it is surely on the hull. An empty list
		// leaves the index at -1, and remove then fails.
		for(int i = 0; i < Q.size(); i++){
			GVector point = Q.get(i);
			if(p0index == -1){
				p0index = i;
			} else {
				GVector p0 = Q.get(p0index);
				if(point.getY() < p0.getY()){//A legalsó pont
					p0index = i;
				} else if(point.getY() == p0.getY()){//Ha egy szinten, legyen a balra álló
					if(point.getX() < p0.getX()){
						p0index = i;
					}
				}
			}
		}
		// Q is changed in place: p0 is removed, the rest is sorted, and p0 is appended at the end.
		// The caller sees a reordered list.
		GVector p0 = Q.remove(p0index);//Kivesszük a listából

		//2. Rendezzük polárisan
		Collections.sort(Q , new PolarRendezo(p0));

		//3.Az S nevű verem (rendezett) Q elemeit fogja tartalmazni
		Stack<GVector> S = new Stack<GVector>();
		S.push(p0);
		// Needs at least three input points, otherwise get fails.
		S.push(Q.get(0));
		S.push(Q.get(1));


		for(int i = 2; i < Q.size(); i++){
			GVector pi = Q.get(i);
			// Zero turns are popped too, so collinear points do not stay on the hull.
			while(S.underTop() != null && GVector.turn2D(S.underTop(), S.top(), pi) >= 0){
				//Nem bal fordulat: a verem tetejét eldobjuk
				S.pop();
			}
			S.push(pi);
		}
		
		//Visszarakjuk p0-t a lista végére
		Q.add(p0);

		Poligon p = new Poligon();
		//A konvex burok nem zárja be magát.
		Iterator<GVector> it = S.iterator(true);
		while(it.hasNext()){
			p.addPoint(it.next());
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

		Poligon p = GrahamPasztazas.konvexBurok(Q);
		System.out.println(p);

	}

}
