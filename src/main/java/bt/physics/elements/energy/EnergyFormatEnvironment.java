/*
 * Formats an Energy as a decimal number followed by a unit symbol. The one-argument form reads the
 * shared mutable UNIT and FORMAT statics, so changing them changes every Energy.toString result.
 */
package bt.physics.elements.energy;

import bt.common.string.StringUtil;

import java.text.DecimalFormat;

public class EnergyFormatEnvironment {
  
  public static EnergyUnit UNIT=EnergyUnit.JOULE;
  public static DecimalFormat FORMAT=StringUtil.generateDecimalFormat(1, 3);
  
  public static String formatEnergy(Energy energy) {
    return formatEnergy(energy, UNIT);
  }
  
  public static String formatEnergy(Energy energy, EnergyUnit unit) {
    double value=energy.getValueIn(unit);
    
    return FORMAT.format(value)+" "+unit.getUnitString();
  }
  
}
