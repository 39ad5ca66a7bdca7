/*
 * Gives Orb the Moon's mass and radius, so the inherited methods compute lunar gravity from them.
 */
package bt.physics.environment.planet;

import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;

public class Moon extends Orb{

    public static Mass WEIGHT = new Mass(7.344E22, MassUnit.KILOGRAM);
    public static Length RADIUS = new Length(1738, LengthUnit.KILOMETER);



    public Moon(){}



    // Getters

    @Override public String getName(){return "MOON";}

    @Override public Mass getMass(){return WEIGHT;}
    @Override public Length getRadius(){return RADIUS;}



    // Java

    public static void main(String[] args){

        // The height is zero here, so the distance is the radius alone: 1738 km, which is 1738000
        // m.
        System.out.println((new Moon()).calculateGravityAcceleration());

    }

}
