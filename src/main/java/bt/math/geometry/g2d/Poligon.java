package bt.math.geometry.g2d;

import bt.math.geometry.GVector;

import java.util.LinkedList;
import java.util.List;

/**
 * Convex Poligon.
 */
public class Poligon {
	
	
	/**
	 * Weight function of a 2D convex poligon.
	 */
	public static interface WFunction {
		/**
		 * Weight of the triange specified by the points which has the specified indexes.
		 * 
		 * @param i Index of the first point.
		 * @param k Index of the diagonal.
		 * @param j Index of the second point.
		 * @return Weight.
		 */
		double weight(int i, int k, int j);
	}
	
	/**
	 * Weight function of Poligon.
	 */
	public abstract static class PoligonWFunction implements WFunction {
		
		
		/**
		 * The list is kept by reference, so later changes to it change the weights.
		 */
		private List<GVector> points;		
		public PoligonWFunction(List<GVector> points) {
			this.points = points;
		}
	
		
		/**
		 * Weight of the triange specified by the points which has the specified indexes.
		 * 
		 * @param i Index of the first point.
		 * @param k Index of the diagonal.
		 * @param j Index of the second point.
		 * @return Weight.
		 */
		public double weight(int i, int k, int j) {
			// Indexes wrap modulo the number of points, so index n means point 0. order() calls
			// this with j up to n.
			return weight(points.get(i % points.size()), points.get(k % points.size()), points.get(j % points.size()));
		}
		
		public abstract double weight(GVector p1, GVector p2, GVector p3);
	}
	
	/**
	 * Weight function which calculates the circuit (Kerulet) of a triangle between points.
	 */
	public static class KeruletWFunction extends PoligonWFunction {
		/**
		 * Construction.
		 * 
		 * @param points Points.
		 */
		public KeruletWFunction(List<GVector> points) {
			super(points);
		}

		/**
		 * Weight of the triange specified by the given points.
		 * 
		 * @param p1 First point.
		 * @param p2 Second point.
		 * @param p3 Third point.
		 * @return Weight.
		 */
		public double weight(GVector p1, GVector p2, GVector p3) {
			return p1.distance(p2) + p2.distance(p3) + p3.distance(p1);
		}
	}
	
	/**
	 * Order results of Poligon.
	 */
	public static class OrderResult {
		/**
		 * m[i][j] is the minimal weight of the part from i to j, and s[i][j] is the split index
		 * chosen for it.
		 */
		public double[][] m;
		public int[][] s;
		
		public OrderResult(double[][] m, int[][] s) {
			this.m = m;
			this.s = s;
		}
	}
	
	public static class DiagonalIndex {
		int index1;
		int index2;
		
