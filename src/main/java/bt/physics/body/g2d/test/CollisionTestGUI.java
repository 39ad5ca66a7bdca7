/*
 * Runs a windowed falling-body demo in which a blue circle with restitution 0.8 starts above a
 * wide zero-mass rectangle. A daemon thread repeatedly gathers the forces on every body, advances
 * them through a Kinetics2D built with collision detection and response, then asks the panel to
 * repaint. The body list is shared by both threads: the worker reads it on each step, and
 * DrawPanel iterates it on every paint, drawing each body through a matrix that maps the world
 * square onto the panel.
 */
package bt.physics.body.g2d.test;

import bt.gui.GUIUtils;
import bt.gui.comp.JFrameExt;
import bt.math.algebra.Matrix;
import bt.math.geometry.GVector;
import bt.math.geometry.g2d.Transformation2D;
import bt.physics.body.g2d.Body2D;
import bt.physics.body.g2d.Body2DState;
import bt.physics.body.g2d.Body2DStateSupport;
import bt.physics.body.g2d.Circle;
import bt.physics.body.g2d.Rectangle;
import bt.physics.collision.detection.g2d.CollisionDetection2DSimpleImpl;
import bt.physics.collision.response.g2d.CollisionResponse2DSimpleImpl;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthFormatEnvironment;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.force.Force;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;
import bt.physics.elements.time.StepTimer;
import bt.physics.elements.velocity.LinearVelocity;
import bt.physics.elements.velocity.LinearVelocityUnit;
import bt.physics.environment.planet.Earth;
import bt.physics.geometry.PVector;
import bt.physics.kinetics.g2d.Kinetics2D;
import bt.physics.kinetics.g2d.KineticsDataForBody2D;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class CollisionTestGUI extends JFrameExt {
    public class DrawPanel extends JPanel {
        protected BufferedImage offscreen;

        public DrawPanel() {
            this.setBackground(Color.BLACK);
        }

        /**
         * Draws into an off-screen image and copies it to the screen only at the end, so each
         * frame appears in one step; the black fill is needed because the image is kept in the
         * field between paints and still holds the previous frame.
         */
        public void paint(Graphics gc) {
            super.paint(gc);

            offscreen = GUIUtils.createOffScreenImage(this, offscreen);
            Graphics g = offscreen.getGraphics();
            g.setColor(Color.BLACK);
            g.fillRect(0, 0, getWidth(), getHeight());

            // transformation: world (0.0 0.0, 10.0, 10.0) -> screen panel
            Matrix transformation2D = Transformation2D.mapToScreen(0.0, 0.0, 10.0, 10.0, 0.0, 0.0, getWidth(), getHeight());
            // Each body draws itself in meters through the world-to-screen matrix, which is
            // rebuilt on every paint from the current panel size, so resizing rescales the scene.
            for (Body2D body : bodies) {
                body.draw(transformation2D, LengthUnit.METER, g);
            }
            gc.drawImage(offscreen, 0, 0, this);
        }
    }

    public class TransformThread extends Thread {
        public TransformThread() {
            super();
            // As a daemon, the endless loop does not keep the JVM alive once the non-daemon
            // threads have ended.
            this.setDaemon(true);
        }

        public void run() {
            try {
                while (true) {
                    // A fresh list on each step means forces from earlier steps are never carried
                    // over; each body gets only this step's weight.
                    List<KineticsDataForBody2D> data = new LinkedList<>();
                    for (Body2D body : bodies) {
                        Body2DState state = body.getState();
                        KineticsDataForBody2D dataForBody = new KineticsDataForBody2D(body);
                        // Bodies whose state reports static get no weight force but are still
                        // added to this step's data.
                        if (!state.isStatic()) {
                            dataForBody.addForces(Force.calculateWeightForce(state.getMass(), Earth.GRAVITY_ACCELERATION_2D));
                        }
                        data.add(dataForBody);
                    }
                    // Advances all bodies in one call, then repaints and sleeps 10 ms, so each
                    // cycle lasts at least 10 ms plus the time the step itself takes.
                    kinetics.iterate(data);

                    drawPanel.repaint();

                    Thread.sleep(10);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected List<Body2D> bodies;
    protected Kinetics2D kinetics;

    protected DrawPanel drawPanel;
    protected TransformThread thread;

    public CollisionTestGUI() {
        super("Collision");
        bodies = new LinkedList<>();
        kinetics = new Kinetics2D(
                new StepTimer(10),
                new CollisionDetection2DSimpleImpl(new Length(0.01, LengthUnit.METER)),
                new CollisionResponse2DSimpleImpl());

        // The moving body is a 1 kg circle of radius 1 m placed at (5, 8) m, with zero initial
        // velocity, restitution 0.8 and a blue colour.
        bodies.add(new Circle(new Body2DStateSupport(
                new Mass(1.0, MassUnit.KILOGRAM),
                new PVector(new GVector(new double[]{5.0, 8.0}), LengthUnit.METER))
                .setLinearVelocity(new LinearVelocity(new GVector(new double[]{0.0, 0.0}), LinearVelocityUnit.KILOMETER_PER_HOUR)),
                new Length(1.0, LengthUnit.METER)).setCoefficientOfRestitution(0.8).setColor(Color.BLUE));
        // A zero-mass 10 m by 2 m rectangle at (5, 1) m, below the circle; its weight is skipped
        // only if its state reports static.
        bodies.add(new Rectangle(new Body2DStateSupport(
                new Mass(0.0, MassUnit.KILOGRAM),
                new PVector(new GVector(new double[]{5.0, 1.0}), LengthUnit.METER)),
                new Length(10.0, LengthUnit.METER),
                new Length(2.0, LengthUnit.METER)));

        JPanel panel = new JPanel(new BorderLayout());
        this.getContentPane().add(panel);
        panel.setBorder(new EmptyBorder(20, 20, 20, 20));

        drawPanel = new DrawPanel();
        panel.add(drawPanel);

        // The worker starts inside the constructor, before main sizes and shows the window, so
        // steps may already run while the frame is being set up.
        thread = new TransformThread();
        thread.start();
    }

    public static void main(String[] args) {
        // Sets the global length format unit before any body is built.
        LengthFormatEnvironment.UNIT = LengthUnit.METER;
        CollisionTestGUI gui = new CollisionTestGUI();
        GUIUtils.startWindowWithSize(gui, 600, 600);
    }
}
