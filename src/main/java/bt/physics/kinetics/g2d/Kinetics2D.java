/*
 * Advances a set of 2D bodies by one timer step: it sums each body's forces and torques,
 * integrates velocity and then position, and checks every pair for collisions. Body states are
 * changed in place and snapshotted at the start of each pass. When a pair penetrates without
 * having overlapped before the step, every body is restored, the time step is halved and the pass
 * runs again. A static helper adds slope and friction forces to a body's data.
 */
package bt.physics.kinetics.g2d;

import bt.math.geometry.GVector;
import bt.physics.body.g2d.Body2D;
import bt.physics.body.g2d.Body2DState;
import bt.physics.collision.detection.g2d.CollisionDetection2D;
import bt.physics.collision.detection.g2d.CollisionDetection2DResult;
import bt.physics.collision.response.g2d.CollisionResponse2D;
import bt.physics.elements.acceleration.AngularAcceleration;
import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.displacement.Angle;
import bt.physics.elements.force.Force;
import bt.physics.elements.force.Torque;
import bt.physics.elements.mass.AngularMass2D;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.time.Timer;
import bt.physics.elements.velocity.AngularVelocity2D;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.geometry.PVector;

import java.util.LinkedList;
import java.util.List;

public class Kinetics2D {

	/**
	 * Stepped once per call to iterate; the step length is the change in its relative time across
	 * that step.
	 */
	protected Timer timer;
	protected CollisionDetection2D collisionDetection;
	protected CollisionResponse2D collisionResponse;

	public Kinetics2D(Timer timer, CollisionDetection2D collisionDetection, CollisionResponse2D collisionResponse) {
		this.timer = timer;
		this.collisionDetection = collisionDetection;
		this.collisionResponse = collisionResponse;
	}
	
	/**
	 * With a single entry no pair is ever checked, since the pair loop needs two bodies.
	 */
	public void iterate(KineticsDataForBody2D data) {
		List<KineticsDataForBody2D> l = new LinkedList<KineticsDataForBody2D>();
		l.add(data);
		iterate(l);
	}
	
