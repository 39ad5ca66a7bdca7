/*
 * Computes the discrete Fourier transform of a coefficient vector taken from a Polinom or a double
 * array. Each constructor pads the input with zeros up to the next power of two, since the
 * butterfly passes halve the length at every level. transzformal runs the iterative form, which
 * first permutes the input into bit-reversed order and then merges blocks of size 2, 4, up to n; a
 * recursive form computing the same transform is also provided.
 */
package bt.math.algebra;

import java.util.Arrays;

public class FFT {	
	protected Complex[] vektor;
	
	// konstruktorok
	public FFT(Polinom A) {
		int vsize = A.degree() + 1;
		int csize = 1;
		// E.g. 5 coefficients round csize up 1, 2, 4, 8, leaving three zero entries.
		while (csize < vsize) {
			csize *= 2;
		}
		vektor = new Complex[csize];
		for (int i = 0; i < vsize; i++) {
			vektor[i] = new Complex(A.getCoefficient(i));
		}
		for (int i = vsize; i < csize; i++) {
			vektor[i] = new Complex(0.0);
		}
	}
	
	public FFT(double[] v) {
		int vsize = v.length;
		int csize = 1;
		while (csize < vsize) {
			csize *= 2;
		}
		
		vektor = new Complex[csize];
		for (int i = 0; i < vsize; i++) {
			vektor[i] = new Complex(v[i]);
		}
		
		for (int i = vsize; i < csize; i++) {
			vektor[i] = new Complex(0.0);
		}
	}
	
	public Complex[] transzformal() {
		return iterativFFT(vektor);
	}
	
	protected Complex[] rekurzivFFT(Complex[] a) {
		final int n = a.length;
		if (n == 1) {
			return a;
		}
		
		final Complex wn = Complex.egyseggyok(1, n);
		Complex w = new Complex(1.0);
		final int np2 = n / 2;
		final Complex[] a0 = new Complex[np2];
		final Complex[] a1 = new Complex[np2];
		for (int i = 0, ip2 = 0; i < n - 1; i += 2, ip2++) {
			a0[ip2] = a[i];
			a1[ip2] = a[i + 1];
		}
		
		final Complex[] y0 = rekurzivFFT(a0);
		final Complex[] y1 = rekurzivFFT(a1);
		
		final Complex[] y = new Complex[n];
		for (int k = 0; k < n / 2; k++) {
			final Complex c1 = y0[k];
			final Complex c2 =  Complex.mul(w, y1[k]);
			y[k]       = Complex.add(c1, c2);
			y[k + np2] = Complex.sub(c1, c2);
			w = Complex.mul(w, wn);
		}
		
		return y;
	}
	
	protected Complex[] iterativFFT(Complex[] a) {
		final int n = a.length;
		// For a power-of-two n this is log2(n), e.g. 3 for 8 entries.
		final int bitek = 31 - Integer.numberOfLeadingZeros(n);
		Complex[] A = bitForditoMasolo(a, bitek);

		for (int m = 2, s = 1; s <= bitek; s++, m *= 2) {
			final Complex wm = Complex.egyseggyok(1, m);
			Complex w = new Complex(1.0);
			// w steps through the m-th roots of unity; for each j, entries k and k+m/2 are
			// combined in every block of m.
			for (int j = 0; j <= m / 2 - 1; j++) {
				for (int k = j; k <= n - 1; k += m) {
					final Complex t = Complex.mul(w, A[k + m / 2]);
					final Complex u = A[k];
					A[k] = Complex.add(u, t);
					A[k + m / 2] = Complex.sub(u, t);
				}
				w = Complex.mul(w, wm);
			}
		}
		return A;
	}
	
	protected static Complex[] bitForditoMasolo(Complex[] a, int bitekszama) {
		final int n = a.length;
		Complex[] A = new Complex[n];
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.setLength(0);
			final String binary = Integer.toBinaryString(i);
			// Reversing the binary string and then padding it on the right with zeros reverses the
			// low bitekszama bits; e.g. with 3 bits, i=6 is 110, reversed 011, so it lands at
			// index 3, and i=1 becomes 100, index 4.
			for (int j = binary.length() - 1; j >= 0; j--) {
				sb.append(binary.charAt(j));
			}
			
			while (sb.length() < bitekszama) {
				sb.append("0");
			}
			
			final int fordI = Integer.parseInt(sb.toString(), 2);
			A[fordI] = a[i];
		}
		
		return A;
	}
	
	public static void main(String[] args) {
		double[] v = {8.0, 4.0, 6.0, 2.0, 9.0};
		FFT fft = new FFT(v);
		Complex [] res = fft.transzformal();
		System.out.println(Arrays.toString(res));
	}
}
