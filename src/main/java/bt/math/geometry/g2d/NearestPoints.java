package bt.math.geometry.g2d;

import bt.math.geometry.GVector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Divide and conquer.
 * Legkozelebbi pontpar.
 */
public class NearestPoints {

	/**
	 * Pontok rendezese X szerint.
	 */
	protected static class XComparator implements Comparator<GVector> {
		/**
		 * Comparator.
		 * 
		 * @param o1 Elso pont.
		 * @param o2 Masodik pont.
		 * @return Comparator erteke. 
		 */
		public int compare(GVector o1, GVector o2) {
			if (o1.getX() < o2.getX()) {
				return -1;
			}
			if (o1.getX() > o2.getX()) {
				return 1;
			}
			return 0;
		}
	}

	/**
	 * Pontok rendezese Y szerint.
	 */
	protected static class YComparator implements Comparator<GVector> {
		/**
		 * Comparator.
		 * 
		 * @param o1 Elso pont.
		 * @param o2 Masodik pont.
		 * @return Comparator erteke. 
		 */
		public int compare(GVector o1, GVector o2) {
			if (o1.getY() < o2.getY()) {
				return -1;
			}
			if (o1.getY() > o2.getY()) {
				return 1;
			}
			return 0;
		}
	}

	/**
	 * Ket pont a pontok kozul a legkozelebbiek.
	 * 
	 * @param X Pontok.
	 * @return Szakasz. NULL, ha X lista kevesebb mint 2 elemu.
	 */
	public static Szakasz2D nearestPoints(List<GVector> X) {
		// Works on copies, because the recursion sorts and removes elements. X and Y still hold
		// the same point objects as the caller's list.
		X = new ArrayList<GVector>(X);
		List<GVector> Y = new ArrayList<GVector>(X.size());
		Y.addAll(X);

		Collections.sort(X, new XComparator());
		Collections.sort(Y, new YComparator());

		return nearestPoints2(X, Y);
	}

	/**
	 * Legkozelebbi pontpar. Segedfuggveny.
	 * 
	 * @see #nearestPoints(List)
	 * 
	 * @param X Pontok X szerint rendezve.
	 * @param Y Pontok Y szerint rendezve
	 * @return Szakasz. NULL, ha X vagy Y lista kevesebb mint 2 elemu.
	 */
	private static Szakasz2D nearestPoints2(List<GVector> X, List<GVector> Y) {
		// Base case: with at most 3 points, all pairs are compared directly.
		if (X.size() <= 3) {
			if (X.size() < 2) {
				return null;
			}
			
			GVector p1 = X.get(0);
			GVector p2 = X.get(1);
			if (X.size() == 2) {
				return new Szakasz2D(p1, p2);
			}		
			GVector p3 = X.get(2);

			double d12 = p1.distance(p2);
			double d13 = p1.distance(p3);
			double d23 = p2.distance(p3);

			double min = Math.min(d12, Math.min(d13, d23));

			if (min == d12) {
				return new Szakasz2D(p1, p2);
			}
			else if (min == d13) {
				return new Szakasz2D(p1, p3);
			}
			else {
				return new Szakasz2D(p2, p3);
			}
		}

		// Left half gets floor(n/2) points, right half the rest. For 13 points that is 6 and 7.
		int osztasindex = X.size()/2;
		int leftsize = osztasindex;
		int rightsize = X.size() - osztasindex;
		List<GVector> XL = new ArrayList<GVector>(leftsize);
		List<GVector> XR = new ArrayList<GVector>(rightsize);
		for (int i = 0; i<leftsize; i++) {
			XL.add(X.get(i));
		}
		for (int i = osztasindex; i<X.size(); i++) {
			XR.add(X.get(i));
		}
		List<GVector> YL = new ArrayList<GVector>(leftsize);
		List<GVector> YR = new ArrayList<GVector>(rightsize);
		// Splits the y-sorted list by membership in XL, keeping y order in both halves.
		for (int i = 0; i<X.size(); i++) {
			GVector p = Y.get(i);
			if (XL.contains(p)) {
				YL.add(p);
			}
			else {
				YR.add(p);
			}
		}

		// The recursive calls shrink XL, so the dividing line is taken first.
		double linex = XL.get(XL.size()-1).getX();

		Szakasz2D lsz = nearestPoints2(XL, YL);
		Szakasz2D rsz = nearestPoints2(XR, YR);
		
		// A half with fewer than 2 points yields null and counts as infinitely far.
		double ld = lsz == null ? Double.POSITIVE_INFINITY : lsz.length();
		double rd = rsz == null ? Double.POSITIVE_INFINITY : rsz.length();
		
		Szakasz2D sz;
		double d;
		if (ld < rd) {
			sz = lsz;
			d = ld;
		}
		else {
			sz = rsz;
			d = rd;
		}

		// Points at least d from the dividing line cannot form a closer cross pair, so they are
		// removed from both X and Y. The loop goes backwards so the remaining indices stay valid.
		// This also shrinks the caller's XL or XR.
		for (int i = X.size()-1; i>=0; i--) {
			GVector p = X.get(i);
			double distancefromline =  Math.abs(p.getX() - linex);
			if (distancefromline >= d) {
				X.remove(i);
				Y.remove(p);
			}
		}

		for (int i = 0; i<Y.size()-1; i++) {
			GVector p = Y.get(i);

			// Each strip point is compared only with the next 7 in y order.
			for (int j = i+1; j<i+7+1 && j<Y.size(); j++) {
				GVector p2 = Y.get(j);
				double d2 = p.distance(p2);
				if ( d2 < d) {
					d = d2;
					sz = new Szakasz2D(p, p2);
				}
			}
		}

		return sz;
	}

	/**
	 * Main method for test.
	 * 
	 * @param args arguments.
	 */
	public static void main(String[] args) {
		List<GVector> Q = new LinkedList<GVector>();
		Q.add(new GVector(new double[] {14, 7}));
		Q.add(new GVector(new double[] {15, 8}));
		Q.add(new GVector(new double[] {19, 1}));
		Q.add(new GVector(new double[] {12, 8}));
		Q.add(new GVector(new double[] {17, 5}));
		Q.add(new GVector(new double[] {16, 7}));
		Q.add(new GVector(new double[] {11, 5}));
		Q.add(new GVector(new double[] {10, 0}));
		Q.add(new GVector(new double[] {18, 2}));
		Q.add(new GVector(new double[] {6, 6}));
		Q.add(new GVector(new double[] {9, 7}));
		Q.add(new GVector(new double[] {13, 18}));
		Q.add(new GVector(new double[] {20, 3}));

		Szakasz2D sz = nearestPoints(Q);
		System.out.println(sz);
	}

}
