package bt.math.geometry.g3d;

import bt.math.algebra.Matrix;
import bt.math.geometry.GVector;
import bt.math.geometry.HomogeneousCoordinates;

/**
 * Класс для работы с аффинными преобразованиями в трёхмерном пространстве.
 * 
 *
 */
public class Transformation3D {
	
	/**
	 * Единичная матрица 4x4
	 * 1 0 0 0
	 * 0 1 0 0
	 * 0 0 1 0
	 * 0 0 0 1
	 */
	public static Matrix nothing() {
		// rotateXYZ starts from this matrix, so rotateXYZ(0, 0, 0) returns it unchanged.
		Matrix matrix = new Matrix(4,4);
		matrix.setElements(0, 1, 0, 0, 0);
		matrix.setElements(1, 0, 1, 0, 0);
		matrix.setElements(2, 0, 0, 1, 0);
		matrix.setElements(3, 0, 0, 0, 1);
		return matrix;
	}
	
	/**
	 * Возвращает матрицу 4x4.
	 * 1  0  0  0
	 * 0  1  0  0
	 * 0  0  1  0
	 * dX dY dZ 1
	 * 
	 * @param dX - сдвиг по OX
	 * @param dY - сдвиг по OY
	 * @param dZ - сдвиг по OZ
	 * @return - матрица преобразования
	 */
	public static Matrix move(double dX, double dY, double dZ) {
		// The translation sits in the bottom row because points are row vectors multiplied on the
		// left: (x, y, z, 1) * M = (x + dX, y + dY, z + dZ, 1).
		Matrix matrix = new Matrix(4,4);
		matrix.setElements(0, 1, 0, 0, 0);
		matrix.setElements(1, 0, 1, 0, 0);
		matrix.setElements(2, 0, 0, 1, 0);
		matrix.setElements(3, dX, dY, dZ, 1);
		return matrix;
	}
	
	/**
	 * Возвращает матрицу 4x4.
	 * sX 0  0  0
	 *	  0  sY 0  0
	 *	  0  0  sZ 0
	 *	  0  0  0  1
	 *
	 * @param sX - масштаб по OX
	 * @param sY - масштаб по OY
	 * @param sZ - масштаб по OZ
	 * @return - матрица преобразования
	 */
	public static Matrix scale(double sX, double sY, double sZ) {
		Matrix matrix = new Matrix(4,4);
		matrix.setElements(0, sX, 0, 0, 0);
		matrix.setElements(1, 0, sY, 0, 0);
		matrix.setElements(2, 0, 0, sZ, 0);
		matrix.setElements(3, 0, 0, 0, 1);
		return matrix;
	}
	/**
	 * Возвращает матрицу 4x4.
	 * 1 0 0 0
	 * 0 1 0 0
	 * 0 0 1 0
	 * 0 0 0 1/s
	 *
	 * @param s - масштаб
	 * @return - матрица преобразования
	 */
	public static Matrix scale(double s) {
		// This scales uniformly through the homogeneous weight. (x, y, z, 1) becomes (x, y, z,
		// 1/s), which is (s*x, s*y, s*z) once divided by the last component. For s = 2, (1,1,1)
		// goes to (2,2,2). An s of 0 makes the weight Infinity.
		Matrix matrix = new Matrix(4,4);
		matrix.setElements(0, 1, 0, 0, 0);
		matrix.setElements(1, 0, 1, 0, 0);
		matrix.setElements(2, 0, 0, 1, 0);
		matrix.setElements(3, 0, 0, 0, 1/s);
		return matrix;
	}
	
	/**
	 * Возвращает матрицу 4x4.
	 * 1 0		0		0
	 * 0 cosrX	-sinrX	0
	 * 0 sinrX	cosrX	0
	 * 0 0		0		1
	 *
	 * @param rX - угол поворота
	 * @return - матрицу преобразования
	 */
	public static Matrix rotateX(double rX) {
		// With the point as a row vector on the left, (0,1,0) goes to (0, cos, -sin). For rX of 90
		// degrees that is (0, 0, -1).
		double cos = Math.cos(rX);
		double sin = Math.sin(rX);
		Matrix m = new Matrix(4,4);		
		m.setElements(0, 1, 0, 0, 0);
		m.setElements(1, 0, cos, -sin, 0);
		m.setElements(2, 0, sin, cos, 0);
		m.setElements(3, 0, 0, 0, 1);
		
		return m;
	}
	
