/*
 * Declares one abstract gravity getter; Earth, Moon and Sun extend Orb instead.
 */
package bt.physics.environment.planet;

import bt.physics.elements.acceleration.LinearAcceleration;

public abstract class Planet {

    public abstract LinearAcceleration getGravityAcceleration();

}
