/*
 * Turns angular masses into text: a number or matrix, rendered by FORMAT, then a space and the
 * unit symbol. UNIT and FORMAT are public static and mutable. Changing them alters every later
 * toString of AngularMass2D and AngularMass3D.
 */
package bt.physics.elements.mass;

import bt.common.string.StringUtil;
import bt.math.algebra.Matrix;

import java.text.DecimalFormat;

public class AngularMassFormatEnvironment {
	public static AngularMassUnit			UNIT   = AngularMassUnit.KILOGRAM_METER2;
	public static DecimalFormat 			FORMAT = StringUtil.generateDecimalFormat(1, 3);

	//***Main Methods***
	public static String formatAngularMass(AngularMass2D angularMass) {
		return formatAngularMass(angularMass, UNIT);
	}
	
	public static String formatAngularMass(AngularMass2D angularMass, AngularMassUnit unit) {
		double value = angularMass.getValueIn(unit);
		return new StringBuilder(FORMAT.format(value)).append(" ").append(unit.getUnitString()).toString();
	}
	
	public static String formatAngulasMass(AngularMass3D angularMass) {
		// Serves AngularMass3D.toString and forwards with the shared UNIT.
		return formatAngularMass(angularMass, UNIT);
	}
	
	public static String formatAngularMass(AngularMass3D angularMass, AngularMassUnit unit) {
		Matrix value = angularMass.getValueIn(unit);
		
		// Hands the unit text, with its leading space, to the matrix's own toString as a suffix.
		return value.toString(FORMAT, new StringBuilder(" ").append(unit.getUnitString()).toString());
	}
}
