package bt.math.geometry.g2d;

import bt.math.algebra.Matrix;
import bt.math.geometry.GVector;
import bt.math.geometry.HomogeneousCoordinates;

/**
 * 2D transzformáció mátrixok generálása.
 */
public class Transformation2D {

	/**
	 * Semmittevő mátrix.
	 */
	public static Matrix nothing(){
		// Identity matrix: multiplying by it leaves every point unchanged.
		Matrix m = new Matrix(3,3);
		m.setElements(0, 1, 0, 0);
		m.setElements(1, 0, 1, 0);
		m.setElements(2, 0, 0, 1);
		return m;
	}
	
	/**
	 * Eltolás mátrix.
	 * @param dx X irányú eltolás mértéke.
	 * @param dy Y irányú eltolás mértéke.
	 */
	public static Matrix move(double dx, double dy){
		// Points are row vectors multiplied from the left (see transform), so the translation goes
		// into the last row, not the last column.
		Matrix m = new Matrix(3,3);
		m.setElements(0, 1, 0, 0);
		m.setElements(1, 0, 1, 0);
		m.setElements(2, dx, dy, 1);
		return m;
	}
	
	/**
	 * Arányosítás mátrix.
	 * @param sx X irányú arányosítás mértéke.
	 * @param sy Y irányú arányosítás mértéke.
	 */
	public static Matrix scale(double sx, double sy){
		Matrix m = new Matrix(3,3);
		m.setElements(0, sx, 0, 0);
		m.setElements(1, 0, sy, 0);
		m.setElements(2, 0, 0, 1);
		return m;
	}
	
	/**
	 * Arányosítás mátrix.
	 * @param s Arányosítás mértéke.
	 */
	public static Matrix scale(double s){
		// Uniform scaling through the homogeneous coordinate. The last element becomes 1/s, so
		// once coordinates are divided by it, s=2 maps (1,1) to (2,2). s=0 gives an infinite 1/s
		// instead of an exception.
		Matrix m = new Matrix(3,3);
		m.setElements(0, 1, 0, 0);
		m.setElements(1, 0, 1, 0);
		m.setElements(2, 0, 0, 1/s);
		return m;
	}
	
	/**
	 * Tükrözés mátrix.
	 * @param x true, ha X tengely szerint kell tükrözni, false, ha nem.
	 * @param y true, ha Y tengely szerint kell tükrözni, false, ha nem.
	 */
	public static Matrix mirror(boolean x, boolean y){
		// Mirroring about the X axis negates y, so each flag feeds the opposite scale factor.
		return scale(y ? -1 : 1, x ? -1 : 1);
	}
	
	/**
	 * Forgatás mátrix.
	 * @param angle Forgatási szög.
	 */
	public static Matrix rotate(double angle){
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		Matrix m = new Matrix(3,3);
		m.setElements(0, cos, -sin, 0);
		m.setElements(1, sin, cos, 0);
		m.setElements(2, 0, 0, 1);
		return m;
	}
	
	/**
	 * Forgatás mátrix.
	 * @param angle Forgatási szög.
	 * @param center Forgatás középpontja.
	 */
	public static Matrix rotate(double angle, GVector center){
		// Moves the center to the origin, rotates, then moves back. Changing this order rotates
		// about the origin instead of the center.
		Matrix transforms[] = new Matrix[3];
		transforms[0] = move(-center.getX(), -center.getY());
		transforms[1] = rotate(angle);
		transforms[2] = move(center.getX(), center.getY());
		return concatenateTransforms(transforms);
	}
	
	/**
	 * Transzformáció konkatenálás.
	 * @param transforms Egymás utáni transzformációk, 
	 * 					 a transzformációk sorrendjében.
	 */
	public static Matrix concatenateTransforms(final Matrix...transforms){
		// The first matrix is applied first, because points are multiplied on the left.
		return Matrix.mul(transforms);				
	}
	
	/**
	 * Pont transzformációja.
	 * @param transformation Transzformáció mátrix.
	 */
	public static GVector transform(GVector p, Matrix transformation){
		return new GVector(
				new HomogeneousCoordinates(
						Matrix.mul(			p.getHomogeneousCoordinates().getVector()
										,	transformation
									)
									));
	}
	
	/**
	 * Pontok transzformálása.
	 * @param transformation Transzformáció mátrix.
	 */
	public static void transform(GVector[] pSource, GVector[] pDest, Matrix transformation){
		// pDest must be at least as long as pSource. Only the first pSource.length slots are
		// written.
		for(int i = 0; i < pSource.length; i++)
			pDest[i] = transform(pSource[i], transformation);
	}
	
	/**
	 *  Visszaadja azt a transzformációs mátrixot, amely képpontokra alakítja
	 *  a (worldLeftX, worldBottomY) sarokpontú, worldDX x worldDY méretű
	 *  síkrész koordinátáit.
	 */
	public static Matrix mapToScreen(double worldLeftX, double worldBottomY
									,double worldDX, double worldDY
									,double screenLeftX, double screenTopY
									,double screenDX, double screenDY){
		//1. Mozgatjuk a pontokat: (x,y) -> (x-x0,y-y0)
		Matrix moveMatrix = Transformation2D.move(-worldLeftX, -worldBottomY);
		
		//2. Tükrözés: az y koordináták előjelet váltanak
		Matrix mirrorMatrix = Transformation2D.mirror(true,false);
		
		//3. Skálázzuk a vektorok x illetve y komponenseit
		Matrix scaleMatrix = Transformation2D.scale(screenDX/worldDX, screenDY/worldDY);
		
		//4. Eltolás tetejére
		Matrix moveTopMatrix = Transformation2D.move(screenLeftX, screenTopY + screenDY);
		
		//5. Transzformációk konkatenálása
		Matrix result = Transformation2D.concatenateTransforms(moveMatrix, mirrorMatrix, scaleMatrix, moveTopMatrix);
		// Example from main: the world square at (-1,-1), size 2x2, goes onto the screen at
		// (200,100), size 400x400. (-1,-1) maps to (200,500) and (1,1) maps to (600,100). The
		// world bottom lands on the screen bottom because screen y grows downward. A zero worldDX
		// or worldDY makes the scale infinite.
		return result;		
	}
	
	/**
	 * Demo that prints transformed sample points. Nothing checks the output.
	 */
	public static void main(String[] args) {
		GVector p = new GVector(new double[]{0,0});
		
		Matrix m1 = move(2,1);
		Matrix m2 = scale(2);
		Matrix m3 = rotate(-Math.PI/2);
		
		Matrix m4 = concatenateTransforms(m1,m2,m3);
		System.out.println(transform(p, m4));
		
		Matrix transform = Transformation2D.mapToScreen(-1,-1,2,2,200,100,400,400);
		System.out.println("BALALSO: " + Transformation2D.transform(new GVector(new double[]{-1,-1}), transform));
		System.out.println("BALFELSO: " + Transformation2D.transform(new GVector(new double[]{-1,1}), transform));
		System.out.println("JOBBALSO: " + Transformation2D.transform(new GVector(new double[]{1,-1}), transform));
		System.out.println("JOBBFELSO: " + Transformation2D.transform(new GVector(new double[]{1,1}), transform));
		System.out.println("ORIGO: " + Transformation2D.transform(new GVector(new double[]{0,0}), transform));
		System.out.println("NEGYED: " + Transformation2D.transform(new GVector(new double[]{-0.5,-0.5}), transform));
	}
}
