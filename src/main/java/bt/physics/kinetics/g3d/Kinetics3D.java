package bt.physics.kinetics.g3d;

import bt.physics.body.g3d.Body3D;
import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.force.Force;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.time.Timer;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.geometry.PVector;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Object motion affected by force with 3D coordinates
 * 
 */
public class Kinetics3D {

	/**
	 * Time to execute iteractions
	 */
	protected Timer timer;

	/**
	 * Constructor with timer
	 * @param timer
	 */
	public Kinetics3D(Timer timer) {
		// The timer is shared with callers; every iterate call advances it, so one Kinetics3D
		// should drive one simulation clock.
		this.timer = timer;
	}
	
	/**
	 * Iterate simulation for one body with forces
	 * @param body
	 * @param forces
	 */
	public void iterate(Body3D body, Force ... forces) {
		// Copies the varargs into a list so every overload ends in the map-based iterate.
		List<Force> forcesList = new LinkedList<Force>();
		for (Force force: forces) {
			forcesList.add(force);
		}
		iterate(body, forcesList);
	}
	
	/**
	 * Iterate simulation for one body with forces
	 * @param body
	 * @param forces
	 */
	public void iterate(Body3D body, List<Force> forces) {
		// Wraps the single body in a one-entry map. The timer is stepped once for this body alone.
		Map<Body3D,List<Force>> bodies = new HashMap<Body3D,List<Force>>();
		bodies.put(body, forces);
		iterate(bodies);
	}
	
	/**
	 * Iterate simulation for moving bodies
	 * @param bodies moving bodies
	 */
	public void iterate(Map<Body3D,List<Force>> bodies) {
		// Read the time before stepping so deltaTime is the length of this step in milliseconds.
		// If step does not advance, deltaTime is zero.
		TimeInterval lastTime = timer.getRelativeTime();
		timer.step();
		TimeInterval deltaTime = new TimeInterval(timer.getRelativeTime().getValueInMillisec() - lastTime.getValueInMillisec());
		// All bodies share one deltaTime. If the map is empty, the timer still advances.
		for (Map.Entry<Body3D,List<Force>> entry: bodies.entrySet()) {
			Body3D body = entry.getKey();
			List<Force> forces = entry.getValue();
			Mass mass = body.getMass();
			// Empty accumulator. With no forces, acceleration is zero and the body keeps its
			// current velocity.
			Force force = new Force(3);
			for (Force f: forces) {
				// The return value of add is discarded, so the sum depends on add changing the
				// accumulator's vector.
				force.getValueInNewton(false).add(f.getValueInNewton(false));
			}
			LinearAcceleration acceleration = new LinearAcceleration(force, mass);
			LinearVelocity velocity = body.getLinearVelocity().add(new LinearVelocity(acceleration, deltaTime));
			// The displacement uses the already updated velocity, not the velocity at the start of
			// the step.
			PVector move = new PVector(velocity, deltaTime);
			body.move(move);
		}
	}
	
}
