/*
 * Builds the Swing borders for buttons, text fields, popup menus, progress bars, menu items,
 * frames, dialogs and tooltips from keys in the current look-and-feel defaults. Every method reads
 * that table at call time and assembles a new border from icon, margin, focus, resize, line or
 * field parts. The result is wrapped in a BorderUIResource, so Swing treats it as installed by the
 * look and feel and may replace it when the look and feel changes. Nothing is cached, and each
 * call returns a new object.
 */
package bt.gui.plaf;

import bt.gui.GUIUtils;
import bt.gui.comp.border.FocusBorder;
import bt.gui.comp.border.IconBorder;
import bt.gui.comp.border.LayeredBorder;
import bt.gui.comp.border.MarginBorder;
import bt.gui.comp.border.ResizeBorder;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.basic.BasicBorders;

public class Borders
{

    public static BorderUIResource getButtonBorder()
    {
	// This table holds the look and feel's own values, so entries the application sets through
	// UIManager.put are not seen here.
	UIDefaults table = UIManager.getLookAndFeelDefaults();
	// The focus border gets the icon frame as its last argument and is then combined with the
	// Button.margin spacing. A missing Focus.pixelsToDraw or Focus.pixelsNotToDraw reads as 0
	// through UIDefaults.getInt. Icons go in the order west, east, north, south edges, then
	// northwest, southwest, northeast, southeast corners, and a missing key gives null.
	Border border = GUIUtils.compoundBorders(
		new FocusBorder(table.getColor("Focus.color"),
			table.getInt("Focus.pixelsToDraw"),
			table.getInt("Focus.pixelsNotToDraw"), new IconBorder(
				table.getIcon("Button.westVerticalIcon"),
				table.getIcon("Button.eastVerticalIcon"),
				table.getIcon("Button.northHorizontalIcon"),
				table.getIcon("Button.southHorizontalIcon"),
				table.getIcon("Button.northWestIcon"),
				table.getIcon("Button.southWestIcon"),
				table.getIcon("Button.northEastIcon"),
				table.getIcon("Button.southEastIcon"))),
		new MarginBorder(table.getInsets("Button.margin")));
	return new BorderUIResource(border);
    }

    public static BorderUIResource getTextFieldBorder()
    {
	UIDefaults table = UIManager.getLookAndFeelDefaults();
	// The four TextField colours are passed in FieldBorder's constructor order. No margin is
	// added, unlike the icon-based borders.
	Border border = new BasicBorders.FieldBorder(table
		.getColor("TextField.shadow"), table
		.getColor("TextField.darkShadow"), table
		.getColor("TextField.light"), table
		.getColor("TextField.highlight"));
	return new BorderUIResource(border);
    }

    public static BorderUIResource getPopupMenuBorder()
    {
	UIDefaults table = UIManager.getLookAndFeelDefaults();
	// Same eight-icon frame and margin as the button border, under PopupMenu keys, with no focus
	// part.
	Border border = GUIUtils.compoundBorders(new IconBorder(table
		.getIcon("PopupMenu.westVerticalIcon"), table
		.getIcon("PopupMenu.eastVerticalIcon"), table
		.getIcon("PopupMenu.northHorizontalIcon"), table
		.getIcon("PopupMenu.southHorizontalIcon"), table
		.getIcon("PopupMenu.northWestIcon"), table
		.getIcon("PopupMenu.southWestIcon"), table
		.getIcon("PopupMenu.northEastIcon"), table
		.getIcon("PopupMenu.southEastIcon")), new MarginBorder(table
		.getInsets("PopupMenu.margin")));
	return new BorderUIResource(border);
    }

    public static BorderUIResource getProgressBarBorder()
    {
	UIDefaults table = UIManager.getLookAndFeelDefaults();
	// Same structure as the popup menu border, under ProgressBar keys.
	Border border = GUIUtils.compoundBorders(new IconBorder(table
		.getIcon("ProgressBar.westVerticalIcon"), table
		.getIcon("ProgressBar.eastVerticalIcon"), table
		.getIcon("ProgressBar.northHorizontalIcon"), table
		.getIcon("ProgressBar.southHorizontalIcon"), table
		.getIcon("ProgressBar.northWestIcon"), table
		.getIcon("ProgressBar.southWestIcon"), table
		.getIcon("ProgressBar.northEastIcon"), table
		.getIcon("ProgressBar.southEastIcon")), new MarginBorder(table
		.getInsets("ProgressBar.margin")));
	return new BorderUIResource(border);
    }

    public static BorderUIResource getMenuItemBorder()
    {
	UIDefaults table = UIManager.getLookAndFeelDefaults();
	// Menu items get only spacing from MenuItem.margin, with no icon frame.
	Border border = new MarginBorder(table.getInsets("MenuItem.margin"));
	return new BorderUIResource(border);
    }

    public static BorderUIResource getFrameBorder()
    {
	UIDefaults table = UIManager.getLookAndFeelDefaults();
	// Frames layer a ResizeBorder, built from Frame.resizeIcon, with the eight frame icons. No
	// margin is added here, unlike the title and content borders.
	Border border = new LayeredBorder(new ResizeBorder(table
		.getIcon("Frame.resizeIcon")), new IconBorder(table
		.getIcon("Frame.borderWestVerticalIcon"), table
		.getIcon("Frame.borderEastVerticalIcon"), table
		.getIcon("Frame.borderNorthHorizontalIcon"), table
		.getIcon("Frame.borderSouthHorizontalIcon"), table
		.getIcon("Frame.borderNorthWestIcon"), table
		.getIcon("Frame.borderSouthWestIcon"), table
		.getIcon("Frame.borderNorthEastIcon"), table
		.getIcon("Frame.borderSouthEastIcon")));
	return new BorderUIResource(border);
    }

