/*
 * Base for the scrolling time graphs: it splits the recording into time bars of millisPerBar
 * milliseconds and barWidth pixels each, and gives subclasses statistics read from the GUI's
 * current event block. paint renders into a reused off-screen image in a fixed order: clear to
 * white, let the subclass draw with paintGraph, draw the zero axis, then copy the image to the
 * screen. The owner sets offset, in pixels, to scroll the graph horizontally.
 */
package bt.zsolt.mouse.gui;

import bt.gui.GUIUtils;
import bt.zsolt.mouse.producer.MouseEventStat;
import bt.zsolt.mouse.producer.file.EventBlock;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.border.EtchedBorder;

public abstract class GraphComponent extends JComponent {

	private static final long serialVersionUID = 6002751032781236722L;

	protected Color COLOR_BAR = new Color(150, 150, 255);

	protected Color COLOR_LINE = new Color(255, 0, 0);

	/**
	 * Horizontal scroll position in pixels; subclasses subtract it from each bar's left edge.
	 */
	protected int offset = 0;

	protected int barWidth = 5;

	protected int millisPerBar = 10;

	protected BufferedImage bImg;

	protected MouseGUI gui;

	public GraphComponent(MouseGUI gui) {
		this.gui = gui;

		this.setBorder(new EtchedBorder());
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getBarWidth() {
		return barWidth;
	}

	public void setBarWidth(int barWidth) {
		this.barWidth = barWidth;
	}

	public void setMillisPerBar(int millisPerBar) {
		this.millisPerBar = millisPerBar;
	}

	/**
	 * Full pixel width of all bars, which the owner compares with the visible width to size its
	 * scroll bar.
	 */
	public int getGraphWidth() {
		return getNumberOfBars() * barWidth;
	}

	public int getNumberOfBars() {
		// Count of bars needed to cover the recording, e.g. 25 ms at 10 ms per bar gives 3; an
		// exact 20 ms gives 2; 0 ms still gives 1.
		int bars = (int) (getDeltaTime() / millisPerBar) + 1;
		if (getDeltaTime() % millisPerBar == 0 && bars > 1)
			bars--;
		return bars;
	}

	public int getBarForMillis(long millis) {
		// Rounds exact multiples down one bar so an event at the last millisecond fits in bars-1,
		// e.g. 20 ms at 10 ms per bar goes to bar 1, 25 ms to bar 2, 0 ms to bar 0.
		int bar = (int) (millis / millisPerBar);
		if (millis % millisPerBar == 0 && bar > 0)
			bar--;
		return bar;
	}

	public long getDeltaTime() {
		// A time reported by the GUI wins over the span of the event block; with neither, the
		// length is 0.
		Long time = gui.getTime();
		if (time != null)
			return time;
		else {
			EventBlock events = gui.getEventBlock();
			return events == null ? 0 : MouseEventStat
					.getDeltaTime(events.getEvents());
		}
	}

	public int getMaxDeltaX() {
		EventBlock events = gui.getEventBlock();
		return MouseEventStat.getMaxDeltaX(events.getEvents());
	}

	public int getMaxAbsX() {
		EventBlock events = gui.getEventBlock();
		return MouseEventStat.getMaxAbsX(events.getEvents());
	}

	public int getMaxDeltaY() {
		EventBlock events = gui.getEventBlock();
		return MouseEventStat.getMaxDeltaY(events.getEvents());
	}

	public int getMaxAbsY() {
		EventBlock events = gui.getEventBlock();
		return MouseEventStat.getMaxAbsY(events.getEvents());
	}

	@Override
	public void paint(Graphics g) {
		// Reuses the previous image where the helper allows, instead of allocating one on every
		// repaint.
		bImg = GUIUtils.createOffScreenImage(this, bImg);
		Graphics gImg = bImg.getGraphics();
		int w = getWidth();
		int h = getHeight();

		// Clear image
		gImg.setColor(Color.WHITE);
		gImg.fillRect(0, 0, w, h);

		// Vertical middle of the graph; values above zero are drawn above it.
		int hp2 = Math.round(h / 2f);

		paintGraph((Graphics2D) gImg);

		// 0 X axis
		gImg.setColor(Color.BLACK);
		gImg.drawLine(0, hp2, w, hp2);

		// Copy image
		g.drawImage(bImg, 0, 0, this);
	}

	protected abstract void paintGraph(Graphics2D g);
}
