package bt.math.geometry;

/**
 * Conversions between radian and grad.
 */
public class Angle {


	/**
	 * Degrees per radian: gradToRad(180) is PI, radToGrad(PI / 2) is 90.
	 */
	protected static double RAD_GRAD = 180.0 / Math.PI; 


	/**
	 * Rad to grad.
	 *
	 * @param rad
	 *            Angle in radian
	 * @return Angle in grad
	 */
	public static double radToGrad(double rad) {
		return rad * RAD_GRAD;
	}

	/**
	 * Grad to rad.
	 *
	 * @param grad
	 *            Angle in grad
	 * @return Angle in radian
	 */
	public static double gradToRad(double grad) {
		return grad / RAD_GRAD;
	}
}
