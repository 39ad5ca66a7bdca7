/*
 * Simulates a 1 kg circle of radius 1 m on a 45 degree slope. On each step a daemon thread
 * computes the circle's weight and hands it to Kinetics2D.addSlopeData, together with the slope
 * angle, a friction coefficient of 0.9 and a point on the circle's surface; it then advances the
 * circle and repaints. The circle, the angle and the Kinetics2D are fields shared by the worker
 * and DrawPanel. The kinetics instance is built when the fields are initialized, so it exists
 * before the constructor starts the thread.
 */
package bt.physics.body.g2d.test;

import bt.gui.GUIUtils;
import bt.gui.comp.JFrameExt;
import bt.math.algebra.Matrix;
import bt.math.geometry.GVector;
import bt.math.geometry.g2d.Transformation2D;
import bt.physics.body.g2d.Body2DStateSupport;
import bt.physics.body.g2d.Circle;
import bt.physics.collision.detection.g2d.CollisionDetection2DSimpleImpl;
import bt.physics.collision.response.g2d.CollisionResponse2DSimpleImpl;
import bt.physics.elements.displacement.Angle;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthFormatEnvironment;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.force.Force;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;
import bt.physics.elements.time.RealTimer;
import bt.physics.environment.planet.Earth;
import bt.physics.geometry.PVector;
import bt.physics.kinetics.g2d.Kinetics2D;
import bt.physics.kinetics.g2d.KineticsDataForBody2D;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SlopeTestGUI extends JFrameExt {

    protected Angle slopeAngle;
    protected Circle circle;

    /**
     * Field initializers run before the constructor body, so kinetics is ready when the thread
     * started at the end of the constructor first calls iterate.
     */
    protected Kinetics2D kinetics = new Kinetics2D(
            new RealTimer(),
            new CollisionDetection2DSimpleImpl(new Length(0.1, LengthUnit.METER)),
            new CollisionResponse2DSimpleImpl());
    protected DrawPanel drawPanel;
    protected TransformThread thread;

    public SlopeTestGUI() {
        super("Slope");
        // This is the only slope setting; it is read on every step, so changing it changes both
        // the slope data and the friction point.
        slopeAngle = new Angle(45.0);
        // A 1 kg circle of radius 1 m starting at (45, 45) m, with no initial velocity set.
        circle = new Circle(new Body2DStateSupport(
                new Mass(1.0, MassUnit.KILOGRAM),
                new PVector(new GVector(new double[]{45.0, 45.0}), LengthUnit.METER)),
                new Length(1.0, LengthUnit.METER));

        JPanel panel = new JPanel(new BorderLayout());
        this.getContentPane().add(panel);
        panel.setBorder(new EmptyBorder(20, 20, 20, 20));

        drawPanel = new DrawPanel();
        panel.add(drawPanel);

        // Started last, once circle, slopeAngle and drawPanel are assigned, because the loop reads
        // all three from its first pass.
        thread = new TransformThread();
        thread.start();
    }

    public static void main(String[] args) {
        LengthFormatEnvironment.UNIT = LengthUnit.METER;
        SlopeTestGUI gui = new SlopeTestGUI();
        GUIUtils.startWindowWithSize(gui, 800, 600);
    }

    public class DrawPanel extends JPanel {
        protected BufferedImage offscreen;

        public DrawPanel() {
            this.setBackground(Color.BLACK);
        }

        public void paint(Graphics gc) {
            super.paint(gc);

            offscreen = GUIUtils.createOffScreenImage(this, offscreen);
            Graphics g = offscreen.getGraphics();
            g.setColor(Color.BLACK);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());

            // transformation: world (0.0 0.0, 50.0, 50.0) -> screen panel
            Matrix transformation2D = Transformation2D.mapToScreen(0.0, 0.0, 50.0, 50.0, 0.0, 0.0, this.getWidth(), this.getHeight());
            // Only the circle is drawn; the slope has no body or shape of its own, so nothing on
            // screen shows it.
            circle.draw(transformation2D, LengthUnit.METER, g);
            gc.drawImage(offscreen, 0, 0, this);
        }
    }

    public class TransformThread extends Thread {
        protected double worldWidth = 50.0;
        protected double worldHeight = 50.0;

        public TransformThread() {
            super();
            this.setDaemon(true);
        }

        public void run() {
            try {
                while (true) {
                    // The weight is recomputed from the circle's current mass on every step rather
                    // than stored once.
                    Force weight = Force.calculateWeightForce(circle.getState().getMass(), Earth.GRAVITY_ACCELERATION_2D);
                    KineticsDataForBody2D data = new KineticsDataForBody2D(circle);
                    double frictionCoefficient = 0.9;
                    // The surface angle is 270 degrees plus the slope angle, so 270 + 45 = 315
                    // degrees here, and the point follows any change to slopeAngle.
                    PVector frictionRelativePoint = circle.getSurfacePoint(new Angle(270.0 + slopeAngle.getValueInDegree()), true);
                    // All slope handling goes through this call, which puts the weight, angle,
                    // friction coefficient and point into data before the step.
                    Kinetics2D.addSlopeData(data, weight, slopeAngle, frictionCoefficient, frictionRelativePoint);
                    // Takes the single body's data directly; no list is built because the circle
                    // is the only body.
                    kinetics.iterate(data);

                    drawPanel.repaint();

                    Thread.sleep(10);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
