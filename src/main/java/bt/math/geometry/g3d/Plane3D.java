package bt.math.geometry.g3d;

import bt.math.algebra.Vector;
import bt.math.geometry.Angle;
import bt.math.geometry.GVector;
import bt.math.geometry.HomogeneousCoordinates;

/**
 * Класс для работы с плоскостями в пространстве.
 * 
 *
 */
public class Plane3D {
	
	// вектор из четырёх элементов в случае декартовой системы координат
	private Vector coefficients;
	
	/**
	 * Конструктор.
	 * 
	 * @param coefficients - вектор коэффициентов
	 */
	public Plane3D(Vector coefficients) {
		// The given Vector object itself is kept, so later changes to it by the caller change this
		// plane. It is expected to hold four elements (a, b, c, d).
		this.coefficients = coefficients;
	}
	
	/**
	 * Конструктор.
	 * 
	 * @param a - коэефициент перед x в уравнении плоскости
	 * @param b - коэффициент перед y в уравнении плоскости
	 * @param c - коэффициент перед z в уравнении плоскости
	 * @param d - свободный член в уравнении плоскости
	 */
	public Plane3D(double a, double b, double c, double d) {
		coefficients = new Vector(4);
		coefficients.setElement(0, a);
		coefficients.setElement(1, b);
		coefficients.setElement(2, c);
		coefficients.setElement(3, d);
	}

	/**
	 * Конструктор.
	 * 
	 * @param p1 - первая точка на плоскости
	 * @param p2 - вторая точка на плоскости
	 * @param p3 - третья точка на плоскости
	 */
	public Plane3D(GVector p1, GVector p2, GVector p3) {
		// The three points must be distinct and not collinear, or they do not fix one plane. The
		// coefficients are the Vector.crossProduct of their homogeneous vectors.
		Vector v1 = p1.getHomogeneousCoordinates().getVector();
		Vector v2 = p2.getHomogeneousCoordinates().getVector();
		Vector v3 = p3.getHomogeneousCoordinates().getVector();
		coefficients = Vector.crossProduct(v1, v2, v3);
	}
	
	/**
	 * Конструктор.
	 * 
	 * @param p - произвольная точка на плоскости
	 * @param n - вектор, перпендикулярный плоскости
	 */
	public Plane3D(GVector p, GVector n) {
		double nx = n.getX();
		double ny = n.getY();
		double nz = n.getZ();
		coefficients = new Vector(4);
		coefficients.setElement(0, nx);
		coefficients.setElement(1, ny);
		coefficients.setElement(2, nz);
		// d = -(n·p) makes the equation vanish at p. For p = (0,0,0) and n = (1,0,1) the plane is
		// x + z = 0.
		coefficients.setElement(3, -nx*p.getX() - ny*p.getY() - nz*p.getZ());
	}
	
	/**
	 * @return - коэффициенты плоскости - (a,b,c,d): ax + by + cz + d = 0
	 */
	public Vector getCoefficients() {
		// This returns the stored Vector itself, so changing it changes this plane.
		return this.coefficients;
	}
	
	/**
	 * @return - вектор, перпендикулярный плоскости
	 */
	public GVector getNormalVector() {
		return new GVector(coefficients.element(0), coefficients.element(1), coefficients.element(2));
	}

	/**
	 * Проверяет принадлежность точки point заданной плоскости.
	 * 
	 * @param point - точка
	 * 
	 * @return - значение уравнения плоскости в точке: 0, если точка принадлежит плоскости, 
	 *   больше 0, если точка лежит в полупространстве, указанном нормалью,
	 *   меньше 0, если точка лежит в противоположном полупространстве
	 */
	public double fit(GVector point) {
		// The value is proportional to distance only after dividing by |(a, b, c)|, and it also
		// scales with the point's homogeneous coordinate.
		return Vector.dotProduct(this.coefficients, point.getHomogeneousCoordinates().getVector());
	}
	
	/**
	 * Возвращает расстояние от данной плоскости до точки point.
	 * 
	 * @param point - точка
	 * @return - расстояние
	 */
	public double getDistance(GVector point) {
		double fit = fit(point);
		double x = coefficients.element(0);
		double y = coefficients.element(1);
		double z = coefficients.element(2);
		double p = Math.sqrt(x*x + y*y + z*z);
		
		// Dividing by the homogeneous coordinate and the normal length gives the Euclidean
		// distance. For 2x - y + 2z + 3 = 0 and the point (-2,-4,3) with weight 1, that is |9| / 3
		// = 3. A zero normal yields Infinity or NaN, not an exception.
		return Math.abs(fit) / (point.getHomogeneousCoordinates().getHomogeneousCoordinate() * p);
	}
	
