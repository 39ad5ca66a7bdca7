/*
 * Drives a single 10000 kg particle from the origin under a constant force of 20000 along x,
 * opposed by a viscous drag force. A daemon thread advances the particle with a Kinetics2D that
 * uses a RealTimer, and prints its linear velocity on each step. DrawPanel redraws the shared
 * ships list through a world-to-screen matrix whenever the worker asks for a repaint, so the
 * printed velocity and the drawn position come from the same loop.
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
import bt.physics.body.g2d.Particle2D;
import bt.physics.collision.detection.g2d.CollisionDetection2DSimpleImpl;
import bt.physics.collision.response.g2d.CollisionResponse2DSimpleImpl;
import bt.physics.elements.displacement.Length;
import bt.physics.elements.displacement.LengthFormatEnvironment;
import bt.physics.elements.displacement.LengthUnit;
import bt.physics.elements.force.Force;
import bt.physics.elements.mass.Mass;
import bt.physics.elements.mass.MassUnit;
import bt.physics.elements.time.RealTimer;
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

public class ShipTestGUI extends JFrameExt {
    public class DrawPanel extends JPanel {
        protected BufferedImage offscreen;

        public DrawPanel() {
            this.setBackground(Color.BLACK);
        }

        public void paint(Graphics gc) {
            super.paint(gc);

            // The image is kept in the field between paints, so the black fill is what clears the
            // previous frame before the ships are drawn over it.
            offscreen = GUIUtils.createOffScreenImage(this, offscreen);
            Graphics g = offscreen.getGraphics();
            g.setColor(Color.BLACK);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());

            // transformation: world (0.0 -15.0, 40.0, 30.0) -> screen panel
            Matrix transformation2D = Transformation2D.mapToScreen(0.0, -15.0, 40.0, 30.0, 0.0, 0.0, this.getWidth(), this.getHeight());
            for (Body2D ship : ships) {
                ship.draw(transformation2D, LengthUnit.METER, g);
            }
            gc.drawImage(offscreen, 0, 0, this);
        }
    }

    public class TransformThread extends Thread {
        public TransformThread() {
            super();
            setDaemon(true);
        }

        public void run() {
            try {
                while (true) {
                    // The data is rebuilt on each step, so thrust and drag are fresh every time
                    // and do not pile up across steps.
                    List<KineticsDataForBody2D> data = new LinkedList<>();
                    for (Body2D ship : ships) {
                        Body2DState state = ship.getState();
                        data.add(new KineticsDataForBody2D(ship)
                                .addForces(
                                        new Force(new GVector(new double[]{20000.0, 0.0})),
                                        new Force(Force.calculateViscousDragForce(1000.0, state.getLinearVelocity(), false))));
                        // Printed before the step runs, so each line shows the velocity the drag
                        // was based on, not the result of this step.
                        System.out.println(state.getLinearVelocity());
                    }
                    // Moves every ship at once with the collected forces; the repaint follows so
                    // the panel shows the updated state.
                    kinetics.iterate(data);

                    drawPanel.repaint();

                    Thread.sleep(10);
                }
            } catch (Exception e) {
                // Any exception, including an interrupt during the sleep, ends the loop after its
                // trace is printed.
                e.printStackTrace();
            }
        }
    }

    protected List<Body2D> ships;
    protected Kinetics2D kinetics;

    protected DrawPanel drawPanel;
    protected TransformThread thread;

    public ShipTestGUI() {
        super("Ships");
        ships = new LinkedList<>();
        kinetics = new Kinetics2D(
                new RealTimer(),
                new CollisionDetection2DSimpleImpl(new Length(0.1, LengthUnit.METER)),
                new CollisionResponse2DSimpleImpl());

        // The only body is a 10000 kg particle starting at the origin, with no velocity set.
        ships.add(new Particle2D(new Body2DStateSupport(
                new Mass(10000.0, MassUnit.KILOGRAM),
                new PVector(new GVector(new double[]{0.0, 0.0}), LengthUnit.METER))));

        JPanel panel = new JPanel(new BorderLayout());
        this.getContentPane().add(panel);
        panel.setBorder(new EmptyBorder(20, 20, 20, 20));

        drawPanel = new DrawPanel();
        panel.add(drawPanel);

        thread = new TransformThread();
        // Started last, once drawPanel and the ships list exist, because the loop uses both from
        // its first pass.
        thread.start();
    }

    public static void main(String[] args) {
        // Sets the global length format unit before the GUI is built.
        LengthFormatEnvironment.UNIT = LengthUnit.METER;
        ShipTestGUI gui = new ShipTestGUI();
        GUIUtils.startWindowWithSize(gui, 800, 600);
    }
}
