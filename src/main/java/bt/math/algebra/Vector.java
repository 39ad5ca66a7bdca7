/*
 * Wraps a double array as a vector with in-place scaling and addition, sub-vector copies, dot and
 * cross products, and a deep clone. Storage may be shared: the varargs constructor keeps the
 * caller's array and getElements hands out the internal array, while the offset constructor, the
 * copy constructor, cloneVector and clone copy it. mul and div change this vector and return it
 * for chaining; add changes it too but returns nothing.
 */
package bt.math.algebra;

import java.io.Serializable;

/**
 * Ez az osztaly egy egyszeru vektort implemental.
 *
 */
public class Vector implements Serializable, Cloneable {
	private static final long serialVersionUID = 7919153588484242099L;
	
	protected double[] elements;

	public Vector(int size) {
		elements = new double[size];
	}

	/**
	 * Stores the given array itself, so later changes made by the caller show in this vector.
	 */
	public Vector(double... elements) {
		this.elements = elements;
	}

	public Vector(double[] elements, int offset, int length) {
		this.elements = new double[length];
		System.arraycopy(elements, offset, this.elements, 0, length);
	}

	public Vector(Vector v) {
		this(v.elements, 0, v.getSize());
	}

	/**
	 * Copies value into the start of this vector. value may be shorter, in which case the later
	 * entries are left as they were.
	 */
	public Vector setValue(Vector value) {
		System.arraycopy(value.elements, 0, elements, 0, value.getSize());
		return this;
	}

	public int getSize() {
		return elements.length;
	}

	public double[] getElements() {
		return elements;
	}

	public double element(int index) {
		return elements[index];
	}

	public void setElement(int index, double value) {
		elements[index] = value;
	}
	
	public void setElements(double... values) {
		System.arraycopy(values, 0, elements, 0, values.length);
	}

	public Vector cloneVector() {
		return createSubVector(0, getSize());
	}

	public Vector createSubVector(int firstElement, int noElements) {
		Vector v = new Vector(noElements);
		double[] velements = v.elements;
		System.arraycopy(elements, firstElement, velements, 0, noElements);
		return v;
	}

	public void setSubVector(int firstElement, Vector v) {
		System.arraycopy(v.elements, 0, elements, firstElement, v.getSize());
	}

	public Vector mul(double v) {
		for (int i = 0; i < getSize(); i++) {
			elements[i] *= v;
		}
		return this;
	}

	/**
	 * A zero divisor is rejected before any entry changes.
	 */
	public Vector div(double v) {
		if (v == 0) {
			throw new IllegalArgumentException("parameter is zero");
		}
		for (int i = 0; i < getSize(); i++) {
			elements[i] /= v;
		}
		return this;
	}

	public void add(Vector v) {
		if (this.getSize() != v.getSize()) {
			throw new IllegalArgumentException("dimensions of the vectors must be the same");
		}
		for (int i = 0; i < this.getSize(); i++) {
			this.elements[i] += v.element(i);
		}
	}

	public static Vector crossProduct(Vector v1, Vector v2) {
		return new Vector(
				(v1.elements[1] * v2.elements[2]) - (v1.elements[2] * v2.elements[1]), 
				(v1.elements[2] * v2.elements[0]) - (v1.elements[0] * v2.elements[2]), 
				(v1.elements[0] * v2.elements[1]) - (v1.elements[1] * v2.elements[0])
		);
	}
	
	/**
	 * Places the n vectors in rows 1..n of an (n+1) x (n+1) matrix whose row 0 stays zero, and
	 * takes component j as the signed minor for (0, j), so each vector should have n + 1 entries.
	 * A call with exactly two vectors binds to the fixed two-argument overload instead, whose
	 * components this construction reproduces; for example, component 1 is the negated minor
	 * v1[0]v2[2] - v1[2]v2[0].
	 */
	public static Vector crossProduct(Vector... vectors) {
		int n = vectors.length, size = n + 1;
		Matrix matrix = new Matrix(size, size);
		for (int row = 1; row <= n; row++) {
			matrix.setSubRowVector(row, 0, vectors[row - 1]);
		}
		double[] values = new double[size];
		for (int column = 0; column < size; column++) {
			values[column] = matrix.subDeterminant(0, column, true);
		}
		return new Vector(values);
	}

	public static double dotProduct(Vector v1, Vector v2) {
		if (v1.getSize() != v2.getSize()) {
			throw new IllegalArgumentException("dimensions of the vectors must be the same");
		}
		double v = 0;
		for (int i = 0; i < v1.getSize(); i++) {
			v += v1.elements[i] * v2.elements[i];
		}
		return v;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (int i = 0; i < getSize(); i++) {
			if (i != 0) {
				sb.append("; ");
			}
			sb.append(elements[i]);
		}
		sb.append("]");
		return sb.toString();
	}

	@Override
	public Vector clone() {
		try {
			Vector clone = (Vector) super.clone();
			// super.clone copies only the array reference, so the array is cloned as well and the
			// copy shares no storage with this vector.
			clone.elements = elements.clone();
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

}
