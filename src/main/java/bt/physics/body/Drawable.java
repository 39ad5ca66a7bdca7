package bt.physics.body;

import bt.math.algebra.Matrix;
import bt.physics.elements.displacement.LengthUnit;

import java.awt.Color;
import java.awt.Graphics;

public interface Drawable {

	/**
	 * Returns this object so calls can be chained; overrides may narrow the return type, as
	 * ComplexBody2D does.
	 */
	public Drawable setColor(Color color);

	/**
	 * Draws this object.
	 * 
	 * @param localToGlobal
	 *            Used to transform local coordinates to global coordinates. The
	 *            axioms assume that these are the camera coordinates, however this
	 *            is not necessary.
	 * @param localToGlobalUnit
	 *            Specifies the unit to measure global coordinates.
	 * @param graphics
	 */
	public void draw(Matrix localToGlobal, LengthUnit localToGlobalUnit, Graphics graphics);
}
