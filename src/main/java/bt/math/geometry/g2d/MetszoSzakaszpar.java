/*
 * Reports whether any two segments of a collection intersect, by sweeping a vertical line from
 * left to right. All endpoints are sorted by x, then y, with a left endpoint first on a tie. The
 * segments the sweep line crosses are kept in a red-black tree, ordered by which lies above the
 * other. Inserting a segment tests it against its tree neighbours, and removing one tests the two
 * neighbours that become adjacent. The first hit returns true; otherwise the result is false after
 * the last endpoint.
 */
package bt.math.geometry.g2d;

import bt.datastruct.linkedlist.Element;
import bt.datastruct.redblacktree.RBTreeElement;
import bt.datastruct.redblacktree.RedBlackTree;
import bt.math.geometry.GVector;

import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Letezik e a metszo szakaszpar a halmazban. (Horizontalis es vertikalis szakaszok nelkul)
 */
public class MetszoSzakaszpar {
	/**
	 * Vegpont.
	 */
	protected static class Endpoint implements Comparable<Endpoint> {
		/**
		 * Szakasz.
		 */
		Szakasz2D szakasz;
		/**
		 * Vegpont.
		 */
		GVector endpoint;
		
		/**
		 * Konstruktor.
		 * 
		 * @param szakasz Szakasz.
		 * @param endpoint Vegpont.
		 */
		public Endpoint(Szakasz2D szakasz, GVector endpoint) {
			this.szakasz = szakasz;
			this.endpoint = endpoint;
		}
		
		/**
		 * Osszehasonlitas.
		 * @param v Objektum.
		 * @return Osszehasonlitas erteke.
		 */
		public int compareTo(Endpoint v) {
			// Two endpoints never compare as 0. With equal coordinates a left endpoint sorts
			// first, and otherwise this one is placed after v. For example, (1, 2) against (1, 5)
			// gives deltay = -3 and so -1.
			double deltax = endpoint.getX() - v.endpoint.getX();
			if (deltax < 0) {
				return -1;
			}
			if (deltax > 0) {
				return 1;
			}
			double deltay = endpoint.getY() - v.endpoint.getY();
			if (deltay < 0) {
				return -1;
			}
			if (deltay > 0) {
				return 1;
			}
			if (leftEndpoint()) {
				return -1;
			}
			return 1;
		}
		
		/**
		 * Ha bal vegpont.
		 * 
		 * @return Ha bal vegpont.
		 */
		public boolean leftEndpoint() {
			GVector anotherEndpoint;
			// Which end this is gets decided by reference identity, so the endpoint must be the
			// segment's own p1 or p2 object, as letezikMetszoSzakaszpar passes. A segment with
			// equal x at both ends gives false for both of its endpoints.
			if (szakasz.p1 == endpoint) {
				anotherEndpoint = szakasz.p2;
			}
			else {
				anotherEndpoint = szakasz.p1;
			}
			if (endpoint.getX() < anotherEndpoint.getX()) {
				return true;
			}
			return false;
		}
		
		/**
		 * String reprezentacio.
		 * 
		 * @return String.
		 */
		public String toString() {
			return endpoint.toString();
		}
	}
	
	/**
	 * Rendezheto szakasz.
	 */
	protected static class RendezhetoSzakasz implements Comparable<RendezhetoSzakasz>{
		/**
		 * Szakasz.
		 */
		Szakasz2D szakasz;
		
		/**
		 * Konstruktor.
		 * 
		 * @param szakasz Szakasz.
		 */
		public RendezhetoSzakasz(Szakasz2D szakasz) {
			this.szakasz = szakasz;
		}
		
		/**
		 * Osszehasonlitas.
		 * @param o Objektum.
		 * @return Osszehasonlitas erteke.
		 */
		public int compareTo(RendezhetoSzakasz o) {
			// The order comes from the sign of GVector.turn2D. It is measured against the segment
			// whose left end lies further left, or against this one on a tie, and negated when
			// that segment is o. A zero sign counts as greater, so the method never returns 0.
			GVector left = szakasz.p1.getX() < szakasz.p2.getX() ? szakasz.p1 : szakasz.p2;
			GVector right = szakasz.p1.getX() < szakasz.p2.getX() ? szakasz.p2 : szakasz.p1;
			
			GVector oleft = o.szakasz.p1.getX() < o.szakasz.p2.getX() ? o.szakasz.p1 : o.szakasz.p2;
			GVector oright = o.szakasz.p1.getX() < o.szakasz.p2.getX() ? o.szakasz.p2 : o.szakasz.p1;
			
			double d;
			if (oleft.getX() >= left.getX()) {
				d = GVector.turn2D(left, right, oleft);
			}
			else {
				d = -GVector.turn2D(oleft, oright, left);
			}
			if (d < 0) {
				return -1;
			}
			return 1;
		}
		
		/**
		 * String reprezentacio.
		 * 
		 * @return String.
		 */
		public String toString() {
			return szakasz.toString();
		}
	}
	
