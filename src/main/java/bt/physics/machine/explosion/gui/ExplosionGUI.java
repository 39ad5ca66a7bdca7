/*
 * Shows the explosion in a Swing window. A background daemon thread advances the simulation and
 * projects each active particle through a fixed 3D perspective camera. It maps the result onto the
 * panel's pixel size and publishes fresh point and color lists. The panel paints those lists as
 * small dots on a black offscreen image. The thread loops until the explosion reports it is
 * stopped, and it replaces the shared lists as a whole rather than editing them.
 */
package bt.physics.machine.explosion.gui;

import bt.gui.GUIUtils;
import bt.gui.comp.JFrameExt;
import bt.math.algebra.Matrix;
import bt.math.geometry.GVector;
import bt.math.geometry.g2d.Transformation2D;
import bt.math.geometry.g3d.Transformation3D;
import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.displacement.LengthFormatEnvironment;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.time.TimeInterval;
import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.elements.velocity.LinearVelocityUnit;
import bt.physics.environment.planet.Earth;
import bt.physics.geometry.PVector;
import bt.physics.machine.explosion.Explosion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ExplosionGUI extends JFrameExt {
	protected Explosion explosion;
	
	public class DrawPanel extends JPanel {
		protected BufferedImage offscreen;
		public DrawPanel() {
			setBackground(Color.BLACK);
		}
		
		public void paint(Graphics gc) {
			super.paint(gc);
			// Drawing goes to an offscreen buffer first and is copied to the screen in a single
			// call at the end.
			this.offscreen = GUIUtils.createOffScreenImage(this, this.offscreen);
			Graphics g = this.offscreen.getGraphics();
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, getWidth(), getHeight());
			// Index i pairs a point with its color because the transform thread fills both lists
			// in the same order.
			for (int i = 0; i < particles.size(); i++) {
				GVector particle = particles.get(i);
				g.setColor(particleColors.get(i));
				// A 6-pixel dot, offset by 3 so it is centered on the mapped point.
				g.fillOval((int) particle.getXLong() - 3, (int) particle.getYLong() - 3, 6, 6);
			}
			gc.drawImage(this.offscreen, 0, 0, this);
		}
	}
	
	protected List<Color> particleColors = new LinkedList<Color>();
	protected List<GVector> particles = new LinkedList<GVector>();
	protected DrawPanel drawPanel;
	
	public class TransformThread extends Thread {
		/**
		 * The camera sits 30 units along z from the point it looks at, both at height 100, with y
		 * as up.
		 */
		protected GVector eye = new GVector(0.0, 100.0, 30.0);
		protected GVector lookat = new GVector(0.0, 100.0, 0.0);
		protected GVector up = new GVector(0.0, 1.0, 0.0);
		protected double distance1 = 5.0;
		protected double distance2 = 100.0;
		protected double worldWidth = 40.0;
		protected double worldHeight = 30.0;
		
		public TransformThread() {
			super();
			// Daemon, so this thread alone does not keep the JVM alive.
			setDaemon(true);
		}
		
		public void run() {
			try {
				while(!explosion.isStopped()) {
					explosion.iterate();
					
					Matrix transformation3D = Transformation3D.perspectiveMap(eye, lookat, up, distance1, distance2);				
					List<GVector> particles3D = new LinkedList<GVector>();
					List<Color> newParticleColors = new LinkedList<Color>();
					for(Explosion.Particle particle : explosion.getParticles()) {
						// Grounded particles are skipped, so they drop out of the view.
						if (particle.isActive()) {
							newParticleColors.add(particle.getColor());
							particles3D.add(Transformation3D.transform(particle.getPosition().getValueIn(LengthUnit.METER), transformation3D));
						}
					}
							
					// The world window starts at (-20, -15) with size 40 by 30, centered on the
					// origin; the panel size is read on each pass, so a resize applies to the next
					// frame.
					Matrix transformation2D = Transformation2D.mapToScreen(-worldWidth / 2.0, -worldHeight / 2.0, worldWidth, worldHeight, 0.0, 0.0, drawPanel.getWidth(), drawPanel.getHeight());
					List<GVector> newParticles = new LinkedList<GVector>();
					for (GVector particle3D : particles3D) {
						newParticles.add(Transformation2D.transform(new GVector(new double[] { particle3D.getX(), particle3D.getY() } ), transformation2D));
					}
					particleColors = newParticleColors;
					particles = newParticles;
					drawPanel.repaint();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	protected TransformThread thread;
	
	public ExplosionGUI() {
		super("Explosion");
		PVector position = new PVector(new GVector(0.0, 20.0, 0.0), LengthUnit.METER);
		LinearVelocity startVelocity = new LinearVelocity(new GVector(0.0, 200.0, 0.0), LinearVelocityUnit.KILOMETER_PER_HOUR);
		double deviation = 0.3;
		int participles = 50;
		TimeInterval lifeTime = new TimeInterval(15.0, TimeIntervalUnit.SECOND);
		LinearAcceleration gravity = Earth.GRAVITY_ACCELERATION_3D;
		// Launches from 20 m up at 200 km/h straight up with 50 particles and deviation 0.3, so
		// each particle's lifetime falls between 10.5 and 19.5 s.
		this.explosion = new Explosion(position, startVelocity, deviation, participles, lifeTime, gravity);		
		JPanel panel = new JPanel(new BorderLayout());
		getContentPane().add(panel);
		panel.setBorder(new EmptyBorder(20, 20, 20, 20));
		// The draw panel must exist before the thread starts, since every pass reads its size.
		this.drawPanel = new DrawPanel();
		panel.add(this.drawPanel);
		this.thread = new TransformThread();
		this.thread.start();
	}
	
	public static void main(String[] args) {
		// Sets the shared static length unit before the window is built.
		LengthFormatEnvironment.UNIT = LengthUnit.METER;
		ExplosionGUI gui = new ExplosionGUI();
		GUIUtils.startWindowWithSize(gui, 800, 600);
	}
}
