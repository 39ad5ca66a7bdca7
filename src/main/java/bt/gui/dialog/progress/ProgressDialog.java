package bt.gui.dialog.progress;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.CountDownLatch;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import bt.gui.GUIUtils;
import bt.gui.comp.JDialogExt;

/**
 * Shows the progress of a work that runs in another thread. The worker calls waitForReady(),
 * start(steps), currentFinished() after each step and finished() at the end.
 */
public class ProgressDialog extends JDialogExt implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** What happens when the work is finished. */
	public enum AFTER_FINISH {
		/** The close button becomes enabled. */
		ENABLE_CLOSE_BUTTON,
		/** The dialog closes. */
		CLOSE
	}

	protected AFTER_FINISH afterFinish;
	protected ResourceBundle messages;
	protected JProgressBar progressBar = new JProgressBar();
	protected JLabel label = new JLabel(" ");
	protected JButton closeB;
	protected CountDownLatch ready = new CountDownLatch(1);
	protected int steps;
	protected int finishedSteps;

	public ProgressDialog(Frame owner, String title, Locale locale, AFTER_FINISH afterFinish) {
		super(owner, title);
		this.afterFinish = afterFinish;
		messages = ResourceBundle.getBundle(ProgressDialog.class.getName(), locale);
		GUIUtils.initDialogProperties(this, false, false);

		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.setBorder(new EmptyBorder(10, 10, 10, 10));
		panel.add(label, BorderLayout.NORTH);
		progressBar.setPreferredSize(new Dimension(300, 18));
		panel.add(progressBar, BorderLayout.CENTER);
		closeB = new JButton(messages.getString("close"));
		closeB.setEnabled(false);
		closeB.addActionListener(this);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(closeB);
		panel.add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(panel);
		pack();

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				ready.countDown();
			}
		});
	}

	/**
	 * Blocks the worker until the dialog is shown.
	 */
	public void waitForReady() {
		try {
			ready.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Starts the work of the given number of steps; -1 when the number is not known.
	 */
	public void start(final int steps) {
		this.steps = steps;
		this.finishedSteps = 0;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progressBar.setIndeterminate(steps < 0);
				progressBar.setMaximum(Math.max(steps, 1));
				progressBar.setValue(0);
				label.setText(messages.getString("working"));
			}
		});
	}

	/**
	 * The current step is finished.
	 */
	public void currentFinished() {
		final int done = ++finishedSteps;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progressBar.setValue(done);
				label.setText(messages.getString("working") + " " + done + (steps < 0 ? "" : "/" + steps));
			}
		});
	}

	/**
	 * The work is finished.
	 */
	public void finished() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progressBar.setIndeterminate(false);
				progressBar.setMaximum(1);
				progressBar.setValue(1);
				label.setText(messages.getString("finished"));
				if (afterFinish == AFTER_FINISH.CLOSE) {
					dispose();
				} else {
					closeB.setEnabled(true);
					setClosable(true);
				}
			}
		});
	}

	public void actionPerformed(ActionEvent e) {
		dispose();
	}
}
