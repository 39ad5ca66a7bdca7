/*
 * Inverts the transform FFT produces: the input length must already be a power of two, the same
 * butterfly passes run with the reciprocal of each root of unity, and transzormal divides every
 * result by n so that FFT followed by IFFT returns the original values up to rounding.
 */
package bt.math.algebra;

import java.util.Arrays;

public class IFFT {
	protected Complex[] vektor;
	
	public IFFT(Complex[] v) {
		vektor = v;
		final int n = vektor.length;
		int s = 1;
		while (s < n) {
			s *= 2;
		}
		// s is the smallest power of two not below n, so any other length, including an empty
		// array (n=0, s=1), is rejected.
		if (n < s) {
			throw new IllegalArgumentException("Size of vector must be 2 ^ n");
		}
	}
	
	public Complex[] transzormal() {
		Complex [] res = iterativIFFT(vektor);
		// E.g. for 4 entries each value is scaled by 0.25 in place through mul(double).
		final double pn = 1.0 / (double)vektor.length;
		for (Complex c : res) {
			c.mul(pn);
		}
		
		return res;
	}
	
	protected Complex[] rekurzivIFFT(Complex[] y) {
		final int n = y.length;
		if (n == 1) {
			return y;
		}
		
		// Dividing 1 by the principal root gives its conjugate, the root for the opposite angle.
		final Complex wnm1 = Complex.div(new Complex(1.0), Complex.egyseggyok(1, n));
		Complex w = new Complex(1.0);
		final int np2 = n / 2;
		final Complex[] y0 = new Complex[np2];
		final Complex[] y1 = new Complex[np2];
		for (int i = 0, ip2 = 0; i < n - 1; i += 2, ip2++) {
			y0[ip2] = y[i];
			y1[ip2] = y[i + 1];
		}		
		
		final Complex[] a0 = rekurzivIFFT(y0);
		final Complex[] a1 = rekurzivIFFT(y1);
		
		final Complex[] a = new Complex[n];
		for (int k = 0; k < n / 2; k++) {
			final Complex c1 = a0[k];
			final Complex c2 =  Complex.mul(w, a1[k]);
			a[k]       = Complex.add(c1, c2);
			a[k + np2] = Complex.sub(c1, c2);
			w = Complex.mul(w, wnm1);
		}
		
		return a;
	}
	
	protected Complex[] iterativIFFT(Complex[] y) {
		final int n = y.length;
		final int bitek = 31 - Integer.numberOfLeadingZeros(n);
		Complex[] Y = FFT.bitForditoMasolo(y, bitek);

		for (int m = 2, s = 1; s <= bitek; s++, m *= 2) {
			final Complex wmm1 = Complex.div(new Complex(1.0), Complex.egyseggyok(1, m));
			Complex w = new Complex(1.0);
			for (int j = 0; j <= m / 2 - 1; j++) {
				for (int k = j; k <= n - 1; k += m) {
					final Complex t = Complex.mul(w, Y[k + m / 2]);
					final Complex u = Y[k];
					Y[k] = Complex.add(u, t);
					Y[k + m / 2] = Complex.sub(u, t);
				}
				w = Complex.mul(w, wmm1);
			}
		}
		return Y;
	}
	
	public static void main(String[] args) {
		double[] d = {1.0, 2.0, 3.0, 4.0};
		FFT fft = new FFT(d);
		Complex[] res = fft.transzformal();
		System.out.println(Arrays.toString(res));
		
		IFFT ifft = new IFFT(res);
		Complex[] res2 = ifft.transzormal();
		System.out.println(Arrays.toString(res2));
	}
}
