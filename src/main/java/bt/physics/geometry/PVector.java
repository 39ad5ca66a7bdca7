/*
 * Represents a point as a GVector of raw coordinates paired with the LengthUnit they are expressed
 * in, converting through LengthUnit.convert whenever a value is read in another unit. Several
 * constructors integrate motion, building positions from velocity, acceleration and time in
 * millimetres and milliseconds, or in kilometres and hours. Arithmetic methods change the point in
 * place and return it for chaining, and each argument is first converted into this point's unit.
 */
package bt.physics.geometry;

import bt.math.geometry.GVector;
import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.acceleration.LinearAccelerationUnit;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthFormatEnvironment;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.time.TimeIntervalFormatEnvironment;
import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.elements.velocity.LinearVelocityUnit;
import bt.physics.environment.planet.Earth;

import java.io.Serializable;

/**
 * PVector, point vector. Defines point in Euclidean space.
 * If you need to define only the difference between two points
 * (two directions in Euclidean space), use GVector instead.
 * PVector can be represented in many dimensions, however, for
 * multidimensional vectors the meaning of unit multiplication
 * is essentially incorrect, the data in this case is potentially
 * garbage.
 */
public class PVector implements Serializable, Cloneable {

	private static final long serialVersionUID = -4457407550177441055L;
	
	/**
	 * Coordinates are plain numbers whose meaning depends on unit, so the two fields must always
	 * be read together.
	 */
	protected GVector vector;
	protected LengthUnit unit;
	
	public PVector(int dimension) {
		this(new GVector(dimension), LengthUnit.MILLIMETER);
	}
	
	/**
	 * Copies the coordinates, so the new point does not share its GVector with the source.
	 */
	public PVector(PVector vector) {
		this.vector = vector.getValue(true);
		this.unit = vector.getUnit();
	}
	
	/**
	 * The result keeps v1's unit; v2 is converted into that unit before both go to the two-vector
	 * GVector constructor.
	 */
	public PVector(PVector v1, PVector v2) {
		vector = new GVector(v1.getValue(false), v2.getValueIn(v1.unit));
		unit = v1.unit;
	}
	
	/**
	 * Stores the given GVector itself, so later changes to it move this point.
	 */
	public PVector(GVector vector, LengthUnit unit) {
		this.vector = vector;
		this.unit = unit;
	}
	
	public PVector(LengthUnit unit, double ... coordinates) {
		this.vector = new GVector(coordinates);
		this.unit = unit;
	}
	
	/**
	 * Displacement is velocity times time, computed in mm/ms and ms to give millimetres; 0.8 mm/ms
	 * (800 m/s) over 2000 ms gives 1600 mm.
	 */
	public PVector(LinearVelocity velocity, TimeInterval time) {
		this.vector = new GVector(velocity.getValueIn(LinearVelocityUnit.MILLIMETER_PER_MILLISECOND))
						.mul(time.getValueIn(TimeIntervalUnit.MILLISECOND));
		this.unit = LengthUnit.MILLIMETER;
	}
	
	/**
	 * Position follows s = a·t²/2 + v0·t + s0 per coordinate, all in millimetres and milliseconds;
	 * from the origin with v0 = 0.8 mm/ms, no acceleration and t = 625 ms, x is 500 mm.
	 */
	public PVector(PVector start, LinearVelocity startVelocity, LinearAcceleration acceleration, TimeInterval time) {
		double tMillisec = time.getValueIn(TimeIntervalUnit.MILLISECOND);
		vector = acceleration.getValueIn(LinearAccelerationUnit.MILLIMETER_PER_MILLISECOND2).
					mul((tMillisec*tMillisec)/2).
					add(startVelocity.getValueIn(LinearVelocityUnit.MILLIMETER_PER_MILLISECOND).mul(tMillisec)).
					add(start.getValueIn(LengthUnit.MILLIMETER));
		unit = LengthUnit.MILLIMETER;
	}
	
	/**
	 * Each coordinate becomes ln(1 + k·v·t)/k with v in km/h and t in hours, giving kilometres; v
	 * = 100 km/h, t = 1 h, k = 0.01 gives ln 2 / 0.01 ≈ 69.3 km. A k of zero makes 0/0 and yields
	 * NaN, and a 1 + k·v·t at or below zero gives -Infinity or NaN.
	 */
	public PVector(LinearVelocity startVelocity, TimeInterval time, double k) {
		vector = startVelocity.getValueIn(LinearVelocityUnit.KILOMETER_PER_HOUR).mul(k*time.getValueIn(TimeIntervalUnit.HOUR)).add(1);
		for(int i=0; i<vector.getDimension(); i++) {
			vector.setCoord(i, Math.log(vector.getCoord(i))/k);
		}
		unit = LengthUnit.KILOMETER;
	}
	
	public PVector setValue(PVector vector) {
		return(setValue(vector.getValue(false), vector.getUnit()));
	}
	
	/**
	 * Writes the coordinates into the existing GVector through its setValue rather than replacing
	 * the field, then adopts the given unit.
	 */
	public PVector setValue(GVector vector, LengthUnit unit) {
		this.vector.setValue(vector);
		this.unit = unit;
		return(this);
	}
	
	/**
	 * With copy false the live internal vector is returned, and changing it changes this point.
	 */
	public GVector getValue(boolean copy) {
		return copy ? new GVector(vector) : vector;
	}

