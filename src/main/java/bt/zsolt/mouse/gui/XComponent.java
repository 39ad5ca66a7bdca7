/*
 * Draws the horizontal part of the mouse movement as one bar per time slice, with a red line for
 * the running X position, and shows a tooltip for the bar under the pointer. Each paint rebuilds
 * the per-bar values from every event and keeps them in fields, which the tooltip reads. So no
 * tooltip appears until the first paint has run.
 */
package bt.zsolt.mouse.gui;

import bt.common.length.LengthUtil;
import bt.common.time.TimeUtils;
import bt.zsolt.mouse.producer.MouseEvent;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.event.MouseMotionListener;

public class XComponent extends GraphComponent implements MouseMotionListener {

	private static final long serialVersionUID = 2500888835518072549L;

	/**
	 * Per-bar sum of X deltas, kept for the tooltip.
	 */
	protected int[] deltaX;

	protected int[] absX;

	/**
	 * Running total of X distance moved, counted without sign.
	 */
	protected int[] totalX;

	public XComponent(MouseGUI gui) {
		super(gui);

		this.addMouseMotionListener(this);
	}

	@Override
	protected void paintGraph(Graphics2D g) {
		int w = getWidth();
		int h = getHeight();
		int hp2 = Math.round(h / 2f);

		// Shares the larger of the two axis maxima with the Y graph so both lines use the same
		// vertical scale.
		int maxAbsX = Math.max(getMaxAbsX(), getMaxAbsY());

		int bars = getNumberOfBars();
		int[] deltaX = new int[bars];
		// Y deltas are summed here only so the bar scale below matches the Y graph.
		int[] deltaY = new int[bars];
		int[] absX = new int[bars];
		int[] totalX = new int[bars];

		for (MouseEvent event : gui.getEventBlock().getEvents()) {
			int bar = getBarForMillis(event.getMillis());
			deltaX[bar] += event.getDeltaX();
			deltaY[bar] += event.getDeltaY();
			totalX[bar] += Math.abs(event.getDeltaX());
		}

		// totalX
		for (int i = 1; i < bars; i++)
			totalX[i] += totalX[i - 1];

		// max delta
		int maxDelta = 0;
		// The largest bar on either axis becomes half the height.
		for (int i = 0; i < bars; i++) {
			int value = Math.max(Math.abs(deltaX[i]), Math.abs(deltaY[i]));
			if (value > maxDelta) {
				maxDelta = value;
			}
		}

		int oldAbsX = 0;
		for (int i = 0; i < bars; i++) {
			int value = deltaX[i];
			int newAbsX = oldAbsX + value;

			int barLeft = i * barWidth - offset;
			int barRight = barLeft + barWidth;
			// Only bars overlapping the visible area are drawn, but the sums still run over every
			// bar.
			if (!(barRight < 0 || barLeft > w)) {
				// Delta bars
				if (value != 0) {
					// E.g. half height 100, value -30 and maxDelta 60 gives -50, a bar 50 px below
					// the axis.
					int height = Math.round(hp2 * ((float) value / (float) maxDelta));
					g.setColor(COLOR_BAR);
					if (height > 0)
						g.fillRect(barLeft, hp2 - height, barWidth, height);
					else
						g.fillRect(barLeft, hp2, barWidth, -height);
				}

				// Absolute line
				int heightOld = Math.round(hp2 * ((float) oldAbsX / (float) maxAbsX));
				// The line joins the position before this bar to the position after it.
				int heightNew = Math.round(hp2 * ((float) newAbsX / (float) maxAbsX));
				g.setColor(COLOR_LINE);
				g.setStroke(new BasicStroke(2f));
				g.drawLine(barLeft, hp2 - heightOld, barRight, hp2 - heightNew);
			}

			absX[i] = newAbsX;
			oldAbsX = newAbsX;
		}

		// Stored only after the arrays are complete, so the tooltip sees one finished set.
		this.deltaX = deltaX;
		this.absX = absX;
		this.totalX = totalX;
	}

	@Override
	public void mouseDragged(java.awt.event.MouseEvent e) {
	}

	@Override
	public void mouseMoved(java.awt.event.MouseEvent e) {
		if (deltaX == null || absX == null)
			return;

		// Converts the pointer to graph pixels, e.g. x 12 plus offset 500 at 5 px per bar is bar
		// 102.
		int x = e.getX() + offset;
		int bar = x / barWidth;

		if (bar < deltaX.length) {
			int deltaX = this.deltaX[bar];
			int absX = this.absX[bar];
			int totalX = this.totalX[bar];
			// Start of the bar, e.g. bar 102 at 10 ms per bar is 1020 ms.
			int time = bar * millisPerBar;

			this.setToolTipText("<html>"
					+ gui.getText("label_time")
					+ " "
					+ TimeUtils.getTimeLengthString(time, true)
					+ "<br>Delta X: "
					+ deltaX
					+ "<br>X: "
					+ absX
					+ "<br>Total X: "
					+ totalX
					+ " ("
					+ LengthUtil.getLengthInMM(totalX, gui.dpi) + " mm)</html>");
		} else
			this.setToolTipText("");
	}
}
