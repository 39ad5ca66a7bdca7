/*
 * Represents a force as a GVector in newtons of any dimension. It can be built from a vector, from
 * pressure over an area, or from momentum over time, and static helpers cover weight, gravity,
 * friction, drag, buoyancy, spring, damper and wind forces. add, sub and mul change the receiver
 * and return it for chaining. getValueInNewton(false) hands out the internal vector, so changes
 * made through it change the force. toString goes through ForceFormatEnvironment and its static
 * settings.
 */
package bt.physics.elements.force;

import bt.math.geometry.GVector;
import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.acceleration.LinearAccelerationUnit;
import bt.physics.elements.area.Area;
import bt.physics.elements.density.Density;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;
import bt.physics.elements.momentum.LinearMomentum;
import bt.physics.elements.pressure.Pressure;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.elements.velocity.LinearVelocityUnit;
import bt.physics.elements.volume.Volume;
import bt.physics.geometry.PVector;

public class Force {
  
  /**
   * Gravitational constant in SI units, used by calculateGravityForceInNewton with masses in
   * kilograms and distance in metres.
   */
  public static double G_METRIC=6.6742e-11; // m^3 / (kg * s^2)
  public static double G_ENGLISH=3.436e-08;
  
  protected GVector force;
  
  public Force(int dimension) {
    force=new GVector(dimension);
  }
  
  public Force(GVector forceInNewton) {
    // The given vector is kept by reference, so later changes the caller makes to it also change
    // this force.
    this.force=forceInNewton;
  }
  
  public Force(GVector force, ForceUnit unit) {
    // ForceUnit.convertToNewton fills a new vector, so the argument is not shared with this force.
    this.force=ForceUnit.convertToNewton(force, unit);
  }
  
  public Force(Force force) {
    this.force=new GVector(force.force);
  }
  
  public Force(GVector direction, Pressure pressure, Area area) {
    // The magnitude is pressure times area, so 1000 Pa on 0.5 m^2 gives 500 N along the normalized
    // direction.
    double f=pressure.getValueInPascal()*area.getValueInMeter2();
    this.force=direction.normalize().mul(f);
  }
  
  public Force(LinearMomentum momentum, TimeInterval time) {
    // F = p / dt per coordinate, so 10 kg*m/s over 2 s gives 5 N in the same direction.
    this.force=momentum.getValueInKilogramMeterPerSecond(true).div(time.getValueInSecond());
  }
  
  public GVector getValueInNewton(boolean copy) {
    // With copy false the caller gets the internal vector, and any change to it changes this
    // force.
    return (copy?new GVector(force):force);
  }
  
  public GVector getValueIn(ForceUnit i) {
    return ForceUnit.convertFromNewton(force, i);
  }
  
  public Force add(Force f) {
    force.add(f.force);
    return this;
  }
  
  public Force sub(Force f) {
    force.sub(f.force);
    return this;
  }
  
  public Force mul(double d) {
    force.mul(d);
    return this;
  }
  
  public boolean lessThan(Force f) {
    // Only magnitudes are compared, so two opposite forces of equal length are not less than each
    // other in either order.
    if(this.force.getLength()<f.force.getLength()) {
      return true;
    }else {
      return false;
    }
  }
  
  @Override
  public String toString() {
    return ForceFormatEnvironment.formatForce(this);
  }
  
  /**
   * <code>F=m*a</code> due to <code>a=g</code> => <code>F=m*g</code>
   */
  public static Force calculateWeightForce(Mass mass, LinearAcceleration acceleration) {
    // The mass is read in grams and divided by the grams per kilogram to get kg, then multiplied
    // by a in m/s^2. For example, 1 kg under (0, 9.81, 0) gives (0, 9.81, 0) N.
    return new Force(acceleration.getValueInMeterPerSecond2().mul(mass.getValueInGram()).div(MassUnit.KILOGRAM.getMultiplicationToGram()));
  }
  
