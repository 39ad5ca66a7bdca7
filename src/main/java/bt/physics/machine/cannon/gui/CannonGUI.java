package bt.physics.machine.cannon.gui;

import bt.gui.GUIUtils;
import bt.gui.comp.JFrameExt;
import bt.math.algebra.Matrix;
import bt.math.geometry.Angle;
import bt.math.geometry.GVector;
import bt.math.geometry.g2d.Transformation2D;
import bt.physics.elements.acceleration.LinearAcceleration;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthFormatEnvironment;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.elements.velocity.LinearVelocityUnit;
import bt.physics.environment.planet.Earth;
import bt.physics.machine.cannon.Cannon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.EmptyBorder;

/**
 * Cannon visualisation
 */
public class CannonGUI extends JFrameExt {

	/**
	 * Simulated cannon
	 */
	protected Cannon cannon;
	
	/**
	 * Top cannon start point
	 */
	protected GVector topCannonStartPoint;

	/**
	 * Top cannon end point
	 */
	protected GVector topCannonEndPoint;
	
	/**
	 * Top bullet position
	 */
	protected GVector topBulletPosition;
	
	/**
	 * Front cannon start point
	 */
	protected GVector leftCannonStartPoint;
	
	/**
	 * Front cannon end point
	 */
	protected GVector leftCannonEndPoint;
	
	/**
	 * Front bullet position
	 */
	protected GVector leftBulletPosition;
	
	/**
	 * Panel for drawing cannon
	 */
	protected TopDrawPanel topDrawPanel;
	
	/**
	 * Panel for drawing cannon
	 */
	protected LeftDrawPanel leftDrawPanel;
	
	/**
	 * Thread for changing positions of cannon and bullet 
	 */
	protected TransformThread thread;
	
	/**
	 * Panel for drawing cannon
	 */
	public class TopDrawPanel extends JPanel {
		
		/**
		 * Offscreen image for drawing data
		 */
		protected BufferedImage offscreen;

		/**
		 * Default constructor
		 */
		public TopDrawPanel() {
			setBackground(Color.BLACK);
		}
		
		/**
		 * Paint cannon and bullet
		 * @see java.awt.Component#paint(java.awt.Graphics)
		 */
		public void paint(Graphics cg) {
			super.paint(cg);
			// The previous offscreen image is passed back in for reuse. Drawing happens offscreen,
			// and the finished image is copied in one drawImage call.
			offscreen = GUIUtils.createOffScreenImage(this, offscreen);
			Graphics g = offscreen.getGraphics();
			g.setColor(Color.WHITE);
			g.drawLine(
					(int)topCannonStartPoint.getXLong(), (int)topCannonStartPoint.getYLong(),
					(int)topCannonEndPoint.getXLong(), (int)topCannonEndPoint.getYLong()
			);
			if (topBulletPosition != null) {
				// Subtracting 4, half of the 8-pixel size, centres the dot on the bullet position.
				g.fillOval(
					(int)topBulletPosition .getXLong() - 4, (int)topBulletPosition.getYLong() - 4,
					8, 8
				);
			}
			cg.drawImage(offscreen, 0, 0, this);
		}

	}
	
	/**
	 * Panel for drawing cannon
	 */
	public class LeftDrawPanel extends JPanel {
		
		/**
		 * Offscreen image for drawing data
		 */
		protected BufferedImage offscreen;

		/**
		 * Default constructor
		 */
		public LeftDrawPanel() {
			setBackground(Color.BLACK);
		}
		
		/**
		 * Paint cannon and bullet
		 * @see java.awt.Component#paint(java.awt.Graphics)
		 */
		public void paint(Graphics cg) {
			super.paint(cg);
			// Same offscreen drawing as the top panel, but using the front-view positions.
			offscreen = GUIUtils.createOffScreenImage(this, offscreen);
			Graphics g = offscreen.getGraphics();
			g.setColor(Color.WHITE);
			g.drawLine(
					(int)leftCannonStartPoint.getXLong(), (int)leftCannonStartPoint.getYLong(),
					(int)leftCannonEndPoint.getXLong(), (int)leftCannonEndPoint.getYLong()
			);
			if (leftBulletPosition != null) {
				g.fillOval(
					(int)leftBulletPosition .getXLong() - 4, (int)leftBulletPosition.getYLong() - 4,
					8, 8
				);
			}
			cg.drawImage(offscreen, 0, 0, this);
		}

	}
	
	
	/**
	 * Thread for transforming cannon and bullet positions
	 */
	public class TransformThread extends Thread {
		
		/**
		 * World width which will be transformed to screen width
		 */
		protected double worldWidth = 80d;

		/**
		 * World height which will be transformed to screen height
		 */
		protected double worldHeight = 30d;

		/**
		 * Constructor thread
		 */
		public TransformThread() {
			// As a daemon, this thread does not keep the JVM alive after the window's other
			// threads end.
			setDaemon(true);
		}

