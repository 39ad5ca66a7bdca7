/*
 * Gives Orb the Sun's mass and radius, so the inherited methods compute solar surface gravity from
 * them.
 */
package bt.physics.environment.planet;

import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;

public class Sun extends Orb{

    public static Mass WEIGHT = new Mass(1.989E30, MassUnit.KILOGRAM);
    public static Length RADIUS = new Length(695990, LengthUnit.KILOMETER);



    public Sun(){}



    // Getters

    @Override public String getName(){return "SUN";}

    @Override public Mass getMass(){return WEIGHT;}
    @Override public Length getRadius(){return RADIUS;}



    // Java

    public static void main(String[] args){

        // The height is zero here, so the distance is 695990 km, which is 695990000 m, with a mass
        // of 1.989E30 kg.
        System.out.println((new Sun()).calculateGravityAcceleration());

    }

}
