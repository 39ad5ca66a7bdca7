/*
 * Draws the vertical part of the mouse movement as one bar per time slice, with a red line for the
 * running Y position, and shows a tooltip for the bar under the pointer. Each paint rebuilds the
 * per-bar values from every event and stores them in fields for the tooltip. So no tooltip appears
 * until the first paint has run.
 */
package bt.zsolt.mouse.gui;

import bt.common.length.LengthUtil;
import bt.common.time.TimeUtils;
import bt.zsolt.mouse.producer.MouseEvent;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.event.MouseMotionListener;

public class YComponent extends GraphComponent implements MouseMotionListener {

	private static final long serialVersionUID = 2500888835518072549L;

	/**
	 * Per-bar sum of Y deltas, kept for the tooltip.
	 */
	protected int[] deltaY;

	protected int[] absY;

	/**
	 * Running total of Y distance moved, counted without sign.
	 */
	protected int[] totalY;

	public YComponent(MouseGUI gui) {
		super(gui);

		this.addMouseMotionListener(this);
	}

	@Override
	protected void paintGraph(Graphics2D g) {
		int w = getWidth();
		int h = getHeight();
		int hp2 = Math.round(h / 2f);

		// Uses the same shared maximum as the X graph so both lines have one vertical scale.
		int maxAbsY = Math.max(getMaxAbsX(), getMaxAbsY());

		int bars = getNumberOfBars();
		// X deltas are summed here only so the bar scale below matches the X graph.
		int[] deltaX = new int[bars];
		int[] deltaY = new int[bars];
		int[] absY = new int[bars];
		int[] totalY = new int[bars];

		for (MouseEvent event : gui.getEventBlock().getEvents()) {
			int bar = getBarForMillis(event.getMillis());
			deltaX[bar] += event.getDeltaX();
			deltaY[bar] += event.getDeltaY();
			totalY[bar] += Math.abs(event.getDeltaY());
		}

		// totalY
		for (int i = 1; i < bars; i++)
			totalY[i] += totalY[i - 1];

		// max delta
		int maxDelta = 0;
		// The largest bar on either axis fills half the height.
		for (int i = 0; i < bars; i++) {
			int value = Math.max(Math.abs(deltaX[i]), Math.abs(deltaY[i]));
			if (value > maxDelta) {
				maxDelta = value;
			}
		}

		int oldAbsY = 0;
		for (int i = 0; i < bars; i++) {
			int value = deltaY[i];
			int newAbsY = oldAbsY + value;

			int barLeft = i * barWidth - offset;
			int barRight = barLeft + barWidth;
			// Bars scrolled out of view are skipped, but every bar still adds to the running
			// position.
			if (!(barRight < 0 || barLeft > w)) {
				// Delta bars
				if (value != 0) {
					// E.g. half height 80, value 20 and maxDelta 40 gives a 40 px bar above the
					// axis.
					int height = Math.round(hp2 * ((float) value / (float) maxDelta));
					g.setColor(COLOR_BAR);
					if (height > 0) {
						g.fillRect(barLeft, hp2 - height, barWidth, height);
					} else
						g.fillRect(barLeft, hp2, barWidth, -height);
				}

				// Absolute line
				int heightOld = Math.round(hp2 * ((float) oldAbsY / (float) maxAbsY));
				// Segment from the position before this bar to the position after it.
				int heightNew = Math.round(hp2 * ((float) newAbsY / (float) maxAbsY));
				g.setColor(COLOR_LINE);
				g.setStroke(new BasicStroke(2f));
				g.drawLine(barLeft, hp2 - heightOld, barRight, hp2 - heightNew);
			}

			absY[i] = newAbsY;
			oldAbsY = newAbsY;
		}

		// Assigned after all arrays are filled, so the tooltip reads one finished set.
		this.deltaY = deltaY;
		this.absY = absY;
		this.totalY = totalY;
	}

	@Override
	public void mouseDragged(java.awt.event.MouseEvent e) {
	}

	@Override
	public void mouseMoved(java.awt.event.MouseEvent e) {
		if (deltaY == null || absY == null)
			return;

		// Time runs along the horizontal axis, so the pointer's x picks the bar here too.
		int y = e.getX() + offset;
		int bar = y / barWidth;

		if (bar < deltaY.length) {
			int deltaY = this.deltaY[bar];
			int absY = this.absY[bar];
			int totalY = this.totalY[bar];
			// Start time of the bar, e.g. bar 7 at 10 ms per bar is 70 ms.
			int time = bar * millisPerBar;

			this.setToolTipText("<html>"
					+ gui.getText("label_time")
					+ " "
					+ TimeUtils.getTimeLengthString(time, true)
					+ "<br>Delta Y: "
					+ deltaY
					+ "<br>Y: "
					+ absY
					+ "<br>Total Y: "
					+ totalY
					+ " ("
					+ LengthUtil.getLengthInMM(totalY, gui.dpi) + " mm)</html>");
		} else
			this.setToolTipText("");
	}
}