		/**
		 * Do recalculation of positions for screen
		 * @see java.lang.Thread#run()
		 */
		public void run() {
			try {
				// Positions are computed before the pause so the cannon shows up before the shot
				// begins.
				calculatePositions();
				Thread.sleep(1000);
				while (!cannon.isStopped()) {
					// The first call only creates the kinetics, so the bullet starts moving on the
					// second pass.
					cannon.iterate();
					calculatePositions();
					Thread.sleep(10);
				}
			} catch (Exception e) {
				// Any exception ends the animation. The last computed positions stay on screen.
				e.printStackTrace();
			}
		}
		
		/**
		 * Calculate positions for cannon and bullet
		 */
		protected void calculatePositions() {
			/**
			 * Calculate top view
			 */
			Matrix transformation2D = Transformation2D.mapToScreen(
					-worldWidth/2, -worldHeight/2, 
					worldWidth, worldHeight,
					0, 0,
					topDrawPanel.getWidth(), topDrawPanel.getHeight()
				);
			// The mapping is rebuilt on every call, so it follows the panel's current size. The 80
			// x 30 m world centred on the origin fills the panel, with x from -40 to 40 m and the
			// other axis from -15 to 15 m.
			topCannonStartPoint = Transformation2D.transform(
					cannon.getCannonStartPoint().getValueIn(LengthUnit.METER).get3DTopView(), 
					transformation2D
			);
			topCannonEndPoint = Transformation2D.transform(
					cannon.getCannonEndPoint().getValueIn(LengthUnit.METER).get3DTopView(), 
					transformation2D
			);
			topBulletPosition = Transformation2D.transform(
					cannon.getBulletPosition().getValueIn(LengthUnit.METER).get3DTopView(), 
					transformation2D
			);
			/**
			 * Calculate left view
			 */
			transformation2D = Transformation2D.mapToScreen(
					-worldWidth/2, -worldHeight/2, 
					worldWidth, worldHeight,
					0, 0,
					leftDrawPanel.getWidth(), leftDrawPanel.getHeight()
				);
			// Same world window, mapped to the lower panel.
			leftCannonStartPoint = Transformation2D.transform(
					cannon.getCannonStartPoint().getValueIn(LengthUnit.METER).get3DFrontView(), 
					transformation2D
			);
			leftCannonEndPoint = Transformation2D.transform(
					cannon.getCannonEndPoint().getValueIn(LengthUnit.METER).get3DFrontView(), 
					transformation2D
			);
			leftBulletPosition = Transformation2D.transform(
					cannon.getBulletPosition().getValueIn(LengthUnit.METER).get3DFrontView(), 
					transformation2D
			);
			// Repaint only after all six positions have been updated.
			topDrawPanel.repaint();
			leftDrawPanel.repaint();
		}

	}
	
	/**
	 * Constructor for window
	 */
	public CannonGUI() {
		super("Cannon");
		double startVelocityInKmPerHour = 100d;
		double angleY = Angle.gradToRad(50d);
		double angleX = Angle.gradToRad(0d);
		Length length = new Length(1d, LengthUnit.METER);
		// At height 0 the muzzle still starts above ground, because a 50° barrel lifts its end
		// point.
		Length cannonHeight = new Length(0d, LengthUnit.METER);
		Mass bulletWeight = new Mass(100d, MassUnit.KILOGRAM);
		LinearAcceleration gravity = Earth.GRAVITY_ACCELERATION_3D;
		// This wind blows along z, which is sideways to a shot fired along x, so it appears as
		// drift in the top view.
		LinearVelocity wind = new LinearVelocity(new GVector(0d, 0d, 10d), LinearVelocityUnit.KILOMETER_PER_HOUR);
		cannon = new Cannon(
				startVelocityInKmPerHour, angleY, angleX, length, cannonHeight,
				bulletWeight, gravity, wind);
		
		JPanel panel = new JPanel(new BorderLayout());
		getContentPane().add(panel);
		
		/**
		 * Initialise scene panels
		 */
		topDrawPanel = new TopDrawPanel();
		topDrawPanel.setBorder(new EmptyBorder(20,20,20,20));
		leftDrawPanel = new LeftDrawPanel();
		leftDrawPanel.setBorder(new EmptyBorder(20,20,20,20));
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.setLeftComponent(topDrawPanel);
		splitPane.setRightComponent(leftDrawPanel);
		// The top view gets 300 px, and the front view gets the rest of the window.
		splitPane.setDividerLocation(300);
		panel.add(splitPane);
		
		/**
		 * Initialise and start thread
		 */
		thread = new TransformThread();
		// Started from the constructor, so the simulation runs while the window is being shown.
		thread.start();
	}

	/**
	 * Main method
	 * @param args command line args
	 */
	public static void main(String[] args) {
		LengthFormatEnvironment.UNIT = LengthUnit.METER;
		CannonGUI gui = new CannonGUI();
		GUIUtils.startWindowWithSize(gui, 800, 600);
	}

	
}
