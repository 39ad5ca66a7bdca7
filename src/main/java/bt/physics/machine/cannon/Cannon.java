package bt.physics.machine.cannon;

import bt.math.geometry.Angle;
import bt.math.geometry.GVector;
import bt.physics.body.g3d.Particle3D;
import bt.physics.collision.detection.g3d.shape.BoundingBox;
import bt.physics.collision.detection.g3d.shape.CollisionableShape3D;
import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthFormatEnvironment;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.force.Force;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;
import bt.physics.elements.time.RealTimer;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.elements.velocity.LinearVelocityUnit;
import bt.physics.environment.planet.Earth;
import bt.physics.geometry.PVector;
import bt.physics.kinetics.g3d.Kinetics3D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Cannon which is an example of machines
 * moving bodies in physics
 * 
 */
public class Cannon {

	/**
	 * Targets which cannon can destroy
	 */
	protected List<CollisionableShape3D> targets = new LinkedList<CollisionableShape3D>();
	
	/**
	 * Coordinates of cannon start point (cannon position)
	 */
	protected PVector cannonStartPoint;
	
	/**
	 * Coordinates of cannon end point (point where bullet leaves cannon)
	 */
	protected PVector cannonEndPoint;
	
	/**
	 * Start velocity of bullet
	 */
	protected LinearVelocity startVelocity;

	/**
	 * Gravity affecting bullet
	 */
	protected Force gravity;
	
	/**
	 * Wind affecting bullet
	 */
	protected Force wind;
	
	/**
	 * Object which does physics calculations for this bullet
	 */
	protected Kinetics3D kinetics;
	
	/**
	 * Bullet as particle
	 */
	protected Particle3D bullet;
	
	/**
	 * Target destroyed by bullet
	 */
	protected CollisionableShape3D destroyedTarget;
	
	/**
	 * Constructor with starting parameters
	 * @param startVelocityInKmPerHour initial velocity
	 * @param angleY cannon angle to the Y axis
	 * @param angleX cannon angle to the X axis
	 * @param length cannon length
	 * @param cannonHeight 
	 * @param bulletWeight 
	 * @param gravity gravity acceleration affecting bullet
	 * @param windSpeed wind speed affecting bullet
	 */
	public Cannon(double startVelocityInKmPerHour,
			double angleY, double angleX, 
			Length length, Length cannonHeight,
			Mass bulletWeight, LinearAcceleration gravity, LinearVelocity windSpeed) {
		// Gravity and wind are fixed forces computed once. Only drag is recomputed each iteration.
		this.gravity = Force.calculateWeightForce(bulletWeight, gravity);
		this.wind = Force.calculateWindForce(10d, windSpeed);
		GVector direction = GVector.createVectorFromXProjYAngles3D(angleX, angleY, 1d);
		double lengthInMM = length.getValueInMilliMeter();
		this.cannonStartPoint = new PVector(new GVector(0d, 0d, 0d), LengthUnit.MILLIMETER);
		// Coordinate 1 is the vertical axis. isStopped tests the same coordinate for the ground.
		this.cannonStartPoint.add(1, cannonHeight);
		// The muzzle is the direction scaled by the barrel length in millimetres, raised by the
		// same height as the start point.
		this.cannonEndPoint = new PVector(new GVector(direction).mul(lengthInMM), LengthUnit.MILLIMETER);
		this.cannonEndPoint.add(1, cannonHeight);
		System.out.println("Cannon: " + this.cannonStartPoint + " -> " + this.cannonEndPoint);
		// The direction is scaled by the speed in km/h, so the speed is the direction's length
		// times startVelocityInKmPerHour.
		this.startVelocity = new LinearVelocity(new GVector(direction).mul(startVelocityInKmPerHour), LinearVelocityUnit.KILOMETER_PER_HOUR);
		System.out.println("Start velocity: " + this.startVelocity);
		// The bullet gets its own copy of the muzzle point, so moving it leaves cannonEndPoint
		// unchanged.
		this.bullet = new Particle3D(bulletWeight, new PVector(cannonEndPoint));
		this.bullet.setLinearVelocity(startVelocity);
	}

	/**
	 * Add target to the list of targets
	 * @param target
	 */
	public void addTarget(CollisionableShape3D target) {
		targets.add(target);
	}
	
	/**
	 * Get position of cannon (left point)
	 * @return position
	 */
	public PVector getCannonStartPoint() {
		return cannonStartPoint;
	}
	
	/**
	 * Get cannon end point
	 * @return position
	 */
	public PVector getCannonEndPoint() {
		return cannonEndPoint;
	}

	/**
	 * Get bullet position
	 * @return bullet position
	 */
	public PVector getBulletPosition() {
		return bullet.getCenterOfTheMass();
	}
	
	/**
	 * Do iteration
	 */
	public void iterate() {
		// The first call only creates the kinetics and does not move the bullet. The real timer
		// therefore starts at the first iterate, not at construction.
		if (kinetics != null) {
			kinetics.iterate(bullet,
				gravity,
				Force.calculateViscousDragForce(20d, bullet.getLinearVelocity(), false),
				wind
			);
			PVector bulletPosition = getBulletPosition();
			System.out.println(bulletPosition);
			// Only the first target containing the bullet is recorded. Later targets are not
			// checked.
			for (CollisionableShape3D target: targets) {
				if (target.includePoint(bulletPosition)) {
					destroyedTarget = target;
					break;
				}
			}
		} else {
			// After this branch, the next call moves the bullet.
			kinetics = new Kinetics3D(new RealTimer());
		}
	}
	
	/**
	 * Is machine stopped
	 * @return true means that machine stopped
	 */
	public boolean isStopped() {
		if (bullet != null) {
			// The machine stops once the bullet drops below height 0 m or a target is hit.
			if (getBulletPosition().getCoord(1, LengthUnit.METER) < 0) {
				return true;
			}
			if (destroyedTarget != null) {
				return true;
			}
		}
		return false;
	}
	
	public static void main(String ... args) throws Exception {
		// This is a global static, so it affects all length formatting after this point.
		LengthFormatEnvironment.UNIT = LengthUnit.METER;
		double startVelocityInKmPerHour = 100d;
		double angleY = Angle.gradToRad(30d);
		double angleX = Angle.gradToRad(0d);
		Length length = new Length(1d, LengthUnit.METER);
		Length cannonHeight = new Length(1d, LengthUnit.METER);
		Mass bulletWeight = new Mass(100d, MassUnit.KILOGRAM);
		LinearAcceleration gravity = Earth.GRAVITY_ACCELERATION_3D;
		LinearVelocity wind = new LinearVelocity(new GVector(10d, 0, 0), LinearVelocityUnit.KILOMETER_PER_HOUR);
		Cannon cannon = new Cannon(
				startVelocityInKmPerHour, angleY, angleX, length, cannonHeight,
				bulletWeight, gravity, wind);
		// A 2 m box at 70 m downrange. With 100 km/h at 30°, the bullet must cross it before y
		// drops below zero.
		cannon.addTarget(new BoundingBox(
								new PVector(LengthUnit.METER, 70d, 1d, 0d),
								new Length(2d, LengthUnit.METER),
								new Length(2d, LengthUnit.METER),
								new Length(2d, LengthUnit.METER)
						));
		while(!cannon.isStopped()) {
			cannon.iterate();
			// Because RealTimer is used, each step's deltaTime is the real elapsed time, about 10
			// ms plus computation time.
			Thread.sleep(10);
		}
		System.out.println("Destroyed target: " + cannon.destroyedTarget);
	}
	
}
