/*
 * Computes a longest common subsequence of two sequences. A SequenceParam supplies their lengths m
 * and n and the equality test. getLCS fills the length table two rows at a time and records in b
 * which neighbour each cell's value came from. It then walks b backwards from the last cell to
 * collect matched index pairs. getLCSLength runs the same recurrence without b.
 */
package bt.datastruct.sequence;

import bt.datastruct.sequence.params.StringParam;

public class Sequence {

	private enum B_JEL {ENY, E, NY};
	
	public static class SequenceResult {
		/**
		 * indices1[k] and indices2[k] are the positions, in sequences 1 and 2, of the k-th matched
		 * element.
		 */
		public int size;
		public int[] indices1;
		public int[] indices2;
		
		public SequenceResult(int size) {
			this.size = size;
			this.indices1 = new int[size];
			this.indices2 = new int[size];
		}
		
		public void setValues(int ix, int ind1, int ind2) { 
			indices1[ix] = ind1;
			indices2[ix] = ind2;
		}
	}
	
	public static SequenceResult getLCS(SequenceParam param) {
		int m = param.getM();
		int n = param.getN();
		
		// Column 0 stays zero in both arrays, giving the empty-prefix base case.
		int[] cLastRow = new int[n+1];
		int[] cThisRow = new int[n+1];

		B_JEL[][] b = new B_JEL[m][n];
		
		for (int i = 1; i <= m; i++) {
			for (int j = 1; j <= n; j++) {
				if (param.itemsEqual(i-1,j-1)) {
					cThisRow[j] = cLastRow[j-1] +1;
					b[i-1][j-1] = B_JEL.ENY;
				} else {
					// On ties the previous row wins (E), which decides which of several
					// equal-length answers is returned.
					if (cLastRow[j] >= cThisRow[j-1]) {
						cThisRow[j] = cLastRow[j];
						b[i-1][j-1] = B_JEL.E;						
					} else {
						cThisRow[j] = cThisRow[j-1];
						b[i-1][j-1] = B_JEL.NY;
					}
				}
			}
			// Swapping leaves row i in cLastRow, so after the loop cLastRow[n] is the final
			// length, 0 when m is 0.
			int[] tmp = cThisRow;
			cThisRow = cLastRow; 
			cLastRow = tmp;
		}
		
		int length = cLastRow[n];
		SequenceResult res = new SequenceResult(length);
		
		int ix = length-1;
		int i = m-1;
		int j = n-1;
		// ENY cells are matches written from the back, so indices come out increasing; E moves up
		// a row, NY moves left a column.
		while (i >= 0 && j >= 0) {
			if (b[i][j] == B_JEL.ENY) {
				res.setValues(ix--, i--, j--);
			} else if (b[i][j] == B_JEL.E) {
				i--;
			} else {
				j--;
			}
		}
		
		return res;
	}
	
	public static int getLCSLength(SequenceParam param) {
		int m = param.getM();
		int n = param.getN();
		
		int[] cLastRow = new int[n+1];
		int[] cThisRow = new int[n+1];

		for (int i = 1; i <= m; i++) {
			for (int j = 1; j <= n; j++) {
				if (param.itemsEqual(i-1,j-1)) {
					cThisRow[j] = cLastRow[j-1] +1;
				} else {
					if (cLastRow[j] >= cThisRow[j-1]) {
						cThisRow[j] = cLastRow[j];				
					} else {
						cThisRow[j] = cThisRow[j-1];
					}
				}
			}
			int[] tmp = cThisRow;
			cThisRow = cLastRow; 
			cLastRow = tmp;
		}
		return cLastRow[n];
	}
	
	public static void main(String[] args) {
		String s1 = "ABCBDAB";
		String s2 = "BDCABA";
		
		// For these strings the length is 4, and the tie rule makes both printed lines BCBA.
		StringParam param = new StringParam(s1, s2);
		SequenceResult res = Sequence.getLCS(param);
		
		for (int i1 : res.indices1) {
			System.out.print(s1.charAt(i1));
		}
		System.out.println();
		for (int i2 : res.indices2) {
			System.out.print(s2.charAt(i2));
		}
		System.out.println();
	}
	
}