	/**
	 * Fa elem.
	 * 
	 * @see RendezhetoSzakasz
	 */
	protected static class TreeElement implements Element<RendezhetoSzakasz> {
		/**
		 * Rendezheto szakasz.
		 */
		RendezhetoSzakasz rszakasz;
		
		/**
		 * Konstruktor.
		 * @param szakasz Szakasz.
		 */
		public TreeElement(Szakasz2D szakasz) {
			// key() hands the tree the RendezhetoSzakasz key for ordering, while szakasz() gives
			// the neighbour tests the plain segment.
			rszakasz = new RendezhetoSzakasz(szakasz);
		}
		
		/**
		 * Visszaadja az elemhez tartozo kulcsot.
		 * 
		 * @return Kulcs.
		 */
		public RendezhetoSzakasz key() {
			return rszakasz;
		}
		
		/**
		 * Szakasz.
		 * 
		 * @return Szakasz.
		 */
		public Szakasz2D szakasz() {
			return rszakasz.szakasz;
		}
		
		/**
		 * String reprezentacio.
		 * 
		 * @return String.
		 */
		public String toString() {
			return rszakasz.toString();
		}
	}
	

	/**
	 * Letezik e metszo szakaszpar.
	 * @param S Szakaszok.
	 * @return Ha letezik metszo szakaszpar.
	 */
	public static boolean letezikMetszoSzakaszpar(Collection<Szakasz2D> S) {
		RedBlackTree<TreeElement, RendezhetoSzakasz> T = new RedBlackTree<TreeElement, RendezhetoSzakasz>();
		
		Vector<Endpoint> endpoints = new Vector<Endpoint>(S.size());
		for (Szakasz2D szakasz : S) {
			endpoints.add(new Endpoint(szakasz, szakasz.p1));
			endpoints.add(new Endpoint(szakasz, szakasz.p2));
		}
		Collections.sort(endpoints);
		
		// Maps each segment to its tree node so that its right endpoint can find and delete it.
		// Keys use Szakasz2D.equals and hashCode, so an equal segment added later replaces the
		// earlier mapping.
		Hashtable<Szakasz2D, RBTreeElement<TreeElement, RendezhetoSzakasz>> treeElements = new Hashtable<Szakasz2D, RBTreeElement<TreeElement,RendezhetoSzakasz>>();
		for (Endpoint endpoint : endpoints) {
			if (endpoint.leftEndpoint()) {
				RBTreeElement<TreeElement, RendezhetoSzakasz> treeElement = T.insert(new TreeElement(endpoint.szakasz));
				treeElements.put(endpoint.szakasz, treeElement);
				
				// T.nil() marks a missing neighbour, so a segment alone in the tree is tested
				// against nothing.
				RBTreeElement<TreeElement, RendezhetoSzakasz> next = T.next(treeElement);
				RBTreeElement<TreeElement, RendezhetoSzakasz> prev = T.prev(treeElement);
				if ( 	(next != T.nil() && Szakasz2D.haveIntersection(next.element().szakasz(), endpoint.szakasz) ) ||
						(prev != T.nil() && Szakasz2D.haveIntersection(prev.element().szakasz(), endpoint.szakasz) )) {
					return true;
				}
			}
			else {
				RBTreeElement<TreeElement, RendezhetoSzakasz> treeElement = treeElements.remove(endpoint.szakasz);
				// The neighbours are read while the node is still in the tree, because they are
				// the pair that becomes adjacent once removeRB runs below.
				RBTreeElement<TreeElement, RendezhetoSzakasz> next = T.next(treeElement);
				RBTreeElement<TreeElement, RendezhetoSzakasz> prev = T.prev(treeElement);
				if ( next != T.nil() && prev != T.nil() && Szakasz2D.haveIntersection(prev.element().szakasz(), next.element().szakasz()) ) {
					return true;
				}
				T.removeRB(treeElement);
			}
		}
		return false;
	}


	/**
	 * Proba.
	 * @param args
	 */
	public static void main(String[] args) {
		Vector<Szakasz2D> S = new Vector<Szakasz2D>();
		S.add(new Szakasz2D(new GVector(new double[] {0, 9}), new GVector(new double[] {7, 6})));
		S.add(new Szakasz2D(new GVector(new double[] {1, 2}), new GVector(new double[] {23, 10})));
		S.add(new Szakasz2D(new GVector(new double[] {3, 5}), new GVector(new double[] {9, 6})));
		S.add(new Szakasz2D(new GVector(new double[] {4, 11}), new GVector(new double[] {19, 5})));
		S.add(new Szakasz2D(new GVector(new double[] {8, 12}), new GVector(new double[] {21, 8})));
		S.add(new Szakasz2D(new GVector(new double[] {12, 4}), new GVector(new double[] {17, 2})));

		
		boolean m = letezikMetszoSzakaszpar(S);
		System.out.println("Letezik: "+m);
	}
}
