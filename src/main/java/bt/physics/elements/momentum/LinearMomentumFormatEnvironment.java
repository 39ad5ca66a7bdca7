package bt.physics.elements.momentum;

import bt.common.string.StringUtil;
import bt.math.geometry.GVector;

import java.text.DecimalFormat;

/**
 * Formats a LinearMomentum in UNIT, either coordinate by coordinate with the unit suffix or, when
 * VECTOR is false, as the vector's length alone. VECTOR, UNIT and FORMAT are public static and
 * mutable, and they govern every LinearMomentum.toString.
 */
public class LinearMomentumFormatEnvironment {
	public static boolean					VECTOR = true;
	public static LinearMomentumUnit		UNIT   = LinearMomentumUnit.KILOGRAM_METER_PER_SECOND;
	public static DecimalFormat 			FORMAT = StringUtil.generateDecimalFormat(1, 3);

	//***Main Methods***
	public static String formatMomentum(LinearMomentum momentum) {
		return formatMomentum(momentum, UNIT, VECTOR);
	}
	
	public static String formatMomentum(LinearMomentum momentum, LinearMomentumUnit unit, boolean vector) {
		// The value is converted first; with vector off, a momentum of (3,4) prints as the length
		// 5 followed by "kg*m/sec".
		GVector value = momentum.getValueIn(unit);
		
		if(vector)
			return value.toString(FORMAT, new StringBuilder(" ").append(unit.getUnitString()).toString());
		else
			return new StringBuilder(FORMAT.format(value.getLength())).append(" ").append(unit.getUnitString()).toString();
	}
}
