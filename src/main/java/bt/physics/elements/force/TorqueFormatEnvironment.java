/*
 * Turns a Torque into text in a chosen unit, either as the whole vector with the unit symbol
 * appended or as its length alone. The one-argument form reads the shared mutable VECTOR, UNIT and
 * FORMAT statics that Torque.toString relies on.
 */
package bt.physics.elements.force;

import bt.common.string.StringUtil;
import bt.math.geometry.GVector;

import java.text.DecimalFormat;

public class TorqueFormatEnvironment {
  
  public static boolean VECTOR=true;
  public static TorqueUnit UNIT=TorqueUnit.NEWTON_METER;
  public static DecimalFormat FORMAT=StringUtil.generateDecimalFormat(1, 3);
  
  public static String formatTorque(Torque torque) {
    return formatTorque(torque, UNIT, VECTOR);
  }
  
  public static String formatTorque(Torque torque, TorqueUnit unit, boolean vector) {
    // The value is converted into a new vector, so formatting never alters the stored torque.
    GVector value=torque.getValueIn(unit);
    
    if(vector) {
      return value.toString(FORMAT, " "+unit.getUnitString());
    }else {
      return FORMAT.format(value.getLength())+" "+unit.getUnitString();
    }
  }
  
}