	/**
	 * Возвращает точку пересечения плоскости (плоскость задаётся этим экзепляром) с прямой l.
	 * 
	 * @param l - прямая
	 * @return - точка пересечения прямой с плоскостью
	 */
	public GVector intersect(Line3D l) {
		// l - прямая, пересекающая плоскость
		return new GVector(new HomogeneousCoordinates(Vector.crossProduct(l.coefficients1,l.coefficients2,this.coefficients)));
	}

	/**
	 * Вычисляет угол между двумя плоскостями (в радианах).
	 * 
	 * @param p1 - первая плоскость
	 * @param p2 - вторая плоскость
	 * @return - угол между плоскостями
	 */
	public static double getAngle(Plane3D p1, Plane3D p2) {
		// This is the angle between the normals, in [0, π], so the same plane with an opposite
		// normal gives π, not 0. Normals (1,1,0) and (0,1,0) give acos(1/√2), or 45 degrees. A
		// zero normal, or rounding that pushes the ratio past 1, yields NaN.
		double a1 = p1.coefficients.element(0);
        double b1 = p1.coefficients.element(1);
        double c1 = p1.coefficients.element(2);
        double a2 = p2.coefficients.element(0);
        double b2 = p2.coefficients.element(1);
        double c2 = p2.coefficients.element(2);
        return Math.acos((a1*a2 + b1*b2 + c1*c2) / (Math.sqrt(a1*a1 + b1*b1 + c1*c1) * Math.sqrt(a2*a2 + b2*b2 + c2*c2)));
	}
	
	/**
	 *  Вычисляет линию пересечения двух заданных плоскостей с уравнениями:
	 * 
	 *      a1*x + b1*y + c1*z + d1 = 0 и a2*x + b2*y + c2*z + d2 = 0
	 *
	 * @param p1 - первая плоскость
	 * @param p2 - вторая плоскость
	 * 
	 * @return - линия пересечения данных плоскостей
	 */
	public static Line3D intersect(Plane3D p1, Plane3D p2) {
		// Parallel or coincident planes are not detected, and the result then does not describe a
		// line.
		return new Line3D(p1,p2);
	}
	
	/**
	 * Вычисляет точку, в которой пересекаются три заданные плоскости p1, p2 и p3:
	 *
	 *      a1*x + b1*y + c1*z + d1 = 0
	 *      a2*x + b2*y + c2*z + d2 = 0
	 *      a3*x + b3*y + c3*z + d3 = 0
	 *
	 * @param p1 - первая плоскость
	 * @param p2 - вторая плоскость
	 * @param p3 - третья плоскость
	 * 
	 * @return - точка пересечения данных плоскостей
	 */
	public static GVector intersect(Plane3D p1, Plane3D p2, Plane3D p3) {
		
		// The result is read as homogeneous coordinates, the same way as in intersect(Line3D).
		// Planes that do not meet in exactly one point are not detected.
		return new GVector(new HomogeneousCoordinates(Vector.crossProduct(p1.coefficients,p2.coefficients,p3.coefficients)));
	}
	
	/**
	 * Возвращает хеш-код плоскости.
	 */
	@Override
	public int hashCode() {
		return this.coefficients.hashCode();
	}
	
	/**
	 * Сравнивает данную плоскость с plain.
	 */
	public boolean equals(Plane3D plain) {
		return this.coefficients.equals(plain.coefficients);
	}
	
	/**
	 * Возвращает строковое представление плоскости.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(coefficients.element(0)).append("*x + ");
		sb.append(coefficients.element(1)).append("*y + ");
		sb.append(coefficients.element(2)).append("*z + ");
		sb.append(coefficients.element(3)).append(" = 0");
		
		return sb.toString();
	}
	
	/**
	 * Some test
	 * @param args
	 */
	public static void main(String[] args) {
		// b = (1,0,-1) lies on x + z = 0, so both fit calls print 0.
		GVector a = new GVector(0,0,0);
		GVector n = new GVector(1,0,1);
		GVector b = new GVector(1,0,-1);
		Plane3D plane = new Plane3D(a,n);
		System.out.println(plane);
		System.out.println(plane.fit(a));
		System.out.println(plane.fit(b));
		
		Plane3D p1 = new Plane3D(a, new GVector(1,1,0));
		Plane3D p2 = new Plane3D(a, new GVector(0,1,0));
		System.out.println(Angle.radToGrad(getAngle(p1, p2)));
		
		Line3D l = new Line3D(new GVector(0,10,-4), new GVector(3,0,1));
		System.out.println(plane.intersect(l));
		
		Plane3D p = new Plane3D(2,-1,2,3);
		System.out.println(p.getDistance(new GVector(-2,-4,3)));
	}
}
