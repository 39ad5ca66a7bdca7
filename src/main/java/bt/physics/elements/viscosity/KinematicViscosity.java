/*
 * Holds a kinematic viscosity as one double in m^2/s, whatever unit it came in.
 * KinematicViscosityUnit converts values on the way in and out, and
 * KinematicViscosityFormatEnvironment renders toString.
 */
package bt.physics.elements.viscosity;

import bt.physics.elements.density.Density;
import bt.physics.elements.density.DensityUnit;

public class KinematicViscosity {

    protected double viscosity;



    public KinematicViscosity(){

        this.viscosity = 0;

    }

    public KinematicViscosity(double viscosity, KinematicViscosityUnit v){

        setValue(viscosity, v);

    }

    public KinematicViscosity(Viscosity v, Density d){

        // Kinematic viscosity is dynamic viscosity divided by density, so 0.001 Pa*s over 1000
        // kg/m^3 gives 1E-6 m^2/s. A zero density gives Infinity or NaN rather than an exception.
        this.viscosity = v.getValueIn(ViscosityUnit.PASCAL_SECOND)/d.getValueIn(DensityUnit.KILOGRAM_PER_METER3);

    }



    public void setValue(double viscosity, KinematicViscosityUnit v){

        this.viscosity = KinematicViscosityUnit.convertToMeter2PerSecond(viscosity, v);

    }



    public double getValueIn(KinematicViscosityUnit v){

        return KinematicViscosityUnit.convertFromMeter2PerSecond(viscosity, v);

    }



    public void add(KinematicViscosity v){this.viscosity += v.viscosity;}



    public String toString(){

        return KinematicViscosityFormatEnvironment.formatViscosity(this);

    }

}
