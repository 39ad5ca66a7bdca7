/*
 * Stacks two borders over the same area. The lower border is painted first and the upper one over
 * it. The insets are the larger value of the two borders on each side. The result is opaque unless
 * a present layer is not opaque. Either layer may be null and is then skipped, so the no-argument
 * constructor gives an invisible border with zero insets.
 */
package bt.gui.comp.border;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

public class LayeredBorder extends AbstractBorder {

	private static final long serialVersionUID = 5593106317571863220L;

	protected Border upperBorder;
	protected Border lowerBorder;

	public LayeredBorder(){
		upperBorder = null;
		lowerBorder = null;
	}

	public LayeredBorder(Border upperBorder, Border lowerBorder){
		this.upperBorder = upperBorder;
		this.lowerBorder = lowerBorder;
	}

	@Override
	public boolean isBorderOpaque(){
	    // A null layer does not count against opacity, so a border with both layers null reports
	    // itself as opaque.
	    if((upperBorder != null && !upperBorder.isBorderOpaque()) ||
           (lowerBorder != null && !lowerBorder.isBorderOpaque())){
          return false;
	    }else return true;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height){
		// no problem when a null border is passed to the paintBorder method
		if(lowerBorder != null) lowerBorder.paintBorder(c, g, x, y, width, height);
		// Painting the upper border last lets it cover the lower one where they overlap.
		if(upperBorder != null) upperBorder.paintBorder(c, g, x, y, width, height);
	}

	/**
	 * Changes insets in place, raising each side to at least the matching side of newInsets.
	 */
	protected void maximizeInsets(Insets insets, Insets newInsets){
		insets.top    = Math.max(insets.top,    newInsets.top);
		insets.bottom = Math.max(insets.bottom, newInsets.bottom);
		insets.left   = Math.max(insets.left,   newInsets.left);
		insets.right  = Math.max(insets.right,  newInsets.right);
	}

	@Override
	public Insets getBorderInsets(Component c){
		// A new object is made on each call. For example, a lower border of (2,2,2,2) and an upper
		// border of (0,5,0,5) give (2,5,2,5).
		Insets insets = new Insets(0, 0, 0, 0); // starting insets
		if(lowerBorder != null) maximizeInsets(insets, lowerBorder.getBorderInsets(c));
		if(upperBorder != null) maximizeInsets(insets, upperBorder.getBorderInsets(c));
		return insets;
	}


	public Border getLowerBorder(){
		return lowerBorder;
	}

	public Border getUpperBorder(){
		return upperBorder;
	}
}
