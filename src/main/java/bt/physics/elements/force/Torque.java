/*
 * Holds a torque as a GVector in newton-metres. The force-and-lever-arm constructor computes r x F
 * with a 3D cross product, converting 2D inputs to 3D first. add changes the receiver in place,
 * getValueInNewtonMeter(false) hands out the internal vector, and toString formats through
 * TorqueFormatEnvironment's static settings.
 */
package bt.physics.elements.force;

import bt.math.geometry.GVector;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.geometry.PVector;

public class Torque {
  
  protected GVector torque;
  
  public Torque(int dimension) {
    torque=new GVector(dimension);
  }
  
  public Torque(Torque torque) {
    this.torque=new GVector(torque.torque);
  }
  
  public Torque(GVector torque, TorqueUnit unit) {
    this.torque=TorqueUnit.convertToNewtonMeter(torque, unit);
  }
  
  public Torque(Force f, PVector r) {
    if(r.getDimension()==2) {
      // The lever arm is read in metres and the force in newtons without copying; both are
      // converted to 3D before the cross product.
      torque = GVector.crossProduct3D(GVector.convertTo3D(r.getValueIn(LengthUnit.METER)), GVector.convertTo3D(f.getValueInNewton(false)));
    }else {
      // Inputs of any other dimension go straight into the cross product.
      torque = GVector.crossProduct3D(r.getValueIn(LengthUnit.METER), f.getValueInNewton(false));
    }
  }
  
  public GVector getValueInNewtonMeter(boolean copy) {
    return (copy?new GVector(torque):torque);
  }
  
  public GVector getValueIn(TorqueUnit t) {
    return TorqueUnit.convertFromNewtonMeter(torque, t);
  }
  
  public void add(Torque t) {
    torque.add(t.torque);
  }
  
  @Override
  public String toString() {
    return TorqueFormatEnvironment.formatTorque(this);
  }
  
  /**
   * For F = (1,0) N at r = (0,-1) m, the cross product has z component 0*0 - (-1)*1 = 1, so about
   * 1 Nm about the third axis is printed.
   */
  public static void main(String[] args) {
    TorqueFormatEnvironment.UNIT=TorqueUnit.NEWTON_METER;
    Force f=new Force(new GVector(new double[] {1, 0}), ForceUnit.NEWTON);
    PVector r=new PVector(new GVector(new double[] {0, -1}), LengthUnit.METER);
    Torque t=new Torque(f, r);
    System.out.println(t);
  }
}
