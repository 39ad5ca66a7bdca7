/*
 * Draws a dashed rectangle in the focus color around a component, but only while GUIUtils.hasFocus
 * reports that it has focus. An optional inner border is painted first, so the dashes lie over it.
 * The dashes take no space of their own: the insets are the inner border's insets, or zero.
 */
package bt.gui.comp.border;

import bt.gui.GUIUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

public class FocusBorder extends AbstractBorder {

	private static final long serialVersionUID = 573477525758942768L;

	protected Border innerBorder;

	protected Color focusColor; 
	
	/**
	 * ptd is the dash length in pixels and pntd is the gap length between dashes.
	 */
	protected int ptd, pntd;

	public FocusBorder(Color focusColor, int pixelsToDraw, int pixelsNotToDraw, Border innerBorder){
		this.innerBorder = innerBorder;
		this.focusColor  = focusColor;

		ptd  = pixelsToDraw;
		pntd = pixelsNotToDraw;
	}


	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height){
		if(innerBorder != null) innerBorder.paintBorder(c, g, x, y, width, height);

		boolean hasFocus = GUIUtils.hasFocus(c);
		if(hasFocus){
			g.setColor(focusColor);

			// Top and bottom rows: the last dash is cut off at width. With width 10, ptd 3 and
			// pntd 2, pixels 0-2 and 5-7 are drawn, and then actX reaches 10 and the loop stops.
			int actX = 0, endX;
			while(actX < width){
				endX = actX + ptd;
				if(endX >= width) endX = width;

				g.drawLine(x + actX, y, x + endX - 1, y);
				g.drawLine(x + actX, y + height - 1, x + endX - 1, y + height - 1);

				actX = endX + pntd;
			}

			// The side dashes start pntd+1 pixels down, below the top row that has already been
			// drawn.
			int actY = pntd + 1, endY;
			while(actY < height){
				endY = actY + ptd;
				if(endY >= height) endY = height;

				g.drawLine(x, y + actY, x, y + endY - 1);
				g.drawLine(x + width - 1, y + actY, x + width - 1, y + endY - 1);

				actY = endY + pntd;
			}
		}else{ // do nothing
			return;
		}

	}

	@Override
	public Insets getBorderInsets(Component c){
		if(innerBorder != null) return innerBorder.getBorderInsets(c);
		else return new Insets(0, 0, 0, 0);
	}

}
