/*
 * Animates a wireframe cube. A daemon thread repeatedly rotates eight corner points about the Y
 * axis, applies a perspective map, and maps the result onto the panel's pixels. The panel then
 * paints twelve edges and a depth-shaded dot per corner. The thread fills new3DPoints and
 * new2DPoints, and each repaint reads them.
 */
package bt.math.geometry.g3d.test;

import bt.gui.GUIUtils;
import bt.gui.comp.JFrameExt;
import bt.math.algebra.Matrix;
import bt.math.geometry.GVector;
import bt.math.geometry.g2d.Transformation2D;
import bt.math.geometry.g3d.Transformation3D;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class TestGUI extends JFrameExt {

	
	/**
	 * An edge given as two indices into points, new3DPoints and new2DPoints.
	 */
	public static class Line {
		public int point1; public int point2;
		public Line(int point1, int point2) { this.point1 = point1; this.point2 = point2; }
	}
	
	public class DrawPanel extends JPanel {
		public DrawPanel() {
			setBackground(Color.BLACK);
		}
		public void paint(Graphics g) {
			super.paint(g);
			for(Line line:lines) {
				GVector p1 = new2DPoints[line.point1];
				GVector p2 = new2DPoints[line.point2];
				// Entries stay null until the thread's first pass, so an edge is skipped until
				// both ends are projected.
				if(p1!=null && p2!=null)
					g.drawLine((int)p1.getXLong(), (int)p1.getYLong(), (int)p2.getXLong(), (int)p2.getYLong());
			}
			for(int i=0; i<new2DPoints.length; i++) {
				GVector p = new2DPoints[i];
				if(p!=null) {
					Float color = calculateColor(i);
					if(color!=null) {
						g.setColor(new Color(color, 0f, 0f));
						g.fillOval((int)p.getXLong() - 4, (int)p.getYLong() - 4, 8, 8);
					}
				}
			}
		}
	}
	
	/**
	 * Red intensity from projected depth: z=-1 gives 1.0, z=0 gives 0.5 and z=1 gives 0.0. Outside
	 * [-1,1] it returns null and paint skips that dot.
	 */
	public Float calculateColor(int index) {
		double z = new3DPoints[index].getZ();
		if(z >= -1 && z <= 1)
			return (float)(-0.5 * z + 0.5);
		else return null;
	}
	
	public class TransformThread extends Thread {
		protected double radY = 0;
		protected GVector eye = new GVector(0,0,0);
		protected GVector lookat = new GVector(0,0,-1);
		protected GVector up = new GVector(0,1,0);
		protected double distance1 = 5, distance2 = 100;
		protected double worldWidth = 10, worldHeight = 10;
		{
			setDaemon(true);
		}
		public void run() {
			try {
				while(true) {
					// The angle grows by 0.01 rad per pass, so the cube turns steadily.
					radY+=0.01;
					Matrix rotate = Transformation3D.rotateXYZ(0, radY, 0, rotateCenter);
					Matrix persp = Transformation3D.perspectiveMap(eye, lookat, up, distance1, distance2);
					transformation3D = Transformation3D.concatenateTransforms(rotate, persp);
					Transformation3D.transform(points, new3DPoints, transformation3D);
					//2D:
					transformation2D = Transformation2D.mapToScreen(-worldWidth/2, -worldHeight/2, worldWidth, worldHeight, 0, 0, drawPanel.getWidth(), drawPanel.getHeight());
					for(int i=0; i<new3DPoints.length; i++) {
						GVector p = new3DPoints[i];
						// Only x and y of the perspective result are kept, while z stays in
						// new3DPoints for calculateColor.
						new2DPoints[i] = Transformation2D.transform(new GVector(new double[] {p.getX(), p.getY()}), transformation2D);
					}
					drawPanel.repaint();
					Thread.sleep(10);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The corners span z from -10 to -30, so rotating about z=-20 spins the cube in place.
	 */
	protected GVector rotateCenter = new GVector(0,0,-20);
	protected GVector[] points = new GVector[] {
			new GVector(-10,10,-10),
			new GVector(10,10,-10),
			new GVector(-10,-10,-10),
			new GVector(10,-10,-10),
			new GVector(-10,10,-30),
			new GVector(10,10,-30),
			new GVector(-10,-10,-30),
			new GVector(10,-10,-30)
	};
	protected GVector[] new3DPoints = new GVector[points.length];
	protected GVector[] new2DPoints = new GVector[points.length];
	/**
	 * Indices 0-3 are the z=-10 face and 4-7 the z=-30 face. The last four lines join matching
	 * corners.
	 */
	protected Line[] lines = new Line[] {
			new Line(0,1),
			new Line(1,3),
			new Line(3,2),
			new Line(2,0),
			new Line(4,5),
			new Line(5,7),
			new Line(7,6),
			new Line(6,4),
			new Line(0,4),
			new Line(1,5),
			new Line(2,6),
			new Line(3,7)
	};
	protected Matrix transformation2D;
	protected Matrix transformation3D;
	
	protected DrawPanel drawPanel;
	protected TransformThread thread;
	
	public TestGUI() {
		super("Test");
		JPanel panel = new JPanel(new BorderLayout());
		getContentPane().add(panel);
		panel.setBorder(new EmptyBorder(20, 20, 20, 20));
		drawPanel = new DrawPanel();
		panel.add(drawPanel);
		
		// Started only after drawPanel exists, because run reads its width and height.
		thread = new TransformThread();
		thread.start();
	}

	public static void main(String[] args) {
		TestGUI gui = new TestGUI();
		GUIUtils.startWindowWithSize(gui, 800, 600);
	}
}