	/**
	 * Возвращает матрицу 4x4.
	 * cosrY 0 sinrY 0
	 * 0	 1 0	 0
	 * -sinrY 0 cosrY 0
	 * 0	 0 0	 1
	 *
	 * @param rY - угол поворота
	 * @return - матрицу преобразования
	 */
	public static Matrix rotateY(double rY) {
		double cos = Math.cos(rY);
		double sin = Math.sin(rY);
		Matrix m = new Matrix(4,4);		
		m.setElements(0, cos, 0, sin, 0);
		m.setElements(1, 0, 1, 0, 0);
		m.setElements(2, -sin, 0, cos, 0);
		m.setElements(3, 0, 0, 0, 1);
		
		return m;
	}
	
	/**
	 * Возвращает матрицу 4x4.
	 * cosrZ -sinrZ 0 0
	 * sinrZ cosrZ  0 0
	 * 0	 0	    1 0
	 * 0	 0		0 1
	 *
	 * @param rZ - угол поворота
	 * @return - матрицу преобразования
	 */
	public static Matrix rotateZ(double rZ) {
		double cos = Math.cos(rZ);
		double sin = Math.sin(rZ);
		Matrix m = new Matrix(4,4);		
		m.setElements(0, cos, -sin, 0, 0);
		m.setElements(1, sin, cos, 0, 0);
		m.setElements(2, 0, 0, 1, 0);
		m.setElements(3, 0, 0, 0, 1);
		
		return m;
	}
	
	/**
	 * Возвращает матрицу 4x4, соответствующую повороту по OX, OY, ОZ на rX, rY, rZ соответственно.
	 * 
	 * @param rX - угол поворота по OX
	 * @param rY - угол поворота по OY
	 * @param rZ - угол поворота по OZ
	 * 
	 * @return - матрицу преобразования
	 */
	public static Matrix rotateXYZ(double rX, double rY, double rZ) {
		// Rotations are applied X, then Y, then Z. Reordering them gives a different matrix
		// because rotations do not commute. Zero angles are skipped, since a rotation by 0 is the
		// identity.
		Matrix transform = nothing();
		if (rX != 0)
			transform = concatenateTransforms(transform, rotateX(rX));	
		if (rY != 0)
			transform = concatenateTransforms(transform, rotateY(rY));	
		if (rZ != 0)
			transform = concatenateTransforms(transform, rotateZ(rZ));
		
		return transform;
	}
	
	/**
	 * Возвращает матрицу 4x4, соответствующую переносу центра в начало координат,
	 * повороту по X, Y и Z, и обратному переносу.
	 * 
	 * @param rX - угол поворота по OX
	 * @param rY - угол поворота по OY
	 * @param rZ - угол поворота по OZ
	 * @param center - центр, относительно которого происходит преобразование
	 * 
	 * @return - матрицу преобразования
	 */
	public static Matrix rotateXYZ(double rX, double rY, double rZ, GVector center) {
		// Under the row-vector order the leftmost matrix acts first: shift the center to the
		// origin, rotate, then shift back.
		Matrix move1 = move(-center.getX(), -center.getY(), -center.getZ());		
		Matrix rotate = rotateXYZ(rX, rY, rZ);		
		Matrix move2 = move(center.getX(), center.getY(), center.getZ());		
		return concatenateTransforms(move1, rotate, move2);
	}
	