    public static BorderUIResource getDialogBorder()
    {
	UIDefaults table = UIManager.getLookAndFeelDefaults();
	// Same structure as the frame border, under Dialog keys.
	Border border = new LayeredBorder(new ResizeBorder(table
		.getIcon("Dialog.resizeIcon")), new IconBorder(table
		.getIcon("Dialog.borderWestVerticalIcon"), table
		.getIcon("Dialog.borderEastVerticalIcon"), table
		.getIcon("Dialog.borderNorthHorizontalIcon"), table
		.getIcon("Dialog.borderSouthHorizontalIcon"), table
		.getIcon("Dialog.borderNorthWestIcon"), table
		.getIcon("Dialog.borderSouthWestIcon"), table
		.getIcon("Dialog.borderNorthEastIcon"), table
		.getIcon("Dialog.borderSouthEastIcon")));
	return new BorderUIResource(border);
    }

    public static BorderUIResource getFrameTitleBorder()
    {
	UIDefaults table = UIManager.getLookAndFeelDefaults();
	// Frame title area: the eight titleBorder icons combined with Frame.titleMargin.
	Border border = GUIUtils.compoundBorders(new IconBorder(table
		.getIcon("Frame.titleBorderWestVerticalIcon"), table
		.getIcon("Frame.titleBorderEastVerticalIcon"), table
		.getIcon("Frame.titleBorderNorthHorizontalIcon"), table
		.getIcon("Frame.titleBorderSouthHorizontalIcon"), table
		.getIcon("Frame.titleBorderNorthWestIcon"), table
		.getIcon("Frame.titleBorderSouthWestIcon"), table
		.getIcon("Frame.titleBorderNorthEastIcon"), table
		.getIcon("Frame.titleBorderSouthEastIcon")), new MarginBorder(table
		.getInsets("Frame.titleMargin")));
	return new BorderUIResource(border);
    }

    public static BorderUIResource getDialogTitleBorder()
    {
	UIDefaults table = UIManager.getLookAndFeelDefaults();
	// Same structure as the frame title border, under Dialog keys.
	Border border = GUIUtils.compoundBorders(new IconBorder(table
		.getIcon("Dialog.titleBorderWestVerticalIcon"), table
		.getIcon("Dialog.titleBorderEastVerticalIcon"), table
		.getIcon("Dialog.titleBorderNorthHorizontalIcon"), table
		.getIcon("Dialog.titleBorderSouthHorizontalIcon"), table
		.getIcon("Dialog.titleBorderNorthWestIcon"), table
		.getIcon("Dialog.titleBorderSouthWestIcon"), table
		.getIcon("Dialog.titleBorderNorthEastIcon"), table
		.getIcon("Dialog.titleBorderSouthEastIcon")), new MarginBorder(table
		.getInsets("Dialog.titleMargin")));
	return new BorderUIResource(border);
    }

    public static BorderUIResource getDialogContentBorder()
    {
	UIDefaults table = UIManager.getLookAndFeelDefaults();
	// Dialog content area: the eight contentBorder icons combined with Dialog.contentMargin.
	Border border = GUIUtils.compoundBorders(new IconBorder(table
		.getIcon("Dialog.contentBorderWestVerticalIcon"), table
		.getIcon("Dialog.contentBorderEastVerticalIcon"), table
		.getIcon("Dialog.contentBorderNorthHorizontalIcon"), table
		.getIcon("Dialog.contentBorderSouthHorizontalIcon"), table
		.getIcon("Dialog.contentBorderNorthWestIcon"), table
		.getIcon("Dialog.contentBorderSouthWestIcon"), table
		.getIcon("Dialog.contentBorderNorthEastIcon"), table
		.getIcon("Dialog.contentBorderSouthEastIcon")), new MarginBorder(
		table.getInsets("Dialog.contentMargin")));
	return new BorderUIResource(border);
    }

    public static BorderUIResource getFrameContentBorder()
    {
	UIDefaults table = UIManager.getLookAndFeelDefaults();
	// Same structure as the dialog content border, under Frame keys.
	Border border = GUIUtils.compoundBorders(new IconBorder(table
		.getIcon("Frame.contentBorderWestVerticalIcon"), table
		.getIcon("Frame.contentBorderEastVerticalIcon"), table
		.getIcon("Frame.contentBorderNorthHorizontalIcon"), table
		.getIcon("Frame.contentBorderSouthHorizontalIcon"), table
		.getIcon("Frame.contentBorderNorthWestIcon"), table
		.getIcon("Frame.contentBorderSouthWestIcon"), table
		.getIcon("Frame.contentBorderNorthEastIcon"), table
		.getIcon("Frame.contentBorderSouthEastIcon")), new MarginBorder(
		table.getInsets("Frame.contentMargin")));
	return new BorderUIResource(border);
    }

    public static BorderUIResource getTooltipBorder()
    {
	UIDefaults table = UIManager.getLookAndFeelDefaults();
	// A line in ToolTip.borderColor, one pixel wide by LineBorder's default, is combined with
	// ToolTip.margin.
	Border border = GUIUtils.compoundBorders(
		new BorderUIResource.LineBorderUIResource(table
			.getColor("ToolTip.borderColor")), new MarginBorder(
			table.getInsets("ToolTip.margin")));
	return new BorderUIResource(border);
    }

}
