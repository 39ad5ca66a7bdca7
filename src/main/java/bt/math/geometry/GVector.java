package bt.math.geometry;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Vector of any dimension held as homogeneous coordinates. Each coordinate read is the stored
 * element divided by the trailing w element, so scaling and inverting change only w.
 */
public class GVector implements Iterable<Double>, Serializable, Cloneable {

	/**
	 * Keep this value fixed so that previously serialized vectors still load.
	 */
	private static final long				serialVersionUID				= -502770394332984912L;

	/**
	 * Index and sign pairs used by getView. The top view keeps x and z, and the front view keeps x
	 * and y, with nothing negated. They are instance fields, so a subclass can change them.
	 */
	protected int[] TOP_INDICES_3D = {
		0, 2
	};
	protected boolean[] TOP_INVERT_3D = {
		false, false
	};
	protected int[] FRONT_INDICES_3D = {
		0, 1
	};
	protected boolean[] FRONT_INVERT_3D = {
		false, false
	};

	private HomogeneousCoordinates	hcoordinates;

	/**
	 * Constructs a zero vector
	 *
	 * @param dimension
	 *            Dimension of the vector
	 */
	public GVector(int dimension) {
		this(new HomogeneousCoordinates(dimension));
	}

	/**
	 * The given instance is wrapped, not copied, so later changes made through either object are
	 * seen by both.
	 */
	public GVector(HomogeneousCoordinates coord) {
		hcoordinates = coord;
	}

	/**
	 * Copy constructor
	 *
	 * @param v
	 *            The vector to copy
	 */
	public GVector(GVector v) {
		this(new HomogeneousCoordinates(v.getHomogeneousCoordinates()));
	}

	/**
	 * Constructs a vector between two points
	 *
	 * @param a
	 *            Point A
	 * @param b
	 *            Point B
	 */
	public GVector(GVector a, GVector b) {
		// Holds b - a, the vector from point a to point b.
		this(sub(b, a).getHomogeneousCoordinates());
	}

	/**
	 * Constructs a vector from the given coordinates
	 */
	public GVector(double... coords) {
		this(new HomogeneousCoordinates(coords));
	}

	/**
	 * Sets the value of the vector to a given vector
	 *
	 * @param v
	 *            A vector
	 */
	public void setValue(GVector v) {
		// Takes over v's stored elements including w, not just its read coordinates.
		hcoordinates.setValue(v.hcoordinates);
	}

	protected void checkDimension(int dimension) {
		if (getDimension() != dimension)
			throw new IllegalArgumentException("Illegal dimension: " + dimension + " instead of " + getDimension());
	}

	protected void checkIndex(int index) {
		// An index equal to the dimension would reach w, so it is rejected here. Only the upper
		// bound is tested.
		if (getDimension() <= index)
			throw new IllegalArgumentException("Illegal index: " + index + " >= " + getDimension());
	}

	/**
	 * Returns the dimension of the vector
	 *
	 * @return Dimension of the vector
	 */
	public int getDimension() {
		return hcoordinates.getDimension();
	}

	/**
	 * Returns the element with the given index
	 *
	 * @param index
	 *            The given index
	 * @return Element with the given index
	 */
	public double getCoord(int index) {
		checkIndex(index);
		return hcoordinates.getNormalCoordinate(index);
	}

	/**
	 * For 2, 3D geometry
	 */
	public double getX() {
		return getCoord(0);
	}

	public double getXLong() {
		// Rounds half up but widens back to double, so 2.5 gives 3.0 and -2.5 gives -2.0.
		return Math.round(getX());
	}

	/**
	 * For 2, 3D geometry
	 */
	public double getY() {
		return getCoord(1);
	}

	public double getYLong() {
		return Math.round(getY());
	}

	/**
	 * For 3D geometry
	 */
	public double getZ() {
		return getCoord(2);
	}

	public double getZLong() {
		return Math.round(getZ());
	}

	public List<Double> getCoords() {
		int dimension = getDimension();
		List<Double> coords = new ArrayList<Double>(dimension);
		for (int i = 0; i < dimension; i++) {
			coords.add(getCoord(i));
		}
		return coords;
	}

	public long getCoordLong(int index) {
		return Math.round(getCoord(index));
	}

