/*
 * Holds a duration stored in milliseconds as a double. Constructors convert from other units or
 * derive the duration from a length and a velocity, and TimeIntervalUnit converts it back out.
 * add, sub, mul and div change this instance and return it for chaining, while the static sub
 * copies first so both arguments are left untouched.
 */
package bt.physics.elements.time;

import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.elements.velocity.LinearVelocityUnit;

public class TimeInterval {
	
	protected double time;

	public TimeInterval() {
		this.time = 0;
	}

	public TimeInterval(TimeInterval timeInterval) {
		time = timeInterval.time;
	}
	
	public TimeInterval(double timeInMillisecond) {
		this.time = timeInMillisecond;
	}
	
	public TimeInterval(double time, TimeIntervalUnit timeIntervalUnit) {
		this.time = TimeIntervalUnit.convertToMillisecond(time, timeIntervalUnit);
	}

	
	public TimeInterval(Length length, LinearVelocity velocity) {
		// Time is length over speed in matching units, e.g. 500 mm at 0.25 mm/ms gives 2000 ms.
		time = length.getValueIn(LengthUnit.MILLIMETER) / velocity.getValueIn(LinearVelocityUnit.MILLIMETER_PER_MILLISECOND).getLength();
	}
	

	public double getValueInMillisec() {
		return this.time;
	}
	
	public double getValueInSecond() {
		return this.getValueIn(TimeIntervalUnit.SECOND);
	}
	
	public double getValueInHour() {
		return this.getValueIn(TimeIntervalUnit.HOUR);
	}
	
	public double getValueIn(TimeIntervalUnit timeIntervalUnit) {
		return TimeIntervalUnit.convertFromMillisecond(time, timeIntervalUnit);
	}
	
	/**
	 * Mutates the receiver, so every holder of this object sees the new value.
	 */
	public TimeInterval add(TimeInterval t) {
		time = time + t.time;
		return this;
	}
	
	public TimeInterval sub(TimeInterval t) {
		time = time - t.time;
		return this;
	}
	
	public static TimeInterval sub(TimeInterval t1, TimeInterval t2) {
		return new TimeInterval(t1).sub(t2);
	}
	
	public TimeInterval mul(double v) {
		time = time * v;
		return this;
	}
	
	public TimeInterval div(double v) {
		time = time / v;
		return this;
	}
	
	
	public String toString() {
		return TimeIntervalFormatEnvironment.formatTimeInterval(this);
	}
	
	
	public static void main(String[] args) {
	}

}
