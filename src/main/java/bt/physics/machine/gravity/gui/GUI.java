/*
 * Frame holding one GSPanel that is fed by the given GSThread; construction sets the Metal look
 * and feel, wires the panel as the thread's listener and starts the thread. Closing the window
 * stops the thread and waits for it to end before disposing the frame.
 */
package bt.physics.machine.gravity.gui;

import bt.gui.comp.JFrameExt;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class GUI extends JFrameExt {

	private GSThread	gsThread;

	public GUI(final String title, final GSThread gsThreadParam) throws Exception {
		super(title);
		this.gsThread = gsThreadParam;
		UIManager.setLookAndFeel(new MetalLookAndFeel());
		initFrame();
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(final WindowEvent e) {
				try {
					gsThread.stopp();
					gsThread.join();
				}
				catch (final InterruptedException e1) {
					e1.printStackTrace();
				}
				dispose();
			}
		});
	}

	protected void initFrame() throws Exception {
		final GSPanel panel = new GSPanel();
		getContentPane().add(panel);
		// The listener is set before start so the initial index-0 report reaches the panel.
		gsThread.setListener(panel);
		gsThread.start();
	}
}
