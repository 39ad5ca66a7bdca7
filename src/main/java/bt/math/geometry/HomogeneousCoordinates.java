/*
 * Stores an n-dimensional point as an (n+1)-element Vector whose last element is the homogeneous
 * weight w. Ordinary coordinates are read as the stored element divided by w and written as the
 * value times w, so changing w rescales every coordinate at once. normalize folds w back into the
 * elements and resets it to 1.
 */
package bt.math.geometry;

import bt.math.algebra.Vector;

import java.io.Serializable;

public class HomogeneousCoordinates implements Serializable, Cloneable {

	private static final long	serialVersionUID	= 8583600078655232377L;

	private Vector							coordinates;

	public HomogeneousCoordinates(int dimension) {
		// One extra slot holds w, which starts at 1 so stored and ordinary coordinates agree.
		coordinates = new Vector(dimension + 1);
		setHomogeneousCoordinate(1.0);
	}

	public HomogeneousCoordinates(double... coords) {
		coordinates = new Vector(coords.length + 1);
		coordinates.setElements(coords);
		setHomogeneousCoordinate(1.0);
	}

	/**
	 * The given Vector is used as it is, with its last element taken as w.
	 */
	public HomogeneousCoordinates(Vector coords) {
		coordinates = coords;
	}

	public HomogeneousCoordinates(HomogeneousCoordinates coord) {
		coordinates = new Vector(coord.getVector());
	}

	public HomogeneousCoordinates setValue(HomogeneousCoordinates value) {
		coordinates.setValue(value.coordinates);
		return this;
	}

	public int getDimension() {
		return coordinates.getSize() - 1;
	}

	public double getHomogeneousCoordinate() {
		return coordinates.element(coordinates.getSize() - 1);
	}

	public void setHomogeneousCoordinate(double value) {
		coordinates.setElement(coordinates.getSize() - 1, value);
	}

	public void setNormalCoordinate(int dimension, double value) {
		// With w = 2, setting 3 stores 6, which getNormalCoordinate reads back as 3.
		coordinates.setElement(dimension, value * getHomogeneousCoordinate());
	}

	public double getNormalCoordinate(int dimension) {
		return coordinates.element(dimension) / getHomogeneousCoordinate();
	}

	public void normalize() {
		double hc = getHomogeneousCoordinate();
		if (hc == 0.0)
			throw new IllegalStateException("Homogeneous coordinate is 0");
		for (int i = 0, size = getDimension(); i < size; i++) {
			coordinates.setElement(i, getNormalCoordinate(i));
		}
		// w is reset only after the loop, so each division inside it still uses the old w.
		setHomogeneousCoordinate(1.0);
	}

	public Vector getVector() {
		return coordinates;
	}

	@Override
	public String toString() {
		return coordinates.toString();
	}

	@Override
	public HomogeneousCoordinates clone() {
		try {
			HomogeneousCoordinates clone = (HomogeneousCoordinates) super.clone();
			clone.coordinates = coordinates.clone();
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