  /**
   * <code>F = (G*m1*m2) / r^2</code>, directed along the vector connecting p1 and p2
   */
  public static Force calculateGravityForce(PVector p1, PVector p2, Mass m1, Mass m2) {
    // Both points are read in p1's unit, so the distance stays consistent even if p2 was given in
    // another unit.
    LengthUnit unit=p1.getUnit();
    GVector v12=new GVector(p1.getValueIn(unit), p2.getValueIn(unit));
    double distance12=v12.getLength();
    // The distance is wrapped back into a Length in p1's unit so that
    // calculateGravityForceInNewton can convert it to metres.
    double forceInNewton=calculateGravityForceInNewton(m1, m2, new Length(distance12, unit));
    // Scaling v12 by F/distance gives a vector of length F along v12. A distance of 2 with F = 6 N
    // scales v12 by 3, while coincident points give a zero distance and non-finite coordinates.
    return new Force(v12.mul(forceInNewton/distance12));
  }
  
  /**
   * <code>F = (G*m1*m2)/(r*r)</code>
   */
  public static double calculateGravityForceInNewton(Mass m1, Mass m2, Length r) {
    double rM=r.getValueInMeter();
    // Two 1 kg masses 1 m apart give 6.6742e-11 N, and the result grows with the inverse square of
    // the distance in metres.
    return G_METRIC*m1.getValueInKilogram()*m2.getValueInKilogram()/(rM*rM);
  }
  
  /**
   * These are dimensionless coefficients per material pair, split into static and kinetic, meant
   * to be passed as coefficient to calculateFrictionForceInNewton.
   */
  public static double FRICTION_COEFFICIENT_ALUMINIUM_ON_ALUMINIUM_DRY_STATIC=1.2;
  public static double FRICTION_COEFFICIENT_ALUMINIUM_ON_ALUMINIUM_DRY_KINETIC=1.4;
  public static double FRICTION_COEFFICIENT_ALUMINIUM_ON_STEEL_DRY_STATIC=0.61;
  public static double FRICTION_COEFFICIENT_ALUMINIUM_ON_STEEL_DRY_KINETIC=0.47;
  public static double FRICTION_COEFFICIENT_GLASS_ON_GLASS_DRY_STATIC=0.94;
  public static double FRICTION_COEFFICIENT_GLASS_ON_GLASS_DRY_KINETIC=0.4;
  public static double FRICTION_COEFFICIENT_GLASS_ON_GLASS_GREASY_STATIC=0.35;
  public static double FRICTION_COEFFICIENT_GLASS_ON_GLASS_GREASY_KINETIC=0.1;
  public static double FRICTION_COEFFICIENT_ICE_ON_ICE_STATIC=0.1;
  public static double FRICTION_COEFFICIENT_ICE_ON_ICE_KINETIC=0.03;
  public static double FRICTION_COEFFICIENT_IRON_ON_IRON_STATIC=1.1;
  public static double FRICTION_COEFFICIENT_IRON_ON_IRON_KINETIC=0.15;
  public static double FRICTION_COEFFICIENT_IRON_ON_SNOW_STATIC=0.1;
  public static double FRICTION_COEFFICIENT_IRON_ON_SNOW_KINETIC=0.04;
  public static double FRICTION_COEFFICIENT_RUBBER_ON_PAVEMENT_STATIC=0.55;
  public static double FRICTION_COEFFICIENT_RUBBER_ON_PAVEMENT_KINETIC=0.4;
  public static double FRICTION_COEFFICIENT_STEEL_ON_STEEL_STATIC=0.78;
  public static double FRICTION_COEFFICIENT_STEEL_ON_STEEL_KINETIC=0.42;
  public static double FRICTION_COEFFICIENT_OILED_STEEL_ON_STEEL_STATIC=0.1;
  public static double FRICTION_COEFFICIENT_OILED_STEEL_ON_STEEL_KINETIC=0.08;
  public static double FRICTION_COEFFICIENT_TEFLON_ON_TEFLON_STATIC=0.04;
  public static double FRICTION_COEFFICIENT_TEFLON_ON_TEFLON_KINETIC=0.04;
  public static double FRICTION_COEFFICIENT_WOOD_ON_IRON_STATIC=0.6;
  public static double FRICTION_COEFFICIENT_WOOD_ON_IRON_KINETIC=0.45;
  public static double FRICTION_COEFFICIENT_WOOD_ON_WOOD_STATIC=0.38;
  public static double FRICTION_COEFFICIENT_WOOD_ON_WOOD_KINETIC=0.2;
  
