/*
 * Reserves fixed empty space around a component and paints nothing. For an AbstractButton the
 * space is reserved only when the button has no icon; a button with an icon gets zero insets.
 */
package bt.gui.comp.border;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.border.AbstractBorder;

/*
 * Remember: Border insets = component margins!
 */
public class MarginBorder extends AbstractBorder {

	private static final long serialVersionUID = -8163780361925445633L;

	/**
	 * One zero Insets instance is shared by every MarginBorder and is returned for buttons that
	 * have an icon.
	 */
	protected static Insets emptyInsets = new Insets(0, 0, 0, 0);

	protected Insets insets;

	public MarginBorder(final Insets insets){
		this.insets = insets;
	}

	public MarginBorder(final int insetHorizontal, final int insetVertical){
		// The horizontal value goes to left and right, and the vertical value goes to top and
		// bottom. For example, (4, 2) gives top 2, left 4, bottom 2 and right 4.
		this(new Insets(insetVertical, insetHorizontal, insetVertical, insetHorizontal));
	}


	@Override
    public Insets getBorderInsets(final Component c){
		if(c instanceof AbstractButton){
			final AbstractButton b = (AbstractButton)c;
			if(b.getIcon() == null){
				return insets;
			}else{
				return emptyInsets;
			}
		}
		return insets;

	}

	@Override
	public Insets getBorderInsets(final Component c, final Insets i){
		// This follows the same button rule but copies the values into the caller's i, so the
		// stored or shared Insets instance is not handed out.
		final Insets src = getBorderInsets(c);
		i.set(src.top, src.left, src.bottom, src.right);
		return i;
	}
}
