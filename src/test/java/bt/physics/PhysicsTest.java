package bt.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import bt.math.geometry.Angle;
import bt.math.geometry.GVector;
import bt.physics.body.g2d.Body2DStateSupport;
import bt.physics.body.g2d.ComplexBody2DState;
import bt.physics.collision.detection.g2d.CollisionDetection2DResult;
import bt.physics.collision.detection.g2d.CollisionDetection2DSimpleImpl;
import bt.physics.collision.detection.g2d.shape.AABB;
import bt.physics.collision.detection.g2d.shape.BoundingCircle;
import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.density.Density;
import bt.physics.elements.density.DensityUnit;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;
import bt.physics.elements.pressure.PressureUnit;
import bt.physics.elements.time.StepTimer;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.elements.velocity.AngularVelocity2D;
import bt.physics.elements.velocity.AngularVelocityUnit;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.elements.velocity.LinearVelocityUnit;
import bt.physics.elements.volume.Volume;
import bt.physics.elements.volume.VolumeUnit;
import bt.physics.environment.planet.Earth;
import bt.physics.environment.water.Sea;
import bt.physics.geometry.PVector;
import bt.physics.collision.detection.g3d.shape.BoundingBox;
import bt.physics.machine.cannon.Cannon;
import bt.physics.machine.gravity.SolarSystem;
import bt.physics.machine.spiral.Spiral;

public class PhysicsTest
{
	@Test
	public void unitConversionAndFormatting()
	{
		assertEquals(1000.0, LengthUnit.METER.getMultiplicationToMillimeter(), 1e-9);
		Length length = new Length(new LinearVelocity(new GVector(1, 1, 0), LinearVelocityUnit.METER_PER_SECOND), new TimeInterval(2, TimeIntervalUnit.SECOND));
		assertEquals("2828.427 mm", length.toString());
		Mass mass = new Mass(new Volume(70000000, VolumeUnit.MILLIMETER3), new Density(1, DensityUnit.GRAM_PER_CENTIMETER3));
		assertEquals(70, mass.getValue(MassUnit.KILOGRAM), 1e-9);
		assertEquals("70000 g", mass.toString());
	}

	@Test
	public void aabbContainsAndOverlap()
	{
		AABB big = new AABB(new PVector(LengthUnit.METER, 0, 0), new PVector(LengthUnit.METER, 1, 1));
		AABB small = new AABB(new PVector(LengthUnit.METER, 0.1, 0.1), new PVector(LengthUnit.METER, 0.9, 0.9));
		AABB apart = new AABB(new PVector(LengthUnit.METER, 2, 2), new PVector(LengthUnit.METER, 3, 3));
		assertTrue(big.contains(small));
		assertFalse(small.contains(big));
		assertTrue(AABB.testOverlap(big, small));
		assertFalse(AABB.testOverlap(big, apart));
	}

	@Test
	public void touchingCirclesCollideAndOverlappingOnesPenetrate()
	{
		CollisionDetection2DSimpleImpl detection = new CollisionDetection2DSimpleImpl(new Length(1, LengthUnit.MILLIMETER));
		BoundingCircle c1 = new BoundingCircle(new PVector(LengthUnit.METER, 0, 0), new Length(1, LengthUnit.METER));
		BoundingCircle touching = new BoundingCircle(new PVector(LengthUnit.METER, 2, 0), new Length(1, LengthUnit.METER));
		BoundingCircle inside = new BoundingCircle(new PVector(LengthUnit.METER, 1, 0), new Length(1, LengthUnit.METER));
		CollisionDetection2DResult result = new CollisionDetection2DResult();
		detection.checkForCollision(c1, touching, result);
		assertTrue(result.isCollision());
		assertEquals(-1, result.getNormal().getX(), 1e-9);
		detection.checkForCollision(c1, inside, result);
		assertTrue(result.isPenetrating());
	}

	@Test
	public void seaPressureAtADepth()
	{
		Sea sea = new Sea();
		double bar = sea.getWaterPressure(new Length(10, LengthUnit.METER), Earth.GRAVITY_ACCELERATION_3D).getValueIn(PressureUnit.BAR);
		assertEquals(1.0, bar, 0.02);
	}

	@Test
	public void spiralSwingsBackTowardsTheCentre() throws Exception
	{
		Spiral s = new Spiral(new StepTimer(100), 1d, new Length(1d, LengthUnit.METER), new Mass(1000, MassUnit.KILOGRAM));
		s.iterate();
		s.iterate();
		// a = -k*x/m = -1000 N / 1000 kg = -1 m/s^2, v after 1.5 steps of 0.1 s = -0.15 m/s + start 1 mm/s
		assertEquals(-1, s.getAcceleration().getValueIn(bt.physics.elements.acceleration.LinearAccelerationUnit.METER_PER_SECOND2).getX(), 0.02);
	}

	@Test
	public void cannonBallHitsATargetInFrontOfTheBarrel() throws Exception
	{
		Cannon cannon = new Cannon(100d, Angle.gradToRad(30d), 0d, new Length(1d, LengthUnit.METER), new Length(1d, LengthUnit.METER),
				new Mass(100d, MassUnit.KILOGRAM), Earth.GRAVITY_ACCELERATION_3D, new LinearVelocity(new GVector(0d, 0, 0), LinearVelocityUnit.KILOMETER_PER_HOUR));
		cannon.addTarget(new BoundingBox(new PVector(LengthUnit.METER, 1.5d, 3d, 0d), new Length(2d, LengthUnit.METER),
				new Length(3d, LengthUnit.METER), new Length(2d, LengthUnit.METER)));
		for (int i = 0; i < 500 && !cannon.isStopped(); i++) {
			cannon.iterate();
			Thread.sleep(5);
		}
		assertTrue(cannon.isStopped());
		assertTrue(cannon.getBulletPosition().getY(LengthUnit.METER) > 1.866);
	}

	@Test
	public void centripetalAccelerationAndARotatedComplexBody()
	{
		// omega^2 * r = 2^2 * 1 m
		LinearAcceleration centripetal = LinearAcceleration.calculateCentripetalAcceleration(new Length(1, LengthUnit.METER),
				new bt.physics.elements.displacement.Angle(0), new AngularVelocity2D(2, AngularVelocityUnit.RADIAN_PER_SECOND));
		assertEquals(-4, centripetal.getValueInMeterPerSecond2().getX(), 1e-6);

		ComplexBody2DState body = new ComplexBody2DState();
		body.addPart(new Body2DStateSupport(new Mass(1, MassUnit.KILOGRAM), new PVector(LengthUnit.METER, 1, 0)));
		body.addPart(new Body2DStateSupport(new Mass(1, MassUnit.KILOGRAM), new PVector(LengthUnit.METER, 3, 0)));
		body.rotate(new bt.physics.elements.displacement.Angle(90));
		assertEquals(2, body.getPart(0).getCenter().getX(LengthUnit.METER), 1e-9);
		assertEquals(-1, body.getPart(0).getCenter().getY(LengthUnit.METER), 1e-9);
		assertEquals(1, body.getPart(1).getCenter().getY(LengthUnit.METER), 1e-9);
	}

	@Test
	public void earthMovesAroundTheSunInAnHour() throws Exception
	{
		SolarSystem system = new SolarSystem();
		system.iterate();
		// 107000 km/h for an hour along y
		assertEquals(107000, system.getPosition(1).getY(LengthUnit.KILOMETER), 1);
	}
}
