package bt.math.geometry.g3d;

import bt.math.algebra.Vector;
import bt.math.geometry.Angle;
import bt.math.geometry.GVector;

/**
 * Класс для работы с прямыми в декартовой системе координат.
 * 
 * Прямая задаётся коэффициентами системы уравнений:
 * 
 * a1*x + b1*y + c1*z + d1 = 0
 * 
 * a2*x + b2*y + c2*z + d2 = 0
 * 
 *
 */
public class Line3D {
	// коэффициенты двух уравнений плоскостей, задающих прямую
	protected Vector coefficients1;
	protected Vector coefficients2;
	// допуск погрешности округления при проверке принадлежности точки
	protected static final double EPSILON = 1e-9;

	/**
	 * Конструктор.
	 * 
	 * @param a1 - коэффициент перед x в первом уравнении
	 * @param b1 - коэффициент перед y в первом уравнении
	 * @param c1 - коэффициент перед z в первом уравнении
	 * @param d1 - свободный член в первом уравнении
	 * @param a2 - коэффициент перед x во втором уравнении
	 * @param b2 - коэффициент перед y во втором уравнении
	 * @param c2 - коэффициент перед z во втором уравнении
	 * @param d2 - свободный член во втором уравнении
	 */
	public Line3D(double a1, double b1, double c1, double d1,
			double a2, double b2, double c2, double d2) {
		coefficients1 = new Vector(4);
		coefficients1.setElement(0, a1);
		coefficients1.setElement(1, b1);
		coefficients1.setElement(2, c1);
		coefficients1.setElement(3, d1);
		
		coefficients2 = new Vector(4);
		coefficients2.setElement(0, a2);
		coefficients2.setElement(1, b2);
		coefficients2.setElement(2, c2);
		coefficients2.setElement(3, d2);
	}
	
	/**
	 * Конструктор.
	 * 
	 * @param p1 - первая плоскость, пересечением которой является эта прямая
	 * @param p2 - вторая плоскость, пересечением которой является эта прямая
	 */
	public Line3D(Plane3D p1, Plane3D p2) {
		this.coefficients1 = new Vector(p1.getCoefficients());
		this.coefficients2 = new Vector(p2.getCoefficients());
	}
	
	/**
	 * Конструктор.
	 * 
	 * @param a - точка на прямой
	 * @param v - направляющий вектор
	 */
	public Line3D(GVector a, GVector v) {
		double vX = v.getX();
		double vY = v.getY();
		double vZ = v.getZ();
		
		coefficients1 = new Vector(4);
		coefficients2 = new Vector(4);
		
		// частные случаи
		if (  vX == 0 && vZ == 0)  { // параллельна OY
			coefficients1.setElements(1, 0, 0, -a.getX());
			coefficients2.setElements(0, 0, 1, -a.getZ());
		} else if (vX == 0 && vY == 0) { // параллельна OZ
			coefficients1.setElements(1, 0, 0, -a.getX());
			coefficients2.setElements(0, 1, 0, -a.getY());
		} else if (vY == 0 && vZ == 0) { // параллельна OX
			coefficients1.setElements(0, 1, 0, -a.getY());
			coefficients2.setElements(0, 0, 1, -a.getZ());
		} else if (vX == 0) { // x = a.x
			coefficients1.setElements(1, 0, 0, -a.getX());
			coefficients2.setElements(0, vZ, -vY, a.getZ()*vY - a.getY()*vZ);
		} else if (vY == 0) { // y = a.y
			coefficients1.setElements(0, 1, 0, -a.getY());
			coefficients2.setElements(vZ, 0, -vX, a.getZ()*vX - a.getX()*vZ);
		} else if (vZ == 0) { // z = a.z
			coefficients1.setElements(0, 0, 1, -a.getZ());
			coefficients2.setElements(vY, -vX, 0, a.getY()*vX - a.getX()*vY);
		} else { // общий случай
			coefficients1.setElements(vZ, 0, -vX, a.getZ()*vX - a.getX()*vZ);
			coefficients2.setElements(0, vZ, -vY, a.getZ()*vY - a.getY()*vZ);
		}
		
	}
	
	/**
	 * Проверяет принадлежность точки p к прямой, заданной данным экземпляром класса.
	 * В случае, если p лежит на прямой, метод вернёт true, и false в противном случае.
	 * 
	 * @param point - точка
	 * @return - относится ли данная точка к прямой
	 */
	public boolean fit(GVector point) {
		if (Math.abs(Vector.dotProduct(coefficients1, point.getHomogeneousCoordinates().getVector())) < EPSILON &&
			Math.abs(Vector.dotProduct(coefficients2, point.getHomogeneousCoordinates().getVector())) < EPSILON) {
			return true;
		}
		return false;
	}
	
	/**
	 * Возврвщает направляющий вектор прямой.
	 * 
	 * @return - направляющий вектор
	 */
	public GVector getVector() {
		GVector n1 = new GVector(coefficients1.element(0), coefficients1.element(1), coefficients1.element(2));
		GVector n2 = new GVector(coefficients2.element(0), coefficients2.element(1), coefficients2.element(2));
		return GVector.getNormalVector(n1, n2);
	}

	/**
	 * Вычисляет угол между двумя прямыми.
	 * 
	 * @param l1 - первая прямая
	 * @param l2 - вторая прямая
	 * @return - угол между прямыми
	 */
	public static double getAngle(Line3D l1, Line3D l2) {
		GVector v1 = l1.getVector();
		GVector v2 = l2.getVector();
		return GVector.getAngle(v1, v2);
	}

	/**
	 * Создаёт прямую по двум точкам.
	 * @param a - первая точка
	 * @param b - вторая точка
	 * @return - прямая, которая проходит через точки a и b.
	 */
	public static Line3D createLineFromPoints(GVector a, GVector b) {
		return new Line3D(a, new GVector(a,b));
	}
	
	/**
	 * Возвращает строковое представление прямой.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(coefficients1.element(0)).append("*x + ");
		sb.append(coefficients1.element(1)).append("*y + ");
		sb.append(coefficients1.element(2)).append("*z + ");
		sb.append(coefficients1.element(3)).append(" = 0");
		sb.append("\n");
		sb.append(coefficients2.element(0)).append("*x + ");
		sb.append(coefficients2.element(1)).append("*y + ");
		sb.append(coefficients2.element(2)).append("*z + ");
		sb.append(coefficients2.element(3)).append(" = 0");
		
		return sb.toString();
	}
	
	/**
	 * Some test
	 * @param args
	 */
	public static void main(String[] args) {
		Line3D line = new Line3D(new GVector(1,2,3), new GVector(1,1,1));
		
		System.out.println(line);
		
		System.out.println(line.getVector());
		
		System.out.println(line.fit(new GVector(1,2,3)));
		System.out.println(line.fit(new GVector(2,2,3)));
		System.out.println(line.fit(new GVector(1,3,3)));
		System.out.println(line.fit(new GVector(1,2,4)));		
		System.out.println(line.fit(new GVector(2,3,3)));
		System.out.println(line.fit(new GVector(2,2,4)));
		System.out.println(line.fit(new GVector(1,3,4)));
		System.out.println(line.fit(new GVector(2,3,4)));
		
		line = new Line3D(new GVector(-1,2,-7), 
				GVector.createVectorFromXYAngles3D(Angle.gradToRad(135), Angle.gradToRad(120), 1));
		System.out.println(line);
		
	}
}
