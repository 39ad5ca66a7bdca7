/*
 * Stacks an X graph above a Y graph in a fixed half-and-half split and shares one horizontal
 * scroll bar between them. The scroll bar works in pixels: its maximum is how far the full graph
 * is wider than the visible area, and each value it reports is passed to both graphs as their
 * offset. Any change to bar width, time per bar, the events or this component's size recomputes
 * that range before repainting.
 */
package bt.zsolt.mouse.gui;

import bt.gui.comp.JSplitPaneExt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;

public class MouseEventsComponent extends JComponent implements AdjustmentListener, ComponentListener {

	private static final long serialVersionUID = 211880907549881039L;

	protected XComponent xComp;

	protected YComponent yComp;
	
	protected JScrollBar sb;

	public MouseEventsComponent(MouseGUI gui, int barWidth, int millisPerBar) {

		this.setLayout(new BorderLayout());

		JSplitPaneExt panel = new JSplitPaneExt(JSplitPane.VERTICAL_SPLIT);
		panel.setDividerLocation(0.5);
		// Disabling the split pane keeps both graphs at the same height.
		panel.setEnabled(false);
		
		xComp = new XComponent(gui);
		xComp.setBackground(Color.GREEN);
		xComp.setBarWidth(barWidth);
		xComp.setMillisPerBar(millisPerBar);
		panel.add(xComp);

		yComp = new YComponent(gui);
		yComp.setBackground(Color.GREEN);
		yComp.setBarWidth(barWidth);
		yComp.setMillisPerBar(millisPerBar);
		panel.add(yComp);
		
		this.add(panel);
		
		sb = new JScrollBar(JScrollBar.HORIZONTAL);
		sb.setMinimum(0);
		sb.setValue(0);
		sb.addAdjustmentListener(this);

		this.add(sb, BorderLayout.SOUTH);
		
		this.addComponentListener(this);
	}

	/**
	 * When goToEnd is set, scrolls so the newest bars are visible, e.g. while events are still
	 * arriving.
	 */
	public void refreshEvents(boolean goToEnd) {
		refreshScrollBar(goToEnd);

		this.repaint();
	}
	
	public void setBarWidth(int width) {
		xComp.setBarWidth(width);
		yComp.setBarWidth(width);
		
		refreshScrollBar(false);

		this.repaint();
	}

	public void setMillisPerBar(int millis) {
		xComp.setMillisPerBar(millis);
		yComp.setMillisPerBar(millis);

		refreshScrollBar(false);

		this.repaint();
	}
	
	protected void refreshScrollBar(boolean goToEnd) {
		// Hidden pixel width, e.g. 300 bars of 5 px is 1500 px; in a 1000 px view that leaves 500
		// px, the scroll bar's maximum.
		int invisibleWidth = xComp.getGraphWidth() - xComp.getWidth();
		if (invisibleWidth > 0) {
			sb.setEnabled(true);
			// With goToEnd false the current value is kept, so the view stays where the user left
			// it.
			sb.setMaximum(invisibleWidth);
			if (goToEnd)
				sb.setValue(invisibleWidth);
		} else {
			// The graph fits, so there is nothing to scroll.
			sb.setEnabled(false);
		}
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		sb.setValue(e.getValue());
		// Both graphs take the same offset so their time axes stay aligned.
		xComp.setOffset(e.getValue());
		yComp.setOffset(e.getValue());
		this.repaint();
	}
	
	@Override
	public void componentResized(ComponentEvent e) {
		// A new width changes how much of the graph is hidden.
		refreshScrollBar(false);
	}

	@Override
	public void componentMoved(ComponentEvent e) {}

	@Override
	public void componentShown(ComponentEvent e) {}

	@Override
	public void componentHidden(ComponentEvent e) {}
}
