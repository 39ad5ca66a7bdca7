/*
 * Impulse-based collision response for two 2D bodies that changes only their linear velocities
 * along the collision normal. It projects the relative velocity v1 - v2 onto the normal and acts
 * only when that value is negative. It then mutates the velocity objects held in each body's state
 * in place, rather than returning new ones.
 */
package bt.physics.collision.response.g2d;

import bt.math.geometry.GVector;
import bt.physics.body.g2d.Body2D;
import bt.physics.body.g2d.Body2DState;
import bt.physics.collision.detection.g2d.CollisionDetection2DResult;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.elements.velocity.LinearVelocityUnit;

public class CollisionResponse2DSimpleImpl implements CollisionResponse2D {
    @Override
    public void applyResponse (Body2D b1, Body2D b2, CollisionDetection2DResult result) {
        if (result.isCollision ()) {
            Body2DState s1 = b1.getState ();
            Body2DState s2 = b2.getState ();

            LinearVelocity v1 = s1.getLinearVelocity ();
            LinearVelocity v2 = s2.getLinearVelocity ();
            LinearVelocity relativeVelocity = LinearVelocity.sub (v1, v2);

            // Relative velocity in meters per second projected onto the normal; only a negative
            // value triggers the response below.
            double relativeNormalVelocity = GVector.dotProduct (relativeVelocity.getValueInMeterPerSecond (), result.getNormal ());

            if (relativeNormalVelocity < 0.0) {
                // Combined restitution is the product of both coefficients; e.g. 0.8 and 0.5 give
                // 0.4.
                double e = b1.getCoefficientOfRestitution () * b2.getCoefficientOfRestitution ();

                double mass1 = s1.getMass ().getValueInKilogram ();
                double mass2 = s2.getMass ().getValueInKilogram ();

                // Two static bodies are left unchanged.
                if (s1.isStatic () && s2.isStatic ()) {
                    // NOP
                } else if (s1.isStatic ()) {
                    // Respond collision for b2
                    double j = -(e + 1) * relativeNormalVelocity * mass2;

                    // With b1 static only b2 moves: j / mass2 reduces to -(e+1)·vn; e.g. e 0.5 and
                    // vn -2 give 3, subtracted along the normal, so the new normal relative
                    // velocity is -2 + 3 = 1 = -e·vn.
                    s2.getLinearVelocity ().sub (new LinearVelocity (new GVector (result.getNormal ()).mul (j / mass2), LinearVelocityUnit.METER_PER_SECOND));
                } else if (s2.isStatic ()) {
                    // Respond collision for b1
                    double j = -(e + 1) * relativeNormalVelocity * mass1;

                    // Mirror case with b2 static: b1 gains -(e+1)·vn along the normal.
                    s1.getLinearVelocity ().add (new LinearVelocity (new GVector (result.getNormal ()).mul (j / mass1), LinearVelocityUnit.METER_PER_SECOND));
                } else {
                    // Respond collision for b1 && b2
                    double j = -(e + 1) * relativeNormalVelocity / (1 / mass1 + 1 / mass2);

                    // Equal and opposite impulse: b1 gains j/mass1 and b2 loses j/mass2 along the
                    // normal, so momentum along the normal is kept.
                    s1.getLinearVelocity ().add (new LinearVelocity (new GVector (result.getNormal ()).mul (j / mass1), LinearVelocityUnit.METER_PER_SECOND));
                    s2.getLinearVelocity ().sub (new LinearVelocity (new GVector (result.getNormal ()).mul (j / mass2), LinearVelocityUnit.METER_PER_SECOND));
                }
            }
        }
    }
}
