/*
 * Replays a list of relative mouse moves as an animation in a dialog. The constructor sums the
 * deltas into absolute positions. start then repaints every 10 ms, and each paint shows the events
 * whose timestamps have passed since start. Recent points fade from black toward white over
 * visibleTime, and the latest position is drawn in blue. Once the elapsed time reaches the
 * recording's length, paint calls stop, which ends the timer and hides the dialog.
 */
package bt.zsolt.mouse.gui;

import bt.common.time.TimeUtils;
import bt.gui.GUIUtils;
import bt.zsolt.mouse.producer.MouseEvent;
import bt.zsolt.mouse.producer.MouseEventStat;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.Timer;

public class ReplayEventsComponent extends JComponent {

	private static final long serialVersionUID = -4054707750930753869L;

	protected JDialog dialog;

	protected BufferedImage bImg;

	protected List<MouseEvent> events;

	/**
	 * Absolute positions from summing the deltas, indexed like events.
	 */
	protected int[] xCoords, yCoords;
	
	protected long startTime;

	/**
	 * Milliseconds a point remains drawn while it fades.
	 */
	protected long visibleTime = 1000;
	
	/**
	 * First index still worth scanning; points older than visibleTime move it forward so later
	 * paints skip them.
	 */
	protected int lastIndex = 0;
	
	protected Timer timer;

	public ReplayEventsComponent(JDialog dialog, List<MouseEvent> events) {
		this.dialog = dialog;
		this.events = events;
		
		// Convert delta to absolute
		this.xCoords = new int[events.size()];
		this.yCoords = new int[events.size()];
		// Positions are relative to the first event's origin, which is drawn at the centre.
		int x = 0, y = 0;
		for (int i = 0; i < events.size(); i++) {
			MouseEvent event = events.get(i);
			x += event.getDeltaX();
			y += event.getDeltaY();
			xCoords[i] = x;
			yCoords[i] = y;
		}
	}


	public void start() {
		// Repaint drives the animation; paint works out the frame from the wall clock, not by
		// counting ticks.
		timer = new Timer(10, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				repaint();
			}
		});
		// Call start before the dialog paints: with startTime still 0 the elapsed time would
		// exceed the recording, and paint would stop at once.
		startTime = System.currentTimeMillis();
		timer.start();
	}

	public void stop() {
		if (timer != null && timer.isRunning())
			timer.stop();
		timer = null;
		dialog.setVisible(false);
	}
	
	public long getDeltaTime() {
		return MouseEventStat.getDeltaTime(events);
	}
	
	public int getMaxAbsX() {
		return MouseEventStat.getMaxAbsX(events);
	}

	public int getMaxAbsY() {
		return MouseEventStat.getMaxAbsY(events);
	}

	@Override
	public void paint(Graphics g) {
		bImg = GUIUtils.createOffScreenImage(this, bImg);
		Graphics2D gImg = (Graphics2D) bImg.getGraphics();
		int w = getWidth();
		int h = getHeight();

		// Clear image
		gImg.setColor(Color.WHITE);
		gImg.fillRect(0, 0, w, h);

		// Both axes share one scale so the path keeps its shape.
		int maxXY = Math.max(getMaxAbsX(), getMaxAbsY());

		int hp2 = Math.round(h / 2f);
		int wp2 = Math.round(w / 2f);

		gImg.setColor(Color.GREEN);
		gImg.drawLine(0, hp2, w, hp2);
		gImg.drawLine(wp2, 0, wp2, h);

		int lineLength = 3;
		int lineCount = 20;
		// Twenty evenly spaced tick marks on each axis.
		for (int i = 0; i < lineCount; i++) {
			gImg.drawLine(wp2 - lineLength, i * h / lineCount, wp2 + lineLength, i
					* h / lineCount);
			gImg.drawLine(i * w / lineCount, hp2 - lineLength, i * w / lineCount,
					hp2 + lineLength);
		}
		
		gImg.setColor(Color.BLACK);
		gImg.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		gImg.setFont(gImg.getFont().deriveFont(15f).deriveFont(Font.BOLD));
		gImg.drawString("X", w - 20, hp2 + 20);
		gImg.drawString("Y", wp2 + 5, 20);

		long deltaTime = System.currentTimeMillis() - startTime;
		int lineW = 5;
		// Only draws while the replay is still within the recording; the else branch ends it.
		if (deltaTime < getDeltaTime()) {
			int x = 0, y = 0;
			for (int i = lastIndex; i < events.size(); i++) {
				MouseEvent event = events.get(i);
				// Events are assumed ordered by time, so the first future one ends the scan.
				if (event.getMillis() > deltaTime)
					break;
				
				x = xCoords[i];
				y = yCoords[i];
				
				if (deltaTime - event.getMillis() > visibleTime)
					lastIndex = i;
				else {
					// Age as a fraction of visibleTime gives a grey level, e.g. 250 ms old of 1000
					// is 0.25, dark grey; near 1 it is almost white.
					float c = (float) (deltaTime - event.getMillis()) / visibleTime;
					gImg.setColor(new Color(c, c, c));
					// Scales into the half-width minus a 10 px margin, e.g. x 50 of 100 with wp2
					// 200 gives 95 px right of centre.
					int displayX = Math.round(((float) x / maxXY) * (wp2 - 10));
					int displayY = Math.round(((float) y / maxXY) * (hp2 - 10));
					// Screen y grows downward, so positive Y is subtracted to move the point up.
					gImg.fillRect(wp2 + displayX - lineW / 2, hp2 - displayY - lineW
							/ 2, lineW, lineW);
				}
			}
			// Last reached event, the current pointer position.
			int displayX = Math.round(((float) x / maxXY) * (wp2 - 10));
			int displayY = Math.round(((float) y / maxXY) * (hp2 - 10));
			gImg.setColor(Color.BLUE);
			gImg.fillRect(wp2 + displayX - lineW / 2, hp2 - displayY - lineW / 2,
					lineW, lineW);
			
			gImg.setColor(Color.BLACK);
			gImg.setFont(gImg.getFont().deriveFont(13f));
			gImg.drawString(TimeUtils.getTimeLengthString(deltaTime, true), 20, 20);
		} else
			stop();

		// Copy image
		g.drawImage(bImg, 0, 0, this);
	}
}
