/*
 * Holds a length in millimetres, converting through LengthUnit on read. It derives lengths from
 * velocity over time, or from a radius and an angle. add, sub, mul and div change this object and
 * return it, so callers who need the old value must copy it first.
 */
package bt.physics.elements.displacement;

import bt.math.geometry.GVector;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.elements.velocity.LinearVelocityUnit;

public class Length {
	
	
	protected double length;
	
	
	
	//Konstruktoren
	public Length() {
		length = 0d;
	}
	
	public Length(Length other) {
		this.length = other.length;
	}
	
	public Length(double lengthInMilliMeter) {
		length = lengthInMilliMeter;
	}
	
	public Length(double length, LengthUnit unit) {
		this.length = LengthUnit.convertToMillimeter(length, unit);
	}
	
	
	
	public Length(LinearVelocity velocity, TimeInterval time) {
		// With velocity in mm/ms and time in ms, the product comes out directly in mm.
		length = velocity.getValueIn(LinearVelocityUnit.MILLIMETER_PER_MILLISECOND).getLength() * time.getValueIn(TimeIntervalUnit.MILLISECOND);
	}
	
	public Length(Length radius, Angle angle) {
		// Arc length s = r * theta, with theta in radians. For example, a radius of 100 mm at 90
		// degrees gives about 157.08 mm.
		length = radius.getValueInMilliMeter() * angle.getValueInRadian();
	}
	
	
	
	//get Methods
	public double getValueInMilliMeter() {
		return length;
	}

	public double getValueInMeter() {
		return getValueIn(LengthUnit.METER);
	}

	public double getValueIn(LengthUnit unit) {
		return LengthUnit.convertFromMillimeter(length, unit);
	}
	
	
	//addieren & subtrahieren
	public Length add(Length other) {
		this.length += other.length;
		return this;
	}
	
	public Length sub(Length other) {
		this.length -= other.length;
		return this;
	}
	
	
	public Length mul(double d) {
		length *= d;
		return this;
	}
	
	public Length div(double d) {
		length /= d;
		return this;
	}
	
	
	@Override public boolean equals(Object o) {
		// Only an object of exactly class Length matches. The mm values are compared with ==, so
		// rounding differences make two lengths unequal.
		if(o != null && o.getClass().equals(Length.class)) {
			Length other = (Length) o;
			if (other.length == this.length) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	@Override public String toString() {
		return LengthFormatEnvironment.formatLength(this);
	}
	
	
	
	
	public static Length min(Length... lengths) {
		Length min = null;
		
		for(Length length : lengths) {
			// Returns null when there are no arguments. On ties the first argument wins, and a
			// null element throws NullPointerException.
			if(min == null || length.length < min.length) {
				min = length;
			}
		}
		
		return min;
	}
	
	public static Length max(Length... lengths) {
		Length max = null;
		
		for(Length length : lengths) {
			if(max == null || length.length > max.length) {
				max = length;
			}
		}
		
		return max;
	}
	
	
	
	public static void main(String[] args) {
		System.out.println(new Length(new LinearVelocity(new GVector(1, 1, 0), LinearVelocityUnit.METER_PER_SECOND), new TimeInterval(2, TimeIntervalUnit.SECOND)));
	}
	
	
	
	
	
}