	public void iterate(List<KineticsDataForBody2D> data) {
		// 1. calculate delta time
		TimeInterval lastTime = timer.getRelativeTime();
		timer.step();
		TimeInterval deltaTime = new TimeInterval(timer.getRelativeTime().getValueInMillisec()-lastTime.getValueInMillisec());
		boolean doAgain = true;
		// Snapshots taken at the start of each pass, index-aligned with data, used to undo a pass.
		List<Body2DState> states = new LinkedList<Body2DState>();
		iterate: while(doAgain) {
			doAgain = false;
			states.clear();
			// 2. apply forces and torques to data bodies
			for(KineticsDataForBody2D entry : data) {
				Body2D body = entry.getBody();
				Body2DState state = body.getState();
				// The snapshot is taken before the static check so indexes stay aligned with data
				// even for static bodies.
				states.add(state.clone());
				if(state.isStatic()) continue;
				List<Force> forces = entry.getForces();
				List<Torque> torques = entry.getTorques();
				Mass mass = state.getMass();
				AngularMass2D angularMass = body.getAngularMass();
				// Force sums are two-dimensional while torque sums are three-dimensional.
				Force force = new Force(2);
				for(Force f : forces) {
					force.getValueInNewton(false).add(f.getValueInNewton(false));
				}
				Torque torque = new Torque(3);
				for(Torque t : torques) {
					torque.getValueInNewtonMeter(false).add(t.getValueInNewtonMeter(false));
				}
				LinearAcceleration linearAcceleration = new LinearAcceleration(force, mass);
				AngularAcceleration angularAcceleration = new AngularAcceleration(torque, angularMass);
				// Velocity is updated first and the new velocity drives the move, so a body at
				// rest moves within the same step: a·dt of velocity and a·dt² of displacement.
				LinearVelocity linearVelocity = state.getLinearVelocity().add(new LinearVelocity(linearAcceleration, deltaTime));
				AngularVelocity2D angularVelocity = state.getAngularVelocity().add(new AngularVelocity2D(angularAcceleration, deltaTime));
				PVector linearMove = new PVector(linearVelocity, deltaTime);
				Angle angularMove = new Angle(angularVelocity, deltaTime);
				state.move(linearMove);
				state.rotate(angularMove);
			}
			// 3. calculate collisions etc on data bodies
			CollisionDetection2DResult result = new CollisionDetection2DResult();
			// Visits each unordered pair once; four bodies give six pairs.
			for(int i=0; i<data.size()-1; i++) {
				KineticsDataForBody2D entry1 = data.get(i);
				Body2D body1 = entry1.getBody();
				Body2DState state1 = body1.getState();
				for(int j=i+1; j<data.size(); j++) {
					KineticsDataForBody2D entry2 = data.get(j);
					Body2D body2 = entry2.getBody();
					Body2DState state2 = body2.getState();
					// A pair is skipped only when both bodies are static or have zero linear
					// velocity; angular velocity is not considered.
					boolean sleep1 = state1.isStatic() || state1.getLinearVelocity().isZero();
					boolean sleep2 = state2.isStatic() || state2.getLinearVelocity().isZero();
					if(!sleep1 || !sleep2) {
						collisionDetection.checkForCollision(body1.getCollisionableShape(), body2.getCollisionableShape(), result);
						if(result.isCollision()) {
							// col, apply response
							collisionResponse.applyResponse(body1, body2, result);
							System.out.println("COLLISION");
						} else if(result.isPenetrating()) {
							// halving time only helps if the pair did not already overlap before this step
							Body2DState moved1 = state1.clone();
							Body2DState moved2 = state2.clone();
							state1.restore(states.get(i));
							state2.restore(states.get(j));
							CollisionDetection2DResult startResult = new CollisionDetection2DResult();
							collisionDetection.checkForCollision(body1.getCollisionableShape(), body2.getCollisionableShape(), startResult);
							state1.restore(moved1);
							state2.restore(moved2);
							// If the pair already overlapped at the start, halving cannot separate
							// it, so the moved states are kept and checking continues with the
							// next pair.
							if(!startResult.isPenetrating()) {
								System.out.println("PENETRATING, HALF TIME");
								doAgain = true;
								// deltaTime is halved in place, e.g. 16 ms to 8 ms, and all bodies
								// are reset so the next pass reruns from the same start.
								deltaTime.div(2);
								for(int k=0; k<data.size(); k++) {
									Body2DState savedState = states.get(k);
									KineticsDataForBody2D entry = data.get(k);
									entry.getBody().getState().restore(savedState);
								}
								// Restarts the outer loop, which clears and retakes the snapshots.
								continue iterate;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Takes a component of magnitude |weight|·cos(angle), pointed at angle + π/2, and adds the
	 * weight to it to get the net slope force; a 10 N weight on a 60° slope gives 5 N. Friction
	 * points along the slope angle. The force and its torque about frictionRelativePoint are added
	 * only when friction is less than that net force, otherwise the body gets nothing.
	 */
	public static void addSlopeData(KineticsDataForBody2D data, Force weight, Angle slopeAngle, double slopeFrictionCoefficient, PVector frictionRelativePoint) {
		double slopeForceInNewton = weight.getValueInNewton(false).getLength() * slopeAngle.cos();
		Force slopeForce = new Force(GVector.createVectorFromXAngle2D(Math.PI/2+slopeAngle.getValueInRadian(), slopeForceInNewton));
		slopeForce.add(weight);
		Force frictionForce = new Force(GVector.createVectorFromXAngle2D(slopeAngle.getValueInRadian(), Force.calculateFrictionForceInNewton(slopeFrictionCoefficient, slopeForceInNewton)));
		if(frictionForce.lessThan(slopeForce)) {
			slopeForce.add(frictionForce);
			data.addForces(slopeForce);
			data.addTorques(new Torque(slopeForce, frictionRelativePoint));
		}
	}

	
	
}
