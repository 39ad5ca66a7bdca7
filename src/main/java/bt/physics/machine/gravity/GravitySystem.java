/*
 * N-body gravity integrator over parallel lists, where index i of every list belongs to the i-th
 * added orb. Adding an orb recomputes all accelerations and gives every velocity a half-step kick,
 * so velocities run half a step off positions as in the leapfrog scheme. Each iteration then moves
 * positions by a full step, recomputes accelerations at the new positions and applies a full-step
 * velocity change. Subclasses fix the timer, the bodies and the view extents.
 */
package bt.physics.machine.gravity;

import bt.math.geometry.GVector;
import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.force.Force;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.elements.time.Timer;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.elements.velocity.LinearVelocityUnit;
import bt.physics.environment.planet.Orb;
import bt.physics.geometry.PVector;
import bt.physics.machine.Machine;

import java.util.List;
import java.util.Vector;

public abstract class GravitySystem extends Machine {
	protected List<Orb> orbs = new Vector<Orb>(2);
	protected List<PVector> position = new Vector<PVector>(2);
	protected List<LinearVelocity> velocity = new Vector<LinearVelocity>(2);
	protected List<LinearAcceleration> acceleration = new Vector<LinearAcceleration>(2);
	
	public GravitySystem(Timer timer) {
		super(timer);
	}
	
	public void addOrb(Orb orb, double dxKM, double dyKM, double vxKMpH, double vyKMpH) {
		this.orbs.add(orb);
		this.position.add(new PVector(LengthUnit.KILOMETER, dxKM, dyKM));
		// Needs only positions, so it can run before the new velocity exists; the half-step call
		// below needs that velocity added first, because it reads one per orb.
		calculateAccelerations();
		this.velocity.add(new LinearVelocity(new GVector(new double[] {vxKMpH, vyKMpH} ), LinearVelocityUnit.KILOMETER_PER_HOUR));
		calculateVelocitiesFromAccelerations(true);
	}
	
	public int getNumberOfOrbs() {
		return this.orbs.size();
	}
	
	public Orb getOrb(int i) {
		return this.orbs.get(i);
	}
	
	public PVector getPosition(int i) {
		return this.position.get(i);
	}
	
	public LinearVelocity getVelocity(int i) {
		return this.velocity.get(i);
	}
	
	public LinearAcceleration getAcceleration(int i) {
		return this.acceleration.get(i);
	}
	
	private void calculateAccelerations() {
		// Accelerations are rebuilt from zero each time, with one two-dimensional entry per orb.
		this.acceleration.clear();
		for (int i = 0; i < this.orbs.size(); i++) {
			this.acceleration.add(new LinearAcceleration(2));
		}
		for (int i = 0; i < this.orbs.size() - 1; i++) {
			Orb o1 = this.orbs.get(i);
			PVector d1 = this.position.get(i);
			LinearAcceleration a1 = this.acceleration.get(i);
			// j starts at i + 1, so each pair of orbs is handled once.
			for (int j = i + 1; j < this.orbs.size(); j++) {
				Orb o2 = this.orbs.get(j);
				PVector d2 = this.position.get(j);
				LinearAcceleration a2 = this.acceleration.get(j);
				Force gravity = Force.calculateGravityForce(d1, d2, o1.getMass(), o2.getMass());
				a1.add(new LinearAcceleration(gravity, o1.getMass()));
				// The force is negated only after a1 is updated, which gives o2 the equal and
				// opposite pull.
				gravity.mul(-1.0);
				a2.add(new LinearAcceleration(gravity, o2.getMass()));
			}
		}
	}
	
	private void calculateVelocitiesFromAccelerations(boolean halfInterval) {
		// Half-interval example: a one-hour step of 3,600,000 ms gives 1,800,000 ms.
		TimeInterval ti = halfInterval ? new TimeInterval(this.timer.getDeltaTime().getValueIn(TimeIntervalUnit.MILLISECOND) / 2.0, TimeIntervalUnit.MILLISECOND): this.timer.getDeltaTime();
		for (int i = 0; i < orbs.size(); i++) {
			LinearVelocity v = velocity.get(i);
			LinearAcceleration a = acceleration.get(i);
			LinearVelocity deltaV = new LinearVelocity(a, ti);
			v.add(deltaV);
		}
	}
	
	private void calculateDistances() {
		for (int i = 0; i < this.orbs.size(); i++) {
			LinearVelocity v = this.velocity.get(i);
			PVector d = this.position.get(i);
			PVector deltaD = new PVector(v, this.timer.getDeltaTime());
			d.add(deltaD);
		}
	}
	
	public void iterateInner() {
		// Positions must move before accelerations are recomputed, and accelerations before
		// velocities, or the step would use forces from the old positions.
		calculateDistances();
		calculateAccelerations();
		calculateVelocitiesFromAccelerations(false);
	}
	
	public abstract Length getWidth();
	public abstract Length getHeight();
}