	/**
	 * Sets the element with the given index to the given value
	 *
	 * @param index
	 *            The given index
	 * @param value
	 *            Value
	 */
	public void setCoord(int index, double value) {
		// Stores value times the current w, so getCoord returns value whatever w is. There is no
		// index check here.
		hcoordinates.setNormalCoordinate(index, value);
	}

	public void setCoordinates(double... coords) {
		// Only the first coords.length coordinates change; the rest keep their values.
		for (int i = 0; i < coords.length; i++)
			setCoord(i, coords[i]);
	}

	/**
	 * Checks whether the vector is normal
	 *
	 * @return true if the vector is normal
	 */
	public boolean isNormal() {
		// With w equal to 0, getCoord divides by zero and yields infinite or NaN values.
		if (hcoordinates.getHomogeneousCoordinate() != 0)
			return true;
		return false;
	}

	public HomogeneousCoordinates getHomogeneousCoordinates() {
		return hcoordinates;
	}

	public GVector invert() {
		// Negating w flips the sign of every read coordinate at once. Stored (3, 4, 1) becomes (3,
		// 4, -1) and reads as (-3, -4).
		hcoordinates.setHomogeneousCoordinate(-1.0 * hcoordinates.getHomogeneousCoordinate());
		return this;
	}

	public GVector invert(int index) {
		setCoord(index, -getCoord(index));
		return this;
	}

	/**
	 * Normalizes the vector
	 */
	public GVector normalize() {
		int dimension = getDimension();
		// The length is taken once before the loop. A zero vector gives 0 / 0, so every coordinate
		// becomes NaN.
		double length = getLength();
		for (int i = 0; i < dimension; i++) {
			setCoord(i, getCoord(i) / length);
		}
		return this;
	}

	public boolean isZero() {
		for (Double coord : this) {
			if (coord != 0.0)
				return false;
		}
		return true;
	}

	public double getLengthSquare() {
		double sum = 0.0;
		for (Double coord : this) {
			sum += coord * coord;
		}
		return sum;
	}

	/** Gets the length of the vector */
	public double getLength() {
		return Math.sqrt(getLengthSquare());
	}

	/** Gets the distance between two vectors */
	public double distance(GVector v2) {
		return distance(this, v2);
	}

	public GVector add(int i, double d) {
		setCoord(i, getCoord(i) + d);
		return this;
	}

	public GVector add(double d) {
		int dimension = getDimension();
		for (int i = 0; i < dimension; i++) {
			add(i, d);
		}
		return this;
	}

	public GVector add(GVector v) {
		int dimension = getDimension();
		if (dimension != v.getDimension())
			throw new IllegalArgumentException("Illegal dimensions: " + dimension + " <> " + v.getDimension());
		for (int i = 0; i < dimension; i++) {
			setCoord(i, getCoord(i) + v.getCoord(i));
		}
		return this;
	}

	public GVector sub(GVector v) {
		int dimension = getDimension();
		if (dimension != v.getDimension())
			throw new IllegalArgumentException("Illegal dimensions: " + dimension + " <> " + v.getDimension());
		for (int i = 0; i < dimension; i++) {
			setCoord(i, getCoord(i) - v.getCoord(i));
		}
		return this;
	}

	public GVector mul(double factor) {
		// Dividing w by 0 would make it infinite, and setCoord would then store 0 times infinity,
		// which is NaN. So the coordinates are zeroed directly and w is left as it is.
		if (factor == 0.0) {
			int dimension = getDimension();
			for (int i = 0; i < dimension; i++) {
				setCoord(i, 0.0);
			}
			return this;
		}
		// Scales every read coordinate by dividing w. With w 1 and factor 2, w becomes 0.5, so
		// stored 3 reads as 6.
		hcoordinates.setHomogeneousCoordinate(hcoordinates.getHomogeneousCoordinate() / factor);
		return this;
	}

	public GVector div(double factor) {
		// Multiplying w divides every read coordinate. With w 1 and factor 4, w becomes 4, so
		// stored 8 reads as 2. A factor of 0 sets w to 0, after which isNormal() is false.
		hcoordinates.setHomogeneousCoordinate(factor * hcoordinates.getHomogeneousCoordinate());
		return this;
	}

	/**
	 * Builds a new vector from the listed coordinates and leaves this one unchanged. Entries
	 * flagged in invert are negated, so invert needs at least indices.length entries.
	 */
	public GVector getView(int[] indices, boolean[] invert) {
		GVector view = new GVector(indices.length);
		for (int i = 0; i < indices.length; i++) {
			int mul = (invert[i]) ? -1 : 1;
			view.setCoord(i, mul * getCoord(indices[i]));
		}
		return view;
	}

