/*
 * Starts a window that animates a DoubleSystem, advancing it 24 iterations per displayed frame and
 * labelling frames with the DAY unit.
 */
package bt.physics.machine.gravity.gui;

import bt.gui.GUIUtils;
import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.machine.gravity.DoubleSystem;

import javax.swing.ImageIcon;

public class DoubleSystemGUI {

	public static void main(String[] args) throws Exception {
		// Constructing the GUI already starts the simulation thread, before the frame properties
		// are applied.
		GUI gui = new GUI("Double System", new GSThread(new DoubleSystem(), 24, TimeIntervalUnit.DAY));
		GUIUtils.initFrameProperties(gui, false, true, (ImageIcon)null);
		GUIUtils.startWindowWithPreferredSize(gui);
	}
}
