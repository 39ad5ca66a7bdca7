/*
 * Each torque unit gives the newton-metres in one of itself, plus its symbol. Conversions multiply
 * by the source factor and divide by the target factor. The GVector overloads repeat this per
 * coordinate into a new vector of the same dimension.
 */
package bt.physics.elements.force;

import bt.math.geometry.GVector;

public enum TorqueUnit {
  
  NEWTON_METER {
    @Override
    public double getMultiplicationToNewtonMeter() {
      return 1;
    }
    @Override
    public String getUnitString() {
      return "Nm";
    }
  },
  POUND_FOOT {
    @Override
    public double getMultiplicationToNewtonMeter() {
      return 1.355817948;
    }
    @Override
    public String getUnitString() {
      return "lb * ft";
    }
  },
  ;
  
  public abstract double getMultiplicationToNewtonMeter();
  
  public abstract String getUnitString();
  
  public static double convert(double torque, TorqueUnit unitFrom, TorqueUnit unitTo) {
    // 10 Nm in POUND_FOOT is 10 * 1 / 1.355817948, which is about 7.376 lb*ft.
    return unitFrom.getMultiplicationToNewtonMeter()*torque/unitTo.getMultiplicationToNewtonMeter();
  }
  
  public static double convertToNewtonMeter(double torque, TorqueUnit unitFrom) {
    // One pound-foot becomes 1.355817948 Nm.
    return unitFrom.getMultiplicationToNewtonMeter()*torque;
  }
  
  public static double convertFromNewtonMeter(double torque, TorqueUnit unitTo) {
    return torque/unitTo.getMultiplicationToNewtonMeter();
  }
  
  public static GVector convert(GVector force, TorqueUnit unitFrom, TorqueUnit unitTo) {
    int dimension=force.getDimension();
    // A fresh vector is filled coordinate by coordinate, so the argument is left unchanged.
    GVector newTorque=new GVector(dimension);
    for(int i=0 ; i<dimension ; i++) {
      newTorque.setCoord(i, convert(force.getCoord(i), unitFrom, unitTo));
    }
    return newTorque;
  }
  
  public static GVector convertToNewtonMeter(GVector force, TorqueUnit unitFrom) {
    int dimension=force.getDimension();
    GVector newTorque=new GVector(dimension);
    for(int i=0 ; i<dimension ; i++) {
      newTorque.setCoord(i, convertToNewtonMeter(force.getCoord(i), unitFrom));
    }
    return newTorque;
  }
  
  public static GVector convertFromNewtonMeter(GVector force, TorqueUnit unitTo) {
    int dimension=force.getDimension();
    GVector newTorque=new GVector(dimension);
    for(int i=0 ; i<dimension ; i++) {
      newTorque.setCoord(i, convertFromNewtonMeter(force.getCoord(i), unitTo));
    }
    return newTorque;
  }
}
