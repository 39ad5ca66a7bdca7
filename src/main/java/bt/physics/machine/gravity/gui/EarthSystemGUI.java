/*
 * Starts a window that animates an EarthSystem, advancing it 60 iterations per displayed frame and
 * labelling frames with the HOUR unit.
 */
package bt.physics.machine.gravity.gui;

import bt.gui.GUIUtils;
import bt.physics.elements.time.TimeIntervalUnit;
import bt.physics.machine.gravity.EarthSystem;

import javax.swing.ImageIcon;

public class EarthSystemGUI {

	public static void main(String[] args) throws Exception {
		GUI gui = new GUI("Earth System", new GSThread(new EarthSystem(), 60, TimeIntervalUnit.HOUR));
		GUIUtils.initFrameProperties(gui, false, true, (ImageIcon)null);
		GUIUtils.startWindowWithPreferredSize(gui);
	}
}
