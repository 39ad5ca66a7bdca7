/*
 * Sun and Earth setup stepped one hour at a time, inside a 400,000,000 km square view. The Sun
 * rests at the origin, and Earth starts 152,100,000 km away on x, moving at 107,000 km/h along y.
 * The main method prints both bodies once per simulated day for 365 days.
 */
package bt.physics.machine.gravity;

import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthFormatEnvironment;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.time.StepTimer;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.environment.planet.Earth;
import bt.physics.environment.planet.Sun;

public class SolarSystem extends GravitySystem {
	public SolarSystem() {
		super(new StepTimer(new TimeInterval(1.0, TimeIntervalUnit.HOUR)));
		double earth_distance_from_sun = 152100000.0;
		double earth_velocity_relative_to_sun = 107000.0;
		addOrb(new Sun(), 0.0, 0.0, 0.0, 00000.0);
		addOrb(new Earth(), earth_distance_from_sun, 0.0, 0.0, earth_velocity_relative_to_sun);
	}

	@Override
	public Length getWidth() {
		return new Length(400000000.0, LengthUnit.KILOMETER);
	}

	@Override
	public Length getHeight() {
		return new Length(400000000.0, LengthUnit.KILOMETER);
	}

	public static void main(String[] args) throws Exception {
		SolarSystem ss = new SolarSystem();
		LengthFormatEnvironment.UNIT = LengthUnit.KILOMETER;
		for(int i = 0; i < 365; i++) {
			System.out.println(i + ". day");
			for(int j = 0; j < ss.getNumberOfOrbs(); j++) {
				System.out.println("\t" + ss.getOrb(j) + ", position: " + ss.getPosition(j) + ", velocity: " + ss.getVelocity(j));
			}
			// 24 one-hour iterations advance exactly one day between reports.
			for(int j = 0; j < 24; j++) {
				ss.iterate();
			}
		}
	}
}
