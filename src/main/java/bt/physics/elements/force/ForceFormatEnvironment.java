/*
 * Turns a Force into text in a chosen unit, either as the whole vector with the unit symbol
 * appended or as its length alone. The one-argument form reads the shared mutable VECTOR, UNIT and
 * FORMAT statics, and Force.toString depends on them.
 */
package bt.physics.elements.force;

import bt.common.string.StringUtil;
import bt.math.geometry.GVector;

import java.text.DecimalFormat;

public class ForceFormatEnvironment {
  
  public static boolean VECTOR=true;
  public static ForceUnit UNIT=ForceUnit.NEWTON;
  public static DecimalFormat FORMAT=StringUtil.generateDecimalFormat(1, 3);
  
  public static String formatForce(Force force) {
    return formatForce(force, UNIT, VECTOR);
  }
  
  public static String formatForce(Force force, ForceUnit unit, boolean vector) {
    // getValueIn returns a newly converted vector, so formatting leaves the force unchanged.
    GVector value=force.getValueIn(unit);
    
    if(vector) {
      return value.toString(FORMAT, " "+unit.getUnitString());
    }else {
      return FORMAT.format(value.getLength())+" "+unit.getUnitString();
    }
  }
  
}
