/*
 * Earth and Moon setup advanced in one-minute steps, inside a 1,000,000 km square view. Earth
 * rests at the origin, and the Moon starts 406,680 km away on x, moving at 3,470.4 km/h along y.
 * The main method prints each body's position and velocity once per simulated hour for ten days.
 */
package bt.physics.machine.gravity;

import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthFormatEnvironment;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.time.StepTimer;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.environment.planet.Earth;
import bt.physics.environment.planet.Moon;

public class EarthSystem extends GravitySystem {
	public EarthSystem() {
		super(new StepTimer(new TimeInterval(1.0, TimeIntervalUnit.MINUTE)));
		double moon_distance_from_earth   = 406680.0;
		double moon_velocity_relative_to_earth = 3470.4;
		addOrb(new Earth(), 0.0, 0.0, 0.0, 0.0);
		addOrb(new Moon(), moon_distance_from_earth, 0.0, 0.0, moon_velocity_relative_to_earth);
	}

	@Override
	public Length getWidth() {
		return new Length(1000000.0, LengthUnit.KILOMETER);
	}

	@Override
	public Length getHeight() {
		return new Length(1000000.0, LengthUnit.KILOMETER);
	}

	public static void main(String[] args) throws Exception {
		EarthSystem es = new EarthSystem();
		LengthFormatEnvironment.UNIT = LengthUnit.KILOMETER;
		// 10 * 24 gives 240 hourly reports, and the inner 60 one-minute iterations cover exactly
		// one hour between them.
		for(int i = 0; i < 10 * 24; i++) {
			System.out.println(i + ". hour");
			for(int j = 0; j < es.getNumberOfOrbs(); j++) {
				System.out.println("\t" + es.getOrb(j) + ", position: " + es.getPosition(j) + ", velocity: " + es.getVelocity(j));
			}
			for(int j = 0; j < 60; j++) {
				es.iterate();
			}
		}
	}
}
