/*
 * Holds an angle in degrees, converting through AngleUnit on read. It derives angles from angular
 * velocity over time, or from motion under constant angular acceleration. add changes this object
 * and returns it for chaining; toString uses the AngleFormatEnvironment defaults.
 */
package bt.physics.elements.displacement;

import bt.physics.elements.acceleration.AngularAcceleration;
import bt.physics.elements.acceleration.AngularAccelerationUnit;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.elements.velocity.AngularVelocity2D;
import bt.physics.elements.velocity.AngularVelocityUnit;

import java.io.Serializable;

public class Angle implements Serializable, Cloneable {
	private static final long serialVersionUID = -3708350251179235082L;
	
	
	protected double angle;
	
	
	public Angle() {
		angle = 0;
	}
	
	public Angle(Angle other) {
		this.angle = other.angle;
	}
	
	/**
	 * A bare double is taken as degrees, not radians.
	 */
	public Angle(double angleInDegree) {
		angle = angleInDegree;
	}
	
	public Angle(double angle, AngleUnit unit) {
		this.angle = AngleUnit.convertToDegree(angle, unit);
	}
	
	public Angle(AngularVelocity2D velocity, TimeInterval time) {
		// Degrees per second times milliseconds, divided by 1000 to turn ms into s. For example,
		// 90 deg/s for 500 ms gives 45 degrees.
		angle = velocity.getValueIn(AngularVelocityUnit.DEGREE_PER_SECOND) * time.getValueIn(TimeIntervalUnit.MILLISECOND) / 1000.;
	}
	
	public Angle(Angle start, AngularVelocity2D startVelocity, AngularAcceleration acceleration, TimeInterval time) {
		double tSec = time.getValueIn(TimeIntervalUnit.SECOND);
		
		// theta = a*t^2/2 + omega0*t + theta0, in degrees and seconds. For example, start 0,
		// omega0 0, a 10 deg/s^2 and t 2 s give 20 degrees.
		angle = acceleration.getValueIn(AngularAccelerationUnit.DEGREE_PER_SECOND2) * (tSec * tSec / 2.) + startVelocity.getValueIn(AngularVelocityUnit.DEGREE_PER_SECOND) * tSec + start.getValueInDegree();
	}
	
	
	public double getValueInDegree() {
		return angle;
	}
	
	public double getValueInRadian() {
		return getValueIn(AngleUnit.RADIAN);
	}
	
	public double getValueIn(AngleUnit unit) {
		return AngleUnit.convert(angle, AngleUnit.DEGREE, unit);
	}
	
	
	
	public double sin() {
		return Math.sin(getValueInRadian());
	}
	
	public double cos() {
		return Math.cos(getValueInRadian());
	}
	
	
	public Angle add(Angle other) {
		this.angle += other.angle;
		return this;
	}
	
	
	@Override public String toString() {
		return AngleFormatEnvironment.formatAngle(this);
	}
	
	
	
	@Override public Angle clone() {
		try {
			// The single double field is copied by value, so the clone is independent of this
			// object.
			Angle clone = (Angle) super.clone();
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
	
	
}