	public GVector get3DTopView() {
		return getView(TOP_INDICES_3D, TOP_INVERT_3D);
	}

	public GVector get3DFrontView() {
		return getView(FRONT_INDICES_3D, FRONT_INVERT_3D);
	}

	@Override
	public int hashCode() {
		// Each += narrows the running sum to int, so fractions are dropped step by step: (1.5,
		// 1.5) gives 1, then 2. Equal vectors still hash equally.
		int hashCode = 0;
		for (Double coord : this) {
			hashCode += coord;
		}
		return hashCode;
	}

	@Override
	public boolean equals(Object o) {
		if ((o == null) || !(o instanceof GVector)) {
			return false;
		}
		GVector v2 = (GVector) o;
		// Compares read coordinates exactly, not stored elements, so vectors that differ only in
		// their w scaling are equal.
		int dimension = getDimension();
		if (v2.getDimension() != dimension) {
			return false;
		}
		for (int i = 0; i < dimension; i++) {
			if (getCoord(i) != v2.getCoord(i)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return toString(null, null);
	}

	public String toString(DecimalFormat format, String postFix) {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		for (int i = 0, dimension = getDimension(); i < dimension; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			if (format == null) {
				sb.append(getCoord(i));
			} else {
				sb.append(format.format(getCoord(i)));
			}
			if (postFix != null) {
				sb.append(postFix);
			}
		}
		sb.append(")");
		return sb.toString();
	}

	@Override
	public GVector clone() {
		try {
			GVector clone = (GVector) super.clone();
			// Copies the coordinates so the clone can change independently. The view index arrays
			// stay shared.
			clone.hcoordinates = hcoordinates.clone();
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Iterator<Double> iterator() {
		// Iterates over a snapshot list. Changes to the vector during iteration are not seen, and
		// remove() affects only the copy.
		return getCoords().iterator();
	}

	/* 2D/3D */

	protected static void checkDimensions(int dimension1, int dimension2) {
		if (dimension1 != dimension2) {
			throw new IllegalArgumentException("Illegal dimensions: " + dimension1 + " != " + dimension2);
		}
	}

	public static double distanceSquare(GVector v1, GVector v2) {
		int dimension = v1.getDimension();
		if (dimension != v2.getDimension())
			throw new IllegalArgumentException("Illegal dimensions: " + dimension + " <> " + v2.getDimension());
		double sum = 0.0;
		for (int i = 0; i < dimension; i++) {
			double di = v2.getCoord(i) - v1.getCoord(i);
			sum += di * di;
		}
		return sum;
	}

	/** Gets the distance between two vectors */
	public static double distance(GVector v1, GVector v2) {
		return Math.sqrt(distanceSquare(v1, v2));
	}

	/** Adds v2 to v1 */
	public static GVector add(GVector v1, GVector v2) {
		int dimension = v1.getDimension();
		if (dimension != v2.getDimension())
			throw new IllegalArgumentException("Illegal dimensions: " + dimension + " <> " + v2.getDimension());
		GVector v = new GVector(dimension);
		for (int i = 0; i < dimension; i++) {
			v.setCoord(i, v1.getCoord(i) + v2.getCoord(i));
		}
		return v;
	}

	/** Deducts v2 from v1 */
	public static GVector sub(GVector v1, GVector v2) {
		int dimension = v1.getDimension();
		if (dimension != v2.getDimension())
			throw new IllegalArgumentException("Illegal dimensions: " + dimension + " <> " + v2.getDimension());
		GVector v = new GVector(dimension);
		for (int i = 0; i < dimension; i++) {
			v.setCoord(i, v1.getCoord(i) - v2.getCoord(i));
		}
		return v;
	}

	/*
	 * returns v1[i] * v2[i] + ... + v1[j] * v2[j]
	 */

	public static double dotProduct(GVector v1, GVector v2) {
		int dimension = v1.getDimension();
		if (dimension != v2.getDimension())
			throw new IllegalArgumentException("Illegal dimensions: " + dimension + " <> " + v2.getDimension());
		double dotp = 0.0;
		for (int i = 0; i < dimension; i++) {
			dotp += v1.getCoord(i) * v2.getCoord(i);
		}
		return dotp;
	}

	public static boolean isParalell(GVector v1, GVector v2) {
		int dimension = v1.getDimension();
		if (dimension != v2.getDimension())
			throw new IllegalArgumentException("Illegal dimensions: " + dimension + " <> " + v2.getDimension());

		// In 3D the cross product decides, so a zero vector counts as parallel to any vector.
		if (dimension == 3) {
			if (crossProduct3D(v1, v2).getLength() == 0.0)
				return true;
			return false;
		}

		// The ratio k comes from the first index where both coordinates are nonzero. Without such
		// an index, as with (1, 0) and (0, 1) or a zero vector, the result is false.
		Double k = null;
		for (int i = 0; i < dimension; i++) {
			double k1 = v1.getCoord(i), k2 = v2.getCoord(i);
			if ((k1 != 0.0) && (k2 != 0.0)) {
				k = k1 / k2;
				break;
			}
		}

		if (k == null)
			return false;

		for (int i = 0; i < dimension; i++) {
			double k1 = v1.getCoord(i), k2 = v2.getCoord(i);
			// An index where only one coordinate is zero gives a ratio of 0 or infinity, which
			// differs from any finite k. Ratios are compared exactly: (2, 4) and (1, 2) share k =
			// 2.
			if ((k1 != 0.0) || (k2 != 0.0)) { // ignore 0 and 0 paired values!
				if ((k1 / k2) != k.doubleValue())
					return false;
			}
		}

		return true;
	}

	public static boolean isPerpendicular(GVector v1, GVector v2) {
		if (dotProduct(v1, v2) == 0.0)
			return true;
		return false;
	}

	public static boolean isInSameSpace(GVector v1, GVector v2) {
		int dimension = v1.getDimension();
		if (dimension != v2.getDimension())
			throw new IllegalArgumentException("Illegal dimensions: " + dimension + " <> " + v2.getDimension());

		for (int i = 0; i < dimension; i++) {
			// Every coordinate must have the same sign, zeros included, so (1, 0) and (1, 2)
			// differ.
			if (Math.signum(v1.getCoord(i)) != Math.signum(v2.getCoord(i)))
				return false;
		}
		return true;
	}

	public static boolean isSameDirection(GVector v1, GVector v2) {
		// Parallel alone also accepts opposite vectors; the sign check rejects them.
		if (isParalell(v1, v2) && isInSameSpace(v1, v2))
			return true;
		return false;
	}

	/**
	 * Gets the angle of two vectors
	 *
	 * @param v1
	 *            First vector
	 * @param v2
	 *            Second vector
	 * @return Angle of the two vectors
	 */

	public static double getAngle(GVector v1, GVector v2) {
		// The result lies in [0, PI]. A zero-length vector, or rounding that pushes the ratio past
		// 1 or -1, makes acos return NaN.
		return Math.acos(dotProduct(v1, v2) / (v1.getLength() * v2.getLength()));
	}

	/**
	 * / * SPECIAL TWO-DIMENSIONAL FUNCTIONS
	 */

	/**
	 * Gets the angle to the +x axis
	 *
	 * @return The angle to the +x axis
	 */
	public double getXAngle2D() {
		return getXAngle2D(getX(), getY());
	}

	public static double getXAngle2D(double x, double y) {
		// atan2 covers every quadrant and x = 0; the result lies in (-PI, PI].
		return Math.atan2(y, x);
	}

	/**
	 * Rotates a vector
	 *
	 * @param rad
	 *            Angle of rotation in rad
	 */
	public GVector rotate2D(double rad) {
		// Rotates through polar form, so only x and y are rewritten. (1, 0) rotated by PI / 2
		// becomes (cos(PI / 2), 1), with x a tiny nonzero value from rounding.
		double length = getLength();
		double radian = getXAngle2D() + rad;
		setCoordinates(length * Math.cos(radian), length * Math.sin(radian));
		return this;
	}

	/**
	 * Constructs a vector by its angle and length to the +x axis
	 *
	 * @param xAngle
	 *            Angle to the +x axis
	 * @param length
	 *            Length of the vector
	 * @return The constructed vector
	 */
	public static GVector createVectorFromXAngle2D(double xAngle, double length) {
		return new GVector(length * Math.cos(xAngle), length * Math.sin(xAngle));
	}

	/**
	 * Cross product of two vectors
	 *
	 * @param v1
	 *            First vector
	 * @param v2
	 *            Secon vector
	 * @return The cross product of two vectors
	 */
	public static double crossMul2D(GVector v1, GVector v2) {
		checkDimensions(v1.getDimension(), 2);
		checkDimensions(v2.getDimension(), 2);
		return GVector.crossMul2D(v1.getX(), v1.getY(), v2.getX(), v2.getY());
	}

	public static double crossMul2D(double x1, double y1, double x2, double y2) {
		// The z component of the 3D cross product. It is positive when (x2, y2) lies
		// counterclockwise from (x1, y1): (1, 0) and (0, 1) give 1.
		return (x1 * y2) - (x2 * y1);
	}

	/**
	 * Cross product of the vectors p0->p1 and p0->p2, i.e. twice the signed area of the triangle determined by the three points.
	 * The sign depends on the orientation of the triangle.
	 *
	 * @return twice the signed area
	 */

	public static double crossMul2D(GVector p1, GVector p2, GVector p0) {
		// p0 is the shared start point. p0 (0, 0), p1 (1, 0) and p2 (0, 1) give 1; swapping p1 and
		// p2 gives -1.
		return crossMul2D(new GVector(p0, p1), new GVector(p0, p2));
	}

	/**
	 * Gets the sign of a turn
	 *
	 * @param u
	 *            First point of the turn
	 * @param v
	 *            Second point of the turn
	 * @param w
	 *            Third point of the turn
	 * @return Sign of the turn (plus for right turn and minus for left turn)
	 */
	public static double turn2D(GVector u, GVector v, GVector w) {
		// Computes the cross product of u->w and u->v. For u (0, 0), v (1, 0) and w (1, 1), a left
		// turn, the result is -1.
		return GVector.crossMul2D(w, v, u);
	}

	/**
	 * Gets the normal vector
	 *
	 * @param v
	 *            The vector to get the normal of
	 * @param clockWise
	 *            Direction of the rotation
	 * @return The normal vector
	 */
	public static GVector getNormalVector(GVector v, boolean clockWise) {
		v.checkDimension(2);
		// Clockwise turns by -90 degrees, so (1, 0) becomes (0, -1); otherwise it becomes (0, 1).
		if (clockWise) {
			return new GVector(v.getY(), -v.getX());
		} else {
			return new GVector(-v.getY(), v.getX());
		}
	}

	public static GVector convertTo3D(GVector v) {
		v.checkDimension(2);
		return new GVector(v.getX(), v.getY(), 0.0);
	}

	/**
	 * / * SPECIAL THREE-DIMENSIONAL FUNCTIONS
	 */

	/**
	 * Gets the angle to the +x axis
	 *
	 * @return The angle to the +x axis
	 */
	public double getXAngle3D() {
		// Direction angle in [0, PI]; NaN for a zero vector.
		return Math.acos(getX() / getLength());
	}

	public double getYAngle3D() {
		return Math.acos(getY() / getLength());
	}

	public double getZAngle3D() {
		return Math.acos(getZ() / getLength());
	}

	/**
	 * Constructs a vector by its angle and length to the +x and +y axis
	 *
	 * @param xAngle
	 *            Angle to the +x axis
	 * @param yAngle
	 *            Angle to the +y axis
	 * @param length
	 *            Length of the vector
	 * @return The constructed vector
	 */
	public static GVector createVectorFromXYAngles3D(double xAngle, double yAngle, double length) {
		double x = Math.cos(xAngle);
		double y = Math.cos(yAngle);
		// z follows from the squared direction cosines summing to 1, and it is always the
		// nonnegative root. The max clamps rounding or inconsistent angles to 0 instead of NaN.
		// Angles PI / 3 and PI / 3 give z = sqrt(0.5).
		double z = Math.sqrt(Math.max(1.0 - (x * x) - (y * y), 0.0));
		return new GVector(length * x, length * y, length * z);
	}

	/**
	 * Constructs a vector by its angle (on x|z projection) to the +x axis and its angle to the +y axis
	 *
	 * @param xAngle
	 *            Angle to the +x (on x|z projection) axis
	 * @param yAngle
	 *            Angle to the +y axis
	 * @param length
	 *            Length of the vector
	 * @return The constructed vector
	 */
	public static GVector createVectorFromXProjYAngles3D(double xAngle, double yAngle, double length) {
		// The cosine of the complement equals sin(yAngle), the length of the unit vector's x|z
		// projection. With yAngle PI / 2, temp is 1 and y is 0 up to rounding, so the vector lies
		// in the x|z plane at xAngle.
		double temp = Math.cos((Math.PI / 2.0) - yAngle);
		double x = temp * Math.cos(xAngle);
		double y = Math.cos(yAngle);
		double z = temp * Math.sin(xAngle);
		return new GVector(length * x, length * y, length * z);
	}

	/**
	 * Constructs a vector by its angle and length to the +x and +z axis
	 *
	 * @param xAngle
	 *            Angle to the +x axis
	 * @param zAngle
	 *            Angle to the +z axis
	 * @param length
	 *            Length of the vector
	 * @return The constructed vector
	 */
	public static GVector createVectorFromXZAngles3D(double xAngle, double zAngle, double length) {
		double x = Math.cos(xAngle);
		double z = Math.cos(zAngle);
		// Same derivation as in createVectorFromXYAngles3D, with y as the derived nonnegative
		// component.
		double y = Math.sqrt(Math.max(1.0 - (x * x) - (z * z), 0.0));
		return new GVector(length * x, length * y, length * z);
	}

	/**
	 * Constructs a vector by its angle and length to the +y and +z axis
	 *
	 * @param yAngle
	 *            Angle to the +y axis
	 * @param zAngle
	 *            Angle to the +z axis
	 * @param length
	 *            Length of the vector
	 * @return The constructed vector
	 */
	public static GVector createVectorFromYZAngles3D(double yAngle, double zAngle, double length) {
		double y = Math.cos(yAngle);
		double z = Math.cos(zAngle);
		// Same derivation, with x as the derived nonnegative component.
		double x = Math.sqrt(Math.max(1.0 - (y * y) - (z * z), 0.0));
		return new GVector(length * x, length * y, length * z);
	}

	/**
	 * Cross product of two vectors
	 *
	 * @param v1
	 *            First vector
	 * @param v2
	 *            Secon vector
	 * @return The cross product of two vectors
	 */
	public static GVector crossProduct3D(GVector v1, GVector v2) {
		checkDimensions(v1.getDimension(), 3);
		checkDimensions(v2.getDimension(), 3);
		return GVector.crossProduct3D(v1.getX(), v1.getY(), v1.getZ(), v2.getX(), v2.getY(), v2.getZ());
	}

	public static GVector crossProduct3D(double x1, double y1, double z1, double x2, double y2, double z2) {
		// Right-handed: (1, 0, 0) x (0, 1, 0) = (0, 0, 1).
		return new GVector((y1 * z2) - (z1 * y2), (z1 * x2) - (x1 * z2), (x1 * y2) - (y1 * x2));
	}

	/**
	 * Mixed product of three vectors
	 *
	 * @param a
	 *            First vector
	 * @param b
	 *            Second vector
	 * @param c
	 *            Third vector
	 * @return The mixed product of the three vectors
	 */
	public static double mixedProduct3D(GVector a, GVector b, GVector c) {
		// a . (b x c), the signed volume of the parallelepiped spanned by a, b and c.
		return dotProduct(a, crossProduct3D(b, c));
	}

	public static GVector getNormalVector(GVector v1, GVector v2) {
		// Perpendicular to both inputs but not of unit length; it is zero when they are parallel.
		return crossProduct3D(v1, v2);
	}

	/**
	 * Checks if 3 vectors are in the same plane
	 *
	 * @param p1
	 *            Vector 1
	 * @param p2
	 *            Vector 2
	 * @param p3
	 *            Vector 3
	 * @return true if the mixed product of the 3 vectors is 0
	 */
	public static boolean isInPlane(GVector p1, GVector p2, GVector p3) {
		// Exact zero test with no tolerance. The inputs are treated as vectors from a common
		// origin.
		if (mixedProduct3D(p1, p2, p3) == 0.0)
			return true;
		return false;
	}

	public static void main(String[] args) {
		// Prints 20 * 0.864 + 0 * -0.5, about 17.28.
		GVector v1 = new GVector(20.0, 0.0);
		GVector v2 = new GVector(0.864, -0.5);
		System.out.println(GVector.dotProduct(v1, v2));
	}
}
