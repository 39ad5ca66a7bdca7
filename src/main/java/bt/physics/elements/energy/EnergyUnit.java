/*
 * Each unit supplies an integer factor to joules and a symbol. Every conversion passes through
 * joules, multiplying by the source factor on the way in and dividing by the target factor on the
 * way out.
 */
package bt.physics.elements.energy;

public enum EnergyUnit {
  
  JOULE {
    @Override
    public long getMultiplicationToJoule() {
      return 1;
    }
    @Override
    public String getUnitString() {
      return "J";
    }
  },
  ;
  
  public abstract long getMultiplicationToJoule();
  
  public abstract String getUnitString();
  
  public static double convert(double energy, EnergyUnit unitFrom, EnergyUnit unitTo) {
    // The value is multiplied before it is divided. With JOULE as the only constant, both factors
    // are 1 and the value passes through unchanged.
    return unitFrom.getMultiplicationToJoule()*energy/unitTo.getMultiplicationToJoule();
  }
  
  public static double convertToJoule(double energy, EnergyUnit unitFrom) {
    return unitFrom.getMultiplicationToJoule()*energy;
  }
  
  public static double convertFromJoule(double energy, EnergyUnit unitTo) {
    return energy/unitTo.getMultiplicationToJoule();
  }
}