	/**
	 * Builds a fresh vector on each call, converting coordinate by coordinate, and leaves this
	 * point untouched.
	 */
	public GVector getValueIn(LengthUnit unitTo) {
		int dimension = vector.getDimension();
		GVector newVector = new GVector(dimension);
		for(int i=0; i<dimension; i++) { 
			newVector.setCoord(i, LengthUnit.convert(vector.getCoord(i), unit, unitTo));
		}
		return(newVector);
	}
	
	public Length getLengthSquare() {
		return(new Length(vector.getLengthSquare(), unit));
	}
	
	public Length getLength() {
		return(new Length(vector.getLength(), unit));
	}
	
	public Length getCoord(int index) {
		return(new Length(vector.getCoord(index), unit));
	}
	
	public Length getX() {
		return(getCoord(0));
	}
	
	public Length getY() {
		return(getCoord(1));
	}
	
	public Length getZ() {
		return(getCoord(2));
	}
	
	public double getCoord(int index, LengthUnit unitTo) {
		return(LengthUnit.convert(vector.getCoord(index), unit, unitTo));
	}
	
	public double getCoordInMillimeter(int index) {
		return(getCoord(index, LengthUnit.MILLIMETER));
	}
	
	public double getX(LengthUnit unitTo) {
		return(getCoord(0, unitTo));
	}
	
	public double getXInMillimeter() {
		return(getCoordInMillimeter(0));
	}
	
	public double getY(LengthUnit unitTo) {
		return(getCoord(1, unitTo));
	}
	
	public double getYInMillimeter() {
		return(getCoordInMillimeter(1));
	}
	
	public double getZ(LengthUnit unitTo) {
		return(getCoord(2, unitTo));
	}
	
	public double getZInMillimeter() {
		return(getCoordInMillimeter(2));
	}
	
	/**
	 * The incoming Length is converted into this point's unit, so the point keeps its unit
	 * whatever unit coord carries.
	 */
	public PVector setCoord(int index, Length coord) {
		vector.setCoord(index, coord.getValueIn(unit));
		return(this);
	}
	
	/**
	 * Reads the coordinate as a new Length, adds in Length arithmetic and writes the sum back
	 * through setCoord.
	 */
	public PVector add(int index, Length length) {
		return(setCoord(index, getCoord(index).add(length)));
	}
	
	public PVector add(Length length) {
		for(int i=0; i<getDimension(); i++) {
			add(i, length);
		}
		return(this);
	}
	
	public PVector sub(int index, Length length) {
		return(setCoord(index, getCoord(index).sub(length)));
	}
	
	public PVector sub(Length length) {
		for(int i=0; i<getDimension(); i++) {
			sub(i, length);
		}
		return(this);
	}
	
	public PVector mul(int index, double v) {
		return(setCoord(index, getCoord(index).mul(v)));
	}
	
	/**
	 * Loops over this point's dimension, so v needs at least as many coordinates; units may
	 * differ, e.g. 1000 mm plus 2 m stores 3000 mm.
	 */
	public PVector add(PVector v) {
		for(int i=0; i<getDimension(); i++) {
			add(i, v.getCoord(i));
		}
		return(this);
	}
	
	public PVector sub(PVector v) {
		for(int i=0; i<getDimension(); i++) {
			sub(i, v.getCoord(i));
		}
		return(this);
	}
	
	public PVector mul(double v) {
		for(int i=0; i<getDimension(); i++) {
			mul(i, v);
		}
		return(this);
	}
	
	public LengthUnit getUnit() {
		return(unit);
	}
	
	public int getDimension() {
		return(vector.getDimension());
	}
	
	/**
	 * Only objects whose class is exactly PVector can match, so subclasses never compare equal;
	 * coordinates are compared as Length objects, one index at a time.
	 */
	public boolean equals(Object o) {
		if(o == null || !o.getClass().equals(PVector.class)) return(false);
		PVector p = (PVector)o;
		if(getDimension() != p.getDimension()) return(false);
		for(int i=0; i<getDimension(); i++) {
			if(!getCoord(i).equals(p.getCoord(i))) {
				return(false);
			}
		}
		return(true);
	}
	
	public String toString() {
		return(LengthFormatEnvironment.formatPVector(this));
	}
	
	/**
	 * The GVector is cloned so the copy moves independently, while the unit is shared.
	 */
	public PVector clone() {
		try {
			PVector clone = (PVector)super.clone();
			clone.vector = this.vector.clone();
			return(clone);
		} catch (CloneNotSupportedException cnse) {
			throw(new RuntimeException(cnse));
		}
	}

	public static void main(String[] args) {
		// These assignments set static format fields before the results are printed.
		TimeIntervalFormatEnvironment.UNIT = TimeIntervalUnit.SECOND;
		LengthFormatEnvironment.UNIT = LengthUnit.METER;
		LinearVelocity v = new LinearVelocity(new GVector(800,0,0), LinearVelocityUnit.METER_PER_SECOND);
		TimeInterval t = new TimeInterval(new Length(500, LengthUnit.METER), v);
		PVector d = new PVector(new PVector(new GVector(0,0,0), LengthUnit.METER), v, Earth.GRAVITY_ACCELERATION_3D, t);
		System.out.println("t="+t);
		System.out.println("d="+d);
	}
	
}
