/*
 * Holds a scalar energy stored in joules. Each constructor converts its input to joules once,
 * either through EnergyUnit or as kinetic energy 0.5*m*v^2 from a mass and a linear or angular
 * velocity. Reads and formatting convert back out of joules, and add changes the receiver in
 * place.
 */
package bt.physics.elements.energy;

import bt.physics.elements.mass.AngularMass2D;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.velocity.AngularVelocity2D;
import bt.physics.elements.velocity.LinearVelocity;

public class Energy {
  
  protected double energy;
  
  public Energy() {
    energy=0;
  }
  
  public Energy(double energy, EnergyUnit unit) {
    this.energy=EnergyUnit.convertToJoule(energy, unit);
  }
  
  public Energy(Mass mass, LinearVelocity velocity) {
    // Only the magnitude of the velocity vector counts, so 2 kg moving at (3,4) m/s gives
    // 0.5*2*5*5 = 25 J.
    double velocityInMeterPerSec=velocity.getValueInMeterPerSecond().getLength();
    energy=0.5*mass.getValueInKilogram()*velocityInMeterPerSec*velocityInMeterPerSec;
  }
  
  public Energy(AngularMass2D angularMass, AngularVelocity2D velocity) {
    double velocityInRadianPerSec=velocity.getValueInRadianPerSec();
    // This is the rotational form 0.5*I*w^2, so I = 2 kg*m^2 at 3 rad/s gives 0.5*2*9 = 9 J.
    energy=0.5*angularMass.getValueInKilogramMeter2()*velocityInRadianPerSec*velocityInRadianPerSec;
  }
  
  public double getValueInJoule() {
    return energy;
  }
  
  public double getValueIn(EnergyUnit unit) {
    return EnergyUnit.convertFromJoule(energy, unit);
  }
  
  public void add(Energy e) {
    energy+=e.energy;
  }
  
  @Override
  public String toString() {
    return EnergyFormatEnvironment.formatEnergy(this);
  }
}
