/*
 * Draws every orb of the last received gravity system as a red dot on a white background, with a
 * green velocity line and a blue acceleration line, and shows the batch index in a child label.
 * GSThread calls nextIteration from its own thread; that call stores the system and requests a
 * repaint, and paint then reads positions, velocities and accelerations from the system at paint
 * time. Until the first call nothing but the background and label is drawn.
 */
package bt.physics.machine.gravity.gui;

import bt.math.geometry.GVector;
import bt.physics.elements.acceleration.LinearAccelerationUnit;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.elements.velocity.LinearVelocityUnit;
import bt.physics.machine.gravity.GravitySystem;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class GSPanel extends JPanel implements GSListener {

	private GravitySystem		gs;
	private final JLabel		time	= new JLabel();

	public GSPanel() {
		super();
		this.add(this.time);
	}

	@Override
	public void paint(final Graphics g) {
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		if (gs != null) {
			final int hdx = this.getWidth() / 2, hdy = this.getHeight() / 2;
			for (int i = 0; i < gs.getNumberOfOrbs(); i++) {
				final GVector d = gs.getPosition(i).getValueIn(LengthUnit.KILOMETER);
				final GVector v = gs.getVelocity(i).getValueIn(LinearVelocityUnit.KILOMETER_PER_HOUR);
				final GVector a = gs.getAcceleration(i).getValueIn(LinearAccelerationUnit.KILOMETER_PER_HOUR2);

				// Maps kilometres so that the system's width spans the whole panel with 0 at the
				// centre: for an 800-pixel panel and a width of 1000 km, x = 500 km gives 400 +
				// 800 * 500 / 1000 = 800.
				final int x = (int) (hdx + (2 * hdx) * d.getX() / gs.getWidth().getValueIn(LengthUnit.KILOMETER));
				final int y = (int) (hdy + (2 * hdy) * d.getY() / gs.getHeight().getValueIn(LengthUnit.KILOMETER));

				g.setColor(Color.RED);
				g.fillOval(x - 3, y - 3, 7, 7);
				final double vx = v.getCoord(0), vy = v.getCoord(1);
				// Velocity in km/h is drawn at 1000 per pixel and acceleration in km/h² at 100 per
				// pixel; the int cast truncates toward zero, so a velocity component of 999 draws
				// no length.
				final int vx2 = (int) (vx / 1000), vy2 = (int) (vy / 1000);
				final double ax = a.getCoord(0), ay = a.getCoord(1);
				final int ax2 = (int) (ax / 100), ay2 = (int) (ay / 100);
				g.setColor(Color.GREEN);
				g.drawLine(x, y, x + vx2, y + vy2);
				g.setColor(Color.BLUE);
				g.drawLine(x, y, x + ax2, y + ay2);
			}
		}
		// Children are painted after the background fill so the time label stays on top of the
		// drawing.
		paintChildren(g);
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(800, 800);
	}

	@Override
	public void nextIteration(final int timeIndex, final TimeIntervalUnit time, final GravitySystem gs) {
		// Only the reference is kept, so paint shows the system's state when it runs, not its
		// state at this call.
		this.gs = gs;
		this.time.setText(timeIndex + ". " + time.getUnitString());
		repaint();
	}
}
