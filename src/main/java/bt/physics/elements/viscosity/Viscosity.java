/*
 * Holds a dynamic viscosity as one double in Pa*s. ViscosityUnit converts values given or
 * requested in other units, and ViscosityFormatEnvironment renders toString.
 */
package bt.physics.elements.viscosity;

public class Viscosity {

    protected double viscosity;



    public Viscosity(){

        this.viscosity = 0;

    }

    public Viscosity(double viscosity, ViscosityUnit v){

        setValue(viscosity, v);

    }



    public void setValue(double viscosity, ViscosityUnit v){

        this.viscosity = ViscosityUnit.convertToPascalSecond(viscosity, v);

    }



    public double getValueIn(ViscosityUnit v){

        return ViscosityUnit.convertFromPascalSecond(viscosity, v);

    }



    /**
     * Adds in place within the shared Pa*s base, so no unit conversion is needed and the argument
     * is left unchanged.
     */
    public void add(Viscosity v){this.viscosity += v.viscosity;}



    public String toString(){

        return ViscosityFormatEnvironment.formatViscosity(this);

    }

}