	/**
	 * Возвращает матрицу для перехода из мировой системы координат в экранную.
	 * 
	 * @param eye - точка наблюдения
	 * @param lookat - куда наблюдаем
	 * @param up - вектор, сонаправленный с направлением вэрх на фигуре
	 * @param d - расстояние до ближней плоскости отсечения
	 * @param f - расстояние до дальней плоскости отсечения
	 * 
	 * @return - матрица преобразования
	 */
	public static Matrix perspectiveMap(GVector eye, GVector lookat, GVector up, double d, double f) {
        // ортонормальный базис
		GVector w = new GVector(lookat, eye);
        // w points from lookat to eye, so the view direction is -w. up must not be parallel to it,
        // or u has no defined direction.
        w.normalize();
        GVector u = GVector.getNormalVector(up, w);
        u.normalize();
        GVector v = GVector.getNormalVector(w, u);
        
        // матрицы перехода к новой системе координат
        Matrix move = move(-eye.getX(), -eye.getY(), -eye.getZ());
        Matrix rotate = new Matrix(4, 4);
        // The basis vectors go into columns, so a row vector times this matrix yields (p·u, p·v,
        // p·w), its coordinates in the camera basis.
        rotate.setElements(0, u.getX(), v.getX(), w.getX(), 0);
        rotate.setElements(1, u.getY(), v.getY(), w.getY(), 0);
        rotate.setElements(2, u.getZ(), v.getZ(), w.getZ(), 0);
        rotate.setElements(3, 0, 0, 0,1);
        
        // Матрица перспективной проекции
        Matrix persp = new Matrix(4, 4);  
        persp.setElements(0, 1, 0, 0, 0);
        persp.setElements(1, 0, 1, 0, 0);
        // The -1 in the last column makes the output weight -z, so dividing by it gives the
        // perspective. Depth maps z = -d to -1 and z = -f to 1. For d = 1, f = 2: z = -1 gives (3
        // - 4) / 1 = -1, and z = -2 gives (6 - 4) / 2 = 1. A d equal to f divides by zero.
        persp.setElements(2, 0, 0, -(d+f)/(f-d), -1);
        persp.setElements(3, 0, 0, -2*d*f/(f-d), 0);
        
        // перемещение в начало координат + переход в новую систему координат + перспективная проекция
        return concatenateTransforms(move, rotate, persp);
	}
	
	/**
	 * Возвращает матрицу преобразования.
	 * 
	 * transformations[0] * transformations[1] * ... * transformations[n]
	 * 
	 * @param transformations - последовательно примеемые преобразования (матрицы)
	 * @return - матрицу преобразования
	 */
	public static Matrix concatenateTransforms(Matrix... transformations) {
		// Order matters: because points are multiplied on the left, the first matrix is applied
		// first.
		return Matrix.mul(transformations);
	}
			
	/**
	 * Выполняет преобразование точки p, используя transformation.
	 * 
	 * @param p - точка, к которой применяется преобразование
	 * @param transformation - матрица преобразования
	 * 
	 * @return - точку, полученную в результате преобразования
	 */
	public static GVector transform(GVector p, Matrix transformation) {		
		// The point is a row vector on the left of the matrix, and every matrix in this class is
		// laid out for that order.
		return new GVector(new HomogeneousCoordinates(Matrix.mul(p.getHomogeneousCoordinates().getVector(), transformation)));
	}
	
	/**
	 * Выполняет преобразование несколких точек, используя transformation.
	 * 
	 * @param pSource - исходные точки
	 * @param pDest - результирующие точки(pSource и pDest могут быть одним и тем же массивом)
	 * @param transformation - матрица преобразования
	 */
	public static void transform(GVector[] pSource, GVector[] pDest, Matrix transformation) {
		// pDest must be at least as long as pSource. Passing the same array works because each
		// element is read before it is overwritten at the same index.
		for (int i = 0; i < pSource.length; i++) {
			pDest[i] = transform(pSource[i], transformation);
		}
	}
	
	/**
	 * Some test
	 * @param args
	 */
	public static void main(String[] args) {
		// The eye is at the origin looking down -OZ with near 1 and far 2, so points at z = -1 get
		// depth -1 and points at z = -5 get 2.2, beyond the far plane.
		Matrix matrix = Transformation3D.perspectiveMap(new GVector(0,0,0), new GVector(0,0,-1), new GVector(0,1,0), 1, 2);
		System.out.println(transform(new GVector(2,2,-1), matrix));
		System.out.println(transform(new GVector(2,-2,-1), matrix));
		System.out.println(transform(new GVector(2,2,-5), matrix));
		System.out.println(transform(new GVector(2,-2,-5), matrix));
	}
}