		public DiagonalIndex(int index1, int index2) {
			this.index1 = index1;
			this.index2 = index2;
		}
		
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("(P").append(index1).append(", P").append(index2).append(")");
			return sb.toString();
		}
	}
	
	/**
	 * Points of the poligon.
	 */
	protected List<GVector> points;
	
	
	//-----------------------------------------------------------------------------------------------------------------
	//------------------------------------------------ Construction.  -------------------------------------------------
	//-----------------------------------------------------------------------------------------------------------------
	
	/**
	 * Construction.
	 */
	public Poligon() {
		points = new LinkedList<GVector>();
	}

	
	
	//-----------------------------------------------------------------------------------------------------------------
	//------------------------------------------------ Public methods. ------------------------------------------------
	//-----------------------------------------------------------------------------------------------------------------
	
	/**
	 * Add point to the Poligon.
	 * @param point Point.
	 */
	public void addPoint(GVector point) {
		points.add(point);
	}
	
	/**
	 * Get points of the Poligon.
	 * 
	 * @return Points.
	 */
	public List<GVector> getPoints() {
		return points;
	}

	//-----------------------------------------------------------------------------------------------------------------
	//------------------------------------------------ Static methods. ------------------------------------------------
	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * Triangularization of the given 2D Poligon with using Keruletminimum (dinamic programming) algorithm.
	 * 
	 * @param points Points of the Poligon.
	 * @return The list of diagonal indexes represents a triangularization.
	 */
	public static List<DiagonalIndex> triangularization(List<GVector> points) {
		return triangularization(points, new KeruletWFunction(points));
	}
	
	/**
	 * Triangularization of the given 2D Poligon with using Minimum with the given weight function.
	 * 
	 * @param points Points of the Poligon.
	 * @param wfunction Weight function.
	 * @return The list of diagonal indexes represents a triangularization.
	 */
	public static List<DiagonalIndex> triangularization(List<GVector> points, PoligonWFunction wfunction) {
		OrderResult order = triangularizationOrder(points, wfunction);
		List<DiagonalIndex> triangularization = new LinkedList<DiagonalIndex>();
		triangularization(order.s, 0, points.size()-1, points, triangularization);
		return triangularization;
	}
	
	/**
	 * Index distance between the two indexes in a list with the given size (points parameter).
	 * 
	 * @param points Size of the list.
	 * @param index1 First index.
	 * @param index2 Second index.
	 * @return Distance.
	 */
	protected static int indexDistance(int points, int index1, int index2) {
		// Distance around the cycle. For 6 points, indexes 0 and 5 give min(5, |6-5+0|) = 1,
		// meaning they are neighbours.
		int distance1 = Math.abs(index2 - index1);
		int distance2 = Math.abs(points - index2 + index1);
		return Math.min(distance1, distance2);
	}
	
	/**
	 * Calculate triangularization of the Poligon specified by the index 'i' and by 'j' recoursively.
	 * 
	 * @param s Ordering result.
	 * @param i Index of the first point.
	 * @param j Index of the second point.
	 * @param points Points of the Poligon.
	 * @param triangularization Collected diagonals.
	 * @return Edge or diagonal between the first and the last point of the part.
	 */
	protected static DiagonalIndex triangularization(int[][] s, int i, int j, List<GVector> points, List<DiagonalIndex> triangularization) {
		// Rebuilds the split from s. The base case i == j returns the edge (i, i+1) modulo the
		// size.
		if (j > i) {
			DiagonalIndex X = triangularization(s, i, s[i][j], points, triangularization);
			DiagonalIndex Y = triangularization(s, s[i][j]+1, j, points, triangularization);
			DiagonalIndex res = new DiagonalIndex(X.index1, Y.index2);
			
			// Only diagonals are interesting.
			if (indexDistance(points.size(), X.index1, Y.index2)>1) {
				triangularization.add(res);
			}
			
			return res;
		}
		return new DiagonalIndex(i%points.size(), (i+1)%points.size());
	}
	
	/**
	 * Triangularization order of the poligon specified by the given points.
	 * 
	 * @param points Points of the Poligon.
	 * @param wfunction Weight function.
	 * @return Order results.
	 */
	protected static OrderResult triangularizationOrder(List<GVector> points, PoligonWFunction wfunction) {
		// size+1 makes n = points.size() in order(), so the chain runs over vertices 0..n, where
		// vertex n wraps back to vertex 0.
		return order(points.size()+1, wfunction);
	}
	
	/**
	 * Order of the element with using dinamic programming method with the given weight function.
	 * 
	 * @param size Size of the list.
	 * @param wfunction Weight function.
	 * @return Order results.
	 */
	public static OrderResult order(int size, WFunction wfunction) {
		// Dynamic programming over 1-based i..j mapped to 0-based cells [i-1][j-1]. Cells of
		// length-1 parts stay 0.
		int n = size-1;
		double[][] m = new double[n][];
		int[][] s = new int[n][];
		for (int i = 0; i < n; i++) {
			m[i] = new double[n];
			s[i] = new int[n];
			for (int j = 0; j < n; j++) {
				m[i][j] = 0;
				// -1 marks cells with no split. These are only ever read for length-1 parts, which
				// the recursion treats as base cases.
				s[i][j] = -1;
			}
		}
		
		// Increasing length l makes every shorter subpart final before a longer one reads it.
		for (int l = 2; l<=n; l++) {
			for (int i = 1; i<=n-l+1; i++) {
				int j = i+l-1;
				m[i-1][j-1] = Double.POSITIVE_INFINITY;
				for (int k = i; k<=j-1; k++) {
					// Cost of splitting at k: left part, right part, and the triangle on vertices
					// i-1, k and j.
					double q = m[i-1][k-1] + m[k][j-1] + wfunction.weight(i-1, k, j);
					if (q < m[i-1][j-1]) {
						m[i-1][j-1] = q;
						// Stored as k-1, so the recursion splits into i-1..k-1 and k..j-1 in
						// 0-based cells.
						s[i-1][j-1] = k-1;
					}
				}
			}
		}
		
		return new OrderResult(m, s);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	//------------------------------------------------- Other.  -------------------------------------------------------
	//-----------------------------------------------------------------------------------------------------------------
	
	/**
	 * String representation of the Poligon.
	 * 
	 * @return String.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("{");
		for (int i = 0; i<points.size(); i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(points.get(i));
		}
		sb.append("}");
		
		return sb.toString();
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	
	public static void main(String[] args) {
		List<GVector> points = new LinkedList<GVector>();
		points.add(new GVector(new double[] {3, 22}));
		points.add(new GVector(new double[] {0, 19}));
		points.add(new GVector(new double[] {0, 13}));
		points.add(new GVector(new double[] {13, 0}));
		points.add(new GVector(new double[] {13, 18}));
		points.add(new GVector(new double[] {9, 22}));

		System.out.println(triangularization(points));
	}
}
