/*
 * Simulates one-dimensional motion of a mass on a spring whose force is -k times the displacement
 * in millimetres, taken as newtons. The constructor computes the first acceleration and advances
 * velocity by half a time step. Each iteration then moves the position by the current velocity
 * over a full step, recomputes acceleration from the new position and advances velocity by a full
 * step. This keeps velocity half a step ahead of position, a leapfrog scheme. The main method runs
 * such a spring for 160 steps and prints its state.
 */
package bt.physics.machine.spiral;

import bt.math.geometry.GVector;
import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.force.Force;
import bt.physics.elements.force.ForceUnit;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;
import bt.physics.elements.time.StepTimer;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.elements.time.Timer;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.machine.Machine;

public class Spiral extends Machine {

	protected double			        k;
	protected Mass		            w;
	protected Length	            d;
	protected LinearVelocity		  v;
	protected LinearAcceleration	a;

	public Spiral(final Timer timer, final double k, final Length d, final Mass w) {
		super(timer);
		this.k = k;
		this.d = d;
		this.w = w;
		this.v = new LinearVelocity(1);
		calculateAcceleration();
		calculateVelocityFromAcceleration(true);
	}

	public Length getDistance() {
		return this.d;
	}

	public LinearVelocity getVelocity() {
		return this.v;
	}

	public LinearAcceleration getAcceleration() {
		return this.a;
	}

	private void calculateAcceleration() {
		// With k = 1 and d = 1 m the displacement is 1000 mm, giving a force of -1000 N; the
		// acceleration is then built from that force and the mass w.
		final double force = -1d * this.k * this.d.getValueIn(LengthUnit.MILLIMETER);
		this.a = new LinearAcceleration(new Force(new GVector(new double[] { force }), ForceUnit.NEWTON), this.w);
	}

	private void calculateVelocityFromAcceleration(final boolean halfInterval) {
		// Only the constructor asks for half an interval, which creates the half-step lead of
		// velocity over position.
		final TimeInterval ti = halfInterval ?
		// use half of delta time, expressed in milliseconds
				        new TimeInterval(this.timer.getDeltaTime().getValueIn(TimeIntervalUnit.MILLISECOND) / 2,
				                TimeIntervalUnit.MILLISECOND)
		                : this.timer.getDeltaTime();
		this.v.add(new LinearVelocity(this.a, ti));
	}

	private void calculateDistance() {
		this.d.add(new Length(this.v, this.timer.getDeltaTime()));
	}

	@Override
	public void iterateInner() {
		// Position must change first, because acceleration is derived from the new distance and
		// velocity from that acceleration; another order loses the half-step staggering.
		calculateDistance();
		calculateAcceleration();
		calculateVelocityFromAcceleration(false);
	}

	public static void main(final String[] args) throws Exception {
	  // k = 1, d = 1 m and 1000 kg give an initial force of -1000 N; the loop prints each of 160
	  // steps, pausing 10 ms between them.
	  final Spiral s = new Spiral(new StepTimer(100), 1d, new Length(1d, LengthUnit.METER), new Mass(1000, MassUnit.KILOGRAM));
		System.out.println("Init, x=" + s.getDistance() + ", v=" + s.getVelocity() + ", a=" + s.getAcceleration());
		for (int i = 1; i <= 160; i++) {
			s.iterate();
			System.out.println(i + ". step: x=" + s.getDistance() + ", v=" + s.getVelocity() + ", a="
			        + s.getAcceleration());
			Thread.sleep(10);
		}
	}
}
