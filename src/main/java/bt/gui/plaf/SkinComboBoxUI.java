/*
 * Paints and lays out a combo box with a text-field style border drawn around its current value, a
 * borderless arrow button on the right edge, and selection changes by mouse wheel. installUI
 * creates the border and registers the UI as the combo's wheel listener, so painting, minimum
 * sizing and wheel handling all depend on it having run; uninstallUI removes the listener. The
 * border is never set on the component. Instead it is painted in the current-value rectangle, and
 * its insets shrink that rectangle for the value and enlarge the minimum size.
 */
package bt.gui.plaf;

import bt.gui.GUIUtils;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Combo-box UI skin.
 * The selection can also be changed with the mouse wheel.
 * 
 */
public class SkinComboBoxUI extends BasicComboBoxUI implements MouseWheelListener
{

    /**
     * The border applied to the combo-box   
     */
    protected Border border;

    /**
     * @see javax.swing.plaf.basic.BasicComboBoxUI#installUI(javax.swing.JComponent)
     */
    public void installUI(final JComponent c)
    {
	super.installUI(c);
	// Non-opaque, so Swing's update does not fill the whole component background before painting.
	c.setOpaque(false);
	this.border = new BasicBorders.FieldBorder(UIManager.getColor("TextField.shadow"), UIManager
		.getColor("TextField.darkShadow"), UIManager.getColor("TextField.light"), UIManager
		.getColor("TextField.highlight"));
	// comboBox is assigned by super.installUI, so this must come after that call.
	this.comboBox.addMouseWheelListener(this);
    }

    /**
     * @see javax.swing.plaf.basic.BasicComboBoxUI#uninstallUI(javax.swing.JComponent)
     */
    public void uninstallUI(final JComponent c)
    {
	// Detaches the listener added in installUI, using the component passed in.
	c.removeMouseWheelListener(this);
	super.uninstallUI(c);
    }

    /**
     * Creates combo box UI
     * @param c - the component for which UI is created
     * @return the accurate UI
     */
    public static ComponentUI createUI(final JComponent c)
    {
	// A new instance per combo box, since the UI holds per-component state such as border and
	// comboBox.
	return new SkinComboBoxUI();
    }

    /**
     * @see javax.swing.plaf.basic.BasicComboBoxUI#paintCurrentValue(java.awt.Graphics, java.awt.Rectangle, boolean)
     */
    public void paintCurrentValue(final Graphics g, final Rectangle bounds, final boolean hasFocus)
    {
	// real insets
	final Insets insets = this.border.getBorderInsets(this.comboBox);

	// inner rectangle
	bounds.x += insets.left;
	// Shrinks the caller's rectangle in place: with insets of 2 on each side, (0,0,100,20) becomes
	// (2,2,96,16).
	bounds.y += insets.top;
	bounds.width -= (insets.left + insets.right);
	bounds.height -= (insets.top + insets.bottom);

	super.paintCurrentValue(g, bounds, hasFocus);
    }

    /**
     * @see javax.swing.plaf.basic.BasicComboBoxUI#paintCurrentValueBackground(java.awt.Graphics, java.awt.Rectangle, boolean)
     */
    public void paintCurrentValueBackground(final Graphics g, final Rectangle bounds,
	    final boolean hasFocus)
    {
	// real insets
	final Insets insets = this.border.getBorderInsets(this.comboBox);

	// border paint according to its insets
	this.border.paintBorder(this.comboBox, g, bounds.x, bounds.y, bounds.width, bounds.height);
	// Copy of the full bounds, taken before shrinking so they can be restored.
	final Rectangle outer = new Rectangle(bounds);

	// inner rectangle
	bounds.x += insets.left;
	bounds.y += insets.top;
	bounds.width -= (insets.left + insets.right);
	bounds.height -= (insets.top + insets.bottom);

	super.paintCurrentValueBackground(g, bounds, hasFocus);
	// Restores the caller's rectangle. If the same rectangle is then passed to paintCurrentValue,
	// which shrinks it again, the insets are subtracted once rather than twice.
	bounds.setBounds(outer);
    }

