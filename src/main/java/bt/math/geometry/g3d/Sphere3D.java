package bt.math.geometry.g3d;

import bt.math.geometry.GVector;

/**
 * Класс для работы со сферой в трёхмерном пространстве.
 * 
 *
 */
public class Sphere3D {
	// радиус сферы
	protected double r;	
	// центр сферы
	protected GVector center;
	
	/**
	 * Конструктор.
	 * 
	 * @param center - центр
	 * @param r - радиус
	 */
	public Sphere3D(GVector center, double r) {
		// The center object is kept as given, and r is stored without checking that it is
		// positive.
		this.center = center;
		this.r = r;
	}

	/**
	 * Возвращает центр сферы.
	 */
	public GVector getCenter() {
		return center;
	}
	
	/**
	 * Возвращает радиус сферы.
	 */
	public double getRadius() {
		return r;
	}
	
}
