/*
 * Pairs one body with the forces and torques acting on it, as the input Kinetics2D reads on each
 * step.
 */
package bt.physics.kinetics.g2d;

import bt.physics.body.g2d.Body2D;
import bt.physics.elements.force.Force;
import bt.physics.elements.force.Torque;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class KineticsDataForBody2D implements Serializable {

	private static final long serialVersionUID = -5177687031012880353L;

	protected Body2D body;
	/**
	 * Forces persist across steps, since neither this class nor Kinetics2D.iterate clears them,
	 * and getForces hands out this live list.
	 */
	protected List<Force> forces = new LinkedList<Force>();
	protected List<Torque> torques = new LinkedList<Torque>();
	
	public KineticsDataForBody2D(Body2D body) {
		this.body = body;
	}
	
	public Body2D getBody() {
		return(body);
	}
	
	/**
	 * Appends in order, keeps duplicates, and returns this so calls can be chained.
	 */
	public KineticsDataForBody2D addForces(Force ... forces) {
		for(Force force : forces) {
			this.forces.add(force);
		}
		return(this);
	}
	
	public List<Force> getForces() {
		return(forces);
	}
	
	public KineticsDataForBody2D addTorques(Torque ... torques) {
		for(Torque torque : torques) {
			this.torques.add(torque);
		}
		return(this);
	}
	
	public List<Torque> getTorques() {
		return(torques);
	}
	
}
