package bt.gui.dialog.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import bt.gui.GUIUtils;

public class ProgressDialogTest
{
	@Test
	public void stepsAdvanceToFinishedFromAWorker() throws Exception
	{
		JFrame owner = new JFrame();
		ProgressDialog dialog = new ProgressDialog(owner, "Saving", Locale.ENGLISH, ProgressDialog.AFTER_FINISH.ENABLE_CLOSE_BUTTON);
		Thread worker = new Thread(() -> {
			// The worker blocks until the dialog, opened later on the EDT, reports it is ready.
			dialog.waitForReady();
			dialog.start(3);
			for (int i = 0; i < 3; i++) {
				dialog.currentFinished();
			}
			dialog.finished();
		});
		worker.start();
		SwingUtilities.invokeLater(() -> GUIUtils.startModalDialog(dialog));
		// The time limit keeps a hung worker from blocking the test forever.
		worker.join(10000);
		// An empty EDT task drains the label updates queued by the worker before they are read.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(3, dialog.finishedSteps);
		assertEquals("Finished", dialog.label.getText());
		// ENABLE_CLOSE_BUTTON leaves the close button usable once finished.
		assertTrue(dialog.closeB.isEnabled());
		SwingUtilities.invokeAndWait(dialog.closeB::doClick);
		assertTrue(!dialog.isDisplayable());
		owner.dispose();
	}
}
