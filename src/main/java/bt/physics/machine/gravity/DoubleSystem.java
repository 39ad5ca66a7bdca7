/*
 * Two-body setup with two Sun bodies 100,000,000 km apart on x, moving at opposite 100,000 km/h
 * velocities along y, stepped one hour at a time inside a 400,000,000 km square view.
 */
package bt.physics.machine.gravity;

import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.time.StepTimer;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.environment.planet.Sun;

public class DoubleSystem extends GravitySystem {
	public DoubleSystem() {
		super(new StepTimer(new TimeInterval(1.0, TimeIntervalUnit.HOUR)));
		addOrb(new Sun(), -50000000.0, 0.0, 0.0, +100000.0);
		addOrb(new Sun(),  50000000.0, 0.0, 0.0, -100000.0);
	}

	@Override
	public Length getWidth() {
		return new Length(400000000.0, LengthUnit.KILOMETER);
	}

	@Override
	public Length getHeight() {
		return new Length(400000000.0, LengthUnit.KILOMETER);
	}
}
