/*
 * Builds a border from up to eight icons. The four corner icons are drawn once each, and the four
 * edge icons are tiled between the corners through GUIUtils.fillWithIcon. Any icon may be null,
 * and a null icon counts as zero size in every measurement. The insets are computed once, in the
 * constructor, from the icon sizes. getBorderInsets returns that cached result, and paintBorder
 * measures the icons again on every call.
 */
package bt.gui.comp.border;

import bt.common.Utils;
import bt.gui.GUIUtils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.border.AbstractBorder;

public class IconBorder extends AbstractBorder {

	private static final long serialVersionUID = 7249111317061740987L;
	/**
	 * The four edge icons are tiled along the sides, and the four corner icons are drawn once
	 * each.
	 */
	protected Icon westVertical,
               eastVertical,
               northHorizontal,
               southHorizontal,
               northWest,
               southWest,
               northEast,
               southEast;

	public IconBorder(final Icon westVertical, final Icon eastVertical, final Icon northHorizontal, final Icon southHorizontal,
                    final Icon northWest, final Icon southWest, final Icon northEast, final Icon southEast){
		this.westVertical = westVertical;
		this.eastVertical = eastVertical;
		this.northHorizontal = northHorizontal;
		this.southHorizontal = southHorizontal;
		this.northWest = northWest;
		this.southWest = southWest;
		this.northEast = northEast;
		this.southEast = southEast;

		// The insets are cached here, before any painting. Replacing an icon field later does not
		// recompute them.
		calculateInsets();
	}

	/**
	 * A null icon reports 0, so a missing piece neither adds to the insets nor shifts where the
	 * other pieces are placed.
	 */
	private static int getIconDimension(final Icon i, final boolean width){
		if(i == null) return 0;
		else return (width ? i.getIconWidth() : i.getIconHeight());
	}

	private Insets insets;
	private void calculateInsets(){
		int left, right, top, bottom;

		// Each side's inset combines, through Utils.min, the matching size of the three icons that
		// touch that side: one edge icon and two corners.
		left  = Utils.min(getIconDimension(westVertical, true),
                      getIconDimension(northWest, true),
                      getIconDimension(southWest, true));
		right = Utils.min(getIconDimension(eastVertical, true),
                      getIconDimension(northEast, true),
                      getIconDimension(southEast, true));

		top    = Utils.min(getIconDimension(northHorizontal, false),
                       getIconDimension(northWest, false),
                       getIconDimension(northEast, false));
		bottom = Utils.min(getIconDimension(southHorizontal, false),
                       getIconDimension(southEast, false),
                       getIconDimension(southWest, false));

		// The Insets constructor takes its values in the order top, left, bottom, right.
		insets = new Insets(top, left, bottom, right);
	}

	@Override
	public Insets getBorderInsets(final Component c){
		// This returns the cached instance itself, so a caller that changes it also changes this
		// border's insets.
		return insets;
	}

	@Override
	public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height){
		// dimensions of the corner icons
		final int neWidth = getIconDimension(northEast, true);
		final int seWidth = getIconDimension(southEast, true);
		final int swHeight = getIconDimension(southWest, false);
		final int seHeight = getIconDimension(southEast, false);

		// corners
		GUIUtils.drawIcon(c, g, northWest, x, y);
		// Corners on the right and bottom are shifted back by their own size so they sit flush.
		// With width 100 and neWidth 8, the northeast icon is drawn at x+92.
		GUIUtils.drawIcon(c, g, northEast, x + width - neWidth, y);
		GUIUtils.drawIcon(c, g, southWest, x, y + height - swHeight);
		GUIUtils.drawIcon(c, g, southEast, x + width - seWidth, y + height - seHeight);

		// edges
		// north
		final int nwWidth = getIconDimension(northWest, true);
		// The north edge fills the span between the two northern corners, for example 100-8-8 = 84
		// pixels.
		GUIUtils.fillWithIcon(c, g, northHorizontal, x + nwWidth, y,
		                width - nwWidth - neWidth, -1);
		// south
		final int swWidth = getIconDimension(southWest, true);
		final int shHeight = getIconDimension(southHorizontal, false);
		// The south edge is shifted up by its own height so that its bottom row meets the
		// component's bottom.
		GUIUtils.fillWithIcon(c, g, southHorizontal, x + swWidth, y + height - shHeight,
		                width - swWidth - seWidth, -1);
		// west
		final int nwHeight = getIconDimension(northWest, false);
		// The west edge runs from the bottom of the northwest corner down to the top of the
		// southwest corner.
		GUIUtils.fillWithIcon(c, g, westVertical, x, y + nwHeight,
		                -1, height - nwHeight - swHeight);
		// east
		final int evWidth = getIconDimension(eastVertical, true);
		final int neHeight = getIconDimension(northEast, false);
		// The east edge is right-aligned by its own width, whatever the widths of the east
		// corners.
		GUIUtils.fillWithIcon(c, g, eastVertical, x + width - evWidth, y + neHeight,
		                -1, height - neHeight - seHeight);
	}

}