    /**
     * Creates the arrow button which stays inside a combo-box
     */
    protected JButton createArrowButton()
    {
	final JButton button = new JButton();
	button.setBorder(null);
	// Not focusable, so clicking the arrow leaves keyboard focus on the combo box.
	button.setFocusable(false);
	final Icon iconNormal = UIManager.getIcon("ComboBox.normalIcon");
	final Icon iconPressed = UIManager.getIcon("ComboBox.pressedIcon");
	final Icon iconDisabled = UIManager.getIcon("ComboBox.disabledIcon");
	GUIUtils.setButtonIcons(button, iconNormal, iconPressed, iconDisabled);
	return button;
    }

    /**
     * @see javax.swing.plaf.basic.BasicComboBoxUI#createLayoutManager()
     */
    protected LayoutManager createLayoutManager()
    {
	// Replaces the basic layout with one that routes through layoutComboBox.
	return new SkinComboBoxLayoutManager();
    }

    /**
     * The combo-box layout manager
     */
    public class SkinComboBoxLayoutManager extends ComboBoxLayoutManager
    {

	/**
	 * @see javax.swing.plaf.basic.BasicComboBoxUI.ComboBoxLayoutManager#layoutContainer(java.awt.Container)
	 */
	public void layoutContainer(Container parent)
	{
	    // Delegates to the outer UI; superLayout gives access to the base layout.
	    layoutComboBox(parent, this);
	}

	public void superLayout(Container parent)
	{
	    super.layoutContainer(parent);
	}

    }

    /**
     * Layout method helper
     */
    public void layoutComboBox(Container parent, SkinComboBoxLayoutManager manager)
    {
	if (arrowButton != null)
	{
	    Dimension pd = arrowButton.getPreferredSize();
	    // Preferred size, flush with the right edge and centred vertically: a 120x24 combo with a
	    // 16x16 arrow gives (104,4,16,16).
	    arrowButton.setBounds(comboBox.getWidth() - pd.width, (comboBox.getHeight() - pd.height) / 2, pd.width,
		    pd.height);
	}
	if (editor != null)
	{
	    Rectangle cvb = rectangleForCurrentValue();
	    // The editor occupies the same rectangle the current value is painted in.
	    editor.setBounds(cvb);
	}
    }

    /**
     * @see javax.swing.plaf.basic.BasicComboBoxUI#getMinimumSize(javax.swing.JComponent)
     */
    public Dimension getMinimumSize(JComponent c)
    {
	if (!isMinimumSizeDirty)
	{
	    // Returns a copy so callers cannot change the cached size.
	    return new Dimension(cachedMinimumSize);
	}
	Dimension size = getDisplaySize();
	Insets insets = getInsets();
	Dimension bd = arrowButton.getPreferredSize();
	Insets bi = border.getBorderInsets(comboBox);

	// Example: display 80x16, border insets 2, arrow 18x18, component insets 1. Height is 16+4=20,
	// not below 18, then 20+2=22. Width is 80+2+18+4=104.
	size.height += (bi.top + bi.bottom);
	if (size.height < bd.height)
	{
	    size.height = bd.height;
	}

	size.height += (insets.top + insets.bottom);

	size.width += (insets.left + insets.right + bd.width + bi.left + bi.right);

	cachedMinimumSize.setSize(size.width, size.height);
	isMinimumSizeDirty = false;

	return new Dimension(size);
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.MouseWheelListener#mouseWheelMoved(java.awt.event.MouseWheelEvent)
     */
    public void mouseWheelMoved(final MouseWheelEvent e)
    {
	int r = e.getWheelRotation();

	// current index 
	int i = this.comboBox.getSelectedIndex();

	// Positive rotation moves down the list and negative moves up; several notches in one event
	// move several items.
	i += r;

	// items number
	int count = this.comboBox.getItemCount();

	// restricting the index if necessary
	if (i < 0)
	    i = 0;
	else if (i >= count)
	    i = count - 1;

	// Example: item 2 of 4 is selected and rotation is 3, giving 5, which is clamped to 3. With no
	// selection (-1), rotation 1 selects item 0.
	this.comboBox.setSelectedIndex(i);
    }

}
