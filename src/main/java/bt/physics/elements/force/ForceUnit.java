/*
 * Each force unit gives the number of newtons in one of itself, plus its symbol. Scalar
 * conversions multiply by the source factor to reach newtons and divide by the target factor. The
 * GVector overloads apply the same scalar rule to each coordinate and write the results into a new
 * vector of the same dimension, leaving the input untouched.
 */
package bt.physics.elements.force;

import bt.math.geometry.GVector;

public enum ForceUnit {
  
  POUNDAL {
    @Override
    public double getMultiplicationToNewton() {
      return 0.138255219;
    }
    @Override
    public String getUnitString() {
      return "pdl";
    }
  },
  NEWTON {
    @Override
    public double getMultiplicationToNewton() {
      return 1;
    }
    @Override
    public String getUnitString() {
      return "N";
    }
  },
  POUND_FORCE {
    @Override
    public double getMultiplicationToNewton() {
      return 4.448200703;
    }
    @Override
    public String getUnitString() {
      return "lbf";
    }
  },
  KILOPOND {
    @Override
    public double getMultiplicationToNewton() {
      return 9.806805923;
    }
    @Override
    public String getUnitString() {
      return "kp";
    }
  },
  ;
  
  public abstract double getMultiplicationToNewton();
  
  public abstract String getUnitString();
  
  public static double convert(double force, ForceUnit unitFrom, ForceUnit unitTo) {
    // One pound-force in poundals is 4.448200703 / 0.138255219, which is about 32.17 pdl.
    return unitFrom.getMultiplicationToNewton()*force/unitTo.getMultiplicationToNewton();
  }
  
  public static double convertToNewton(double force, ForceUnit unitFrom) {
    return unitFrom.getMultiplicationToNewton()*force;
  }
  
  public static double convertFromNewton(double force, ForceUnit unitTo) {
    // For example, 9.806805923 N read in KILOPOND gives 1 kp.
    return force/unitTo.getMultiplicationToNewton();
  }
  
  public static GVector convert(GVector force, ForceUnit unitFrom, ForceUnit unitTo) {
    int dimension=force.getDimension();
    // The result is a new vector, so the argument keeps its original units and values.
    GVector newForce=new GVector(dimension);
    for(int i=0 ; i<dimension ; i++) {
      newForce.setCoord(i, convert(force.getCoord(i), unitFrom, unitTo));
    }
    return newForce;
  }
  
  public static GVector convertToNewton(GVector force, ForceUnit unitFrom) {
    int dimension=force.getDimension();
    GVector newForce=new GVector(dimension);
    for(int i=0 ; i<dimension ; i++) {
      newForce.setCoord(i, convertToNewton(force.getCoord(i), unitFrom));
    }
    return newForce;
  }
  
  public static GVector convertFromNewton(GVector force, ForceUnit unitTo) {
    int dimension=force.getDimension();
    GVector newForce=new GVector(dimension);
    for(int i=0 ; i<dimension ; i++) {
      newForce.setCoord(i, convertFromNewton(force.getCoord(i), unitTo));
    }
    return newForce;
  }
}
