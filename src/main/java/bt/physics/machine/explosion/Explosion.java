/*
 * Simulates a burst of particles launched from one point under a shared constant acceleration,
 * timed by a real-time timer. The constructor gives each particle its own random spread of the
 * base velocity and lifetime. Each iterateInner call moves every particle that is still above
 * ground and dims its color toward black. The machine counts as stopped once no particle has a
 * height (y in meters) above zero.
 */
package bt.physics.machine.explosion;

import bt.math.RandomGenerator;
import bt.math.geometry.GVector;
import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.time.RealTimer;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.elements.velocity.LinearVelocityUnit;
import bt.physics.geometry.PVector;
import bt.physics.machine.Machine;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

public class Explosion extends Machine {
	/**
	 * Inner, non-static class, so each particle reads the enclosing explosion's timer and gravity.
	 */
	public class Particle {
		protected PVector startPosition;
		protected PVector position;
		protected LinearVelocity startVelocity;
		protected Color startColor;
		protected Color color;
		protected TimeInterval lifeTime;
		
		public Particle(PVector startPosition, LinearVelocity startVelocity, TimeInterval lifeTime) {
			this.startPosition = startPosition;
			this.position = startPosition;
			this.startVelocity = startVelocity;
			this.lifeTime = lifeTime;
			this.startColor = new Color(RandomGenerator.nextFloat(0.5f, 1.0f), RandomGenerator.nextFloat(0.5f, 1.0f), RandomGenerator.nextFloat(0.5f, 1.0f));
			this.color = startColor;
		}
		
		public Color getColor() {
			return this.color;
		}
		
		public PVector getPosition() {
			return this.position;
		}
		
		public boolean isActive() {
			// A particle at or below zero height is inactive, including one that starts there, and
			// its position and color then stay frozen.
			if (this.position.getCoord(1, LengthUnit.METER) > 0.0f) {
				return true;
			} else {
				return false;
			}
		}
		
		protected void calculateNewPosition() {
			if (isActive()) {
				TimeInterval totalTime = timer.getRelativeTime();
				// Position is rebuilt from the start values and the total elapsed time, not from
				// the previous position.
				this.position = new PVector(startPosition, startVelocity, gravity, totalTime);
				// calculate new color (depending on life time)
				float lifeTimeP = (float) ((totalTime.getValueInMillisec() >= lifeTime.getValueInMillisec()) ? 0.0 : 1.0 - (totalTime.getValueInMillisec() / lifeTime.getValueInMillisec()));
				// Scales each 0 to 255 channel of the start color, so a red of 200 becomes 150 at
				// 0.75 and black at 0.
				color = new Color(Math.round(startColor.getRed() * lifeTimeP), Math.round(startColor.getGreen() * lifeTimeP), Math.round(startColor.getBlue() * lifeTimeP));
			}
		}
	}
	
	protected List<Particle> particles = new LinkedList<Particle>();
	protected LinearAcceleration gravity;
	
	public Explosion(PVector position, LinearVelocity velocity, double deviation, int participles, TimeInterval lifeTime, LinearAcceleration gravity) {
		super(new RealTimer());
		this.gravity = gravity;
		for (int i = 0; i < participles; i++) {
			GVector velocityKmPerHour = velocity.getValueInKilometerPerHour(false);
			// Angles, speed and lifetime each get an independent factor between 1 - deviation and
			// 1 + deviation; with deviation 0.3, a 200 km/h speed becomes 140 to 260 km/h.
			double xAngle = velocityKmPerHour.getXAngle3D() * RandomGenerator.nextDouble(1.0 - deviation, 1.0 + deviation);
			double yAngle = velocityKmPerHour.getYAngle3D() * RandomGenerator.nextDouble(1.0 - deviation, 1.0 + deviation);
			double length = velocityKmPerHour.getLength() * RandomGenerator.nextDouble(1.0 - deviation, 1.0 + deviation);
			double lifeTimeMS = lifeTime.getValueInMillisec() * RandomGenerator.nextDouble(1.0 - deviation, 1.0 + deviation);
			GVector newVelocityKmPerHour = GVector.createVectorFromXYAngles3D(xAngle, yAngle, length);
			this.particles.add(new Particle(new PVector(position), new LinearVelocity(newVelocityKmPerHour, LinearVelocityUnit.KILOMETER_PER_HOUR), new TimeInterval(lifeTimeMS, TimeIntervalUnit.MILLISECOND)));
		}		
	}
	
	public List<Particle> getParticles() {
		return this.particles;
	}
	
	@Override
	public void iterateInner() {
		for(Particle particle : this.particles) {
			particle.calculateNewPosition();
		}
	}

	@Override
	public boolean isStopped() {
		// With no particles (a zero or negative count), the loop is skipped and the method returns
		// true.
		for(Particle particle : this.particles) {
			if (particle.isActive()) {
				return false;
			}
		}
		return true;
	}
}
