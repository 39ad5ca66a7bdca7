/*
 * Represents a complex number with public mutable parts, offering in-place arithmetic that changes
 * this object, static forms that return a new one, roots of unity and a readable string form. FFT
 * and IFFT build on the static forms and on egyseggyok.
 */
package bt.math.algebra;

public class Complex {
	public double real;
	public double imaginary;
	
	public Complex(double real) {
		this(real, 0.0);
	}
	
	public Complex(Complex complex) {
		this(complex.real, complex.imaginary);
	}
	
	public Complex(double real, double imaginary) {
		this.real = real;
		this.imaginary = imaginary;
	}
	
	public void setComplex(Complex complex) {
		real = complex.real;
		imaginary = complex.imaginary;
	}
	
	public void add(Complex c) {
		real += c.real;
		imaginary += c.imaginary;
	}
	
	public static Complex add(Complex c1, Complex c2) {
		return new Complex(c1.real + c2.real, c1.imaginary + c2.imaginary);
	}
	
	public void sub(Complex c) {
		real -= c.real;
		imaginary -= c.imaginary;
	}
	
	public static Complex sub(Complex c1, Complex c2) {
		return new Complex(c1.real - c2.real, c1.imaginary - c2.imaginary);
	}
	
	public void mul(Complex c) {
		// Both new parts are computed from the old values before either is stored, so the
		// imaginary result stays correct even when c is this.
		double r = real * c.real - imaginary * c.imaginary;
		double i = imaginary * c.real + c.imaginary * real;
		real = r;
		imaginary = i;
	}
	
	/**
	 * Unlike the other in-place methods this returns this, so scaling can be chained.
	 */
	public Complex mul(double d) {
		real *= d;
		imaginary *= d;
		return this;
	}
	
	public static Complex mul(Complex c1, Complex c2) {
		return new Complex(c1.real * c2.real - c1.imaginary * c2.imaginary, c1.imaginary * c2.real + c2.imaginary * c1.real);
	}
	
	public static Complex div(Complex c1, Complex c2) {
		// Multiplies by the conjugate of c2 and divides by its squared modulus; e.g. (1+2i)/(3+4i)
		// gives 11/25 + 2/25 i = 0.44+0.08i. A zero c2 makes the divisor 0, leaving NaN or
		// infinite parts.
		final double hanyados = c2.real * c2.real + c2.imaginary * c2.imaginary;
		final double valosszamlalo = c1.real * c2.real + c1.imaginary * c2.imaginary;
		final double kepzetesszamlalo = c2.real * c1.imaginary - c1.real * c2.imaginary;			
		return new Complex(valosszamlalo / hanyados, kepzetesszamlalo / hanyados);
	}
	
	public static Complex egyseggyok(int k, int n) {
		// Returns cos(2πk/n) + i·sin(2πk/n); e.g. k=1, n=4 gives the angle π/2, about 0+1i.
		double u = 2.0 * Math.PI * (double)k / (double)n;
		double r = Math.cos(u);
		double i = Math.sin(u);
		return new Complex(r, i);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (real == 0.0 && imaginary == 0.0) {
			return "0";
		}
		
		if (real != 0.0) {
			sb.append(real);
		}
		
		// E.g. (3,-2) prints as 3.0 - 2.0i and (0,-1) as -i; a zero real part drops the leading
		// number.
		if (imaginary != 0.0) {
			if (sb.length() == 0) {
				if (imaginary == 1.0) {
					sb.append("i");
				} else if (imaginary == -1.0) {
					sb.append("-i");
				} else {
					sb.append(imaginary).append("i");
				}
			} else {
				if (imaginary < 0.0) {
					sb.append(" - ");
				} else {
					sb.append(" + ");
				}
				
				if (Math.abs(imaginary) == 1.0) {
					sb.append("i");
				} else {
					sb.append(Math.abs(imaginary)).append("i");
				}
			}
		}
		return sb.toString();
	}
}
