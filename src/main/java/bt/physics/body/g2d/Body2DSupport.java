/*
 * Shared base for single-part bodies: keeps a Body2DState, a restitution coefficient and a fill
 * color. By default it draws the body's center as a small dot in global coordinates.
 */
package bt.physics.body.g2d;

import bt.math.algebra.Matrix;
import bt.math.geometry.GVector;
import bt.math.geometry.g2d.Transformation2D;
import bt.physics.elements.displacement.LengthUnit;

import java.awt.Color;
import java.awt.Graphics;

public abstract class Body2DSupport implements Body2D {

	protected Body2DState state;
	/**
	 * Restitution defaults to 1 and color to white until the setters change them.
	 */
	protected double coefficientOfRestitution = 1;
	protected Color color = Color.WHITE;

	public Body2DSupport(Body2DState state) {
		this.state = state;
	}

	@Override
	public Body2DState getState() {
		return this.state;
	}

	@Override
	public double getCoefficientOfRestitution() {
		return this.coefficientOfRestitution;
	}

	public Body2DSupport setCoefficientOfRestitution(double coefficientOfRestitution) {
		this.coefficientOfRestitution = coefficientOfRestitution;
		return this;
	}

	@Override
	public Body2D setColor(Color color) {
		this.color = color;
		return this;
	}

	@Override
	public void draw(Matrix localToGlobal, LengthUnit localToGlobalUnit, Graphics graphics) {
		// The center is first expressed in the global unit, then mapped through the matrix to
		// screen coordinates.
		GVector center = Transformation2D.transform(this.state.getCenter().getValueIn(localToGlobalUnit),
				localToGlobal);
		graphics.setColor(this.color);
		// The -3 offsets center the 6 by 6 oval on the transformed point.
		graphics.fillOval((int) center.getXLong() - 3, (int) center.getYLong() - 3, 6, 6);
	}

	@Override
	public String toString() {
		return this.state.toString();
	}
}