  /**
   * <code>F=my * N</code> due to the simplified <code>my</code> formular: <code>my=F / N</code>
   */
  public static double calculateFrictionForceInNewton(double coefficient, double f) {
    // f is the normal force in newtons, so a coefficient of 0.4 on 100 N gives 40 N. The result is
    // a magnitude only, with no direction.
    return f*coefficient;
  }
  /**
   * <code>F=-c*v</code>
   * 
   * <code>F = -1/2 * c * A * p *v^2</code>
   */
  public static Force calculateViscousDragForce(double coefficient, LinearVelocity velocity, boolean hasTurbulent) {
    // With turbulence the velocity is scaled by -c*|v|, giving magnitude c*v^2; otherwise it is
    // scaled by -c. For v = (3,4) and c = 0.5, turbulent drag is (-7.5,-10) and linear drag is
    // (-1.5,-2).
    if(hasTurbulent) {
      double v=velocity.getValueInMeterPerSecond().getLength();
      // The velocity vector is copied before scaling, so the LinearVelocity keeps its value.
      return new Force(new GVector(velocity.getValueInMeterPerSecond()).mul(-coefficient*v));
    }else {
      return new Force(new GVector(velocity.getValueInMeterPerSecond()).mul(-coefficient));
    }
  }
  
  public static double calculateBuoyancyInNewton(Density density, Volume volume, LinearAcceleration gravity) {
    // Uses only the magnitude of gravity, so 1000 kg/m^3 with 9.81 m/s^2 and 0.001 m^3 gives 9.81
    // N.
    return density.getValueInKilogramPerMeter3()*gravity.getValueInMeterPerSecond2().getLength()*volume.getValueInMeter3();
  }
  
  /**
   * Prints the weight of 1 kg under a unit acceleration along y, in vector form.
   */
  public static void main(String[] args) {
    ForceFormatEnvironment.VECTOR=true;
    System.out.println(calculateWeightForce(new Mass(1, MassUnit.KILOGRAM), new LinearAcceleration(new GVector(0.0, 1.0, 0.0), LinearAccelerationUnit.METER_PER_SECOND2)));
  }
  
  public static double calculateSpringForceInNewton(double k, Length restLength, Length stretchedLength) {
    // magnitude k * x with x = stretchedLength - restLength; the direction is applied by the caller
    return k*(stretchedLength.getValueInMeter()-restLength.getValueInMeter());
  }
  
  public static double calculateDamperForceInNewton(double k, LinearVelocity v1, LinearVelocity v2) {
    // magnitude k * |v1 - v2| of the relative velocity of both ends
    return k*GVector.sub(v1.getValueInMeterPerSecond(), v2.getValueInMeterPerSecond()).getLength();
  }
  
  public static Force calculateSpringDamperForce(double ks, Length restLength, double kd, LinearVelocity v1, LinearVelocity v2, PVector p1, PVector p2) {
    PVector L=new PVector(p1, p2);
    // The current spring length is the length of the vector between the two points.
    double springForce=calculateSpringForceInNewton(ks, restLength, L.getLength());
    // This gives the unit vector along the line between the points, onto which the relative
    // velocity is projected.
    GVector axis=(new GVector(p1.getValue(false), p2.getValue(false))).normalize();
    // the damper magnitude takes the sign of the separation rate along the axis
    double damperForce=Math.signum(GVector.dotProduct(GVector.sub(v2.getValueInMeterPerSecond(), v1.getValueInMeterPerSecond()), axis))*calculateDamperForceInNewton(kd, v1, v2);
    double force=springForce+damperForce;
    // The summed magnitude is applied against the axis. With ks = 10, rest 1 m, length 1.5 m and
    // no relative velocity, the force is -5 times the unit axis.
    return new Force((new GVector(p1.getValue(false), p2.getValue(false))).normalize().mul(-force));
  }
  
  /**
   * Wind force computed as linear viscous drag of the inverted wind speed.
   * @param coefficient the drag of the shape and air density at the place where the object moves
   */
  public static Force calculateWindForce(double coefficient, LinearVelocity windSpeed) {
    // The wind velocity is inverted in km/h and passed with hasTurbulent false, so the result is
    // -coefficient times that inverted velocity as read in m/s.
    return calculateViscousDragForce(coefficient, new LinearVelocity(windSpeed.getValueInKilometerPerHour(true).invert(), LinearVelocityUnit.KILOMETER_PER_HOUR), false);
  }
}
