package bt.gui.plaf;

import java.awt.Color;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import bt.gui.skinmanager.SkinLocationFileImpl;
import bt.gui.skinmanager.SkinManager;

/**
 * The skinnable look and feel: the Skin*UI classes of this package with the values and images
 * of the skins of a SkinManager, over Metal.
 * 
 */
public class SkinLookAndFeel extends MetalLookAndFeel
{

	private static final long serialVersionUID = 1L;

	protected static Logger logger = Logger.getLogger("gui.plaf");

	/**
	 * The Swing UI class ids and the Skin*UI classes that paint them
	 */
	protected static final String[] UI_CLASSES = { "Button", "CheckBox", "ComboBox", "FileChooser", "Label", "List",
		"MenuBar", "MenuItem", "Menu", "OptionPane", "Panel", "PasswordField", "PopupMenu", "ProgressBar", "RadioButton" };

	/**
	 * The border keys and the Borders methods that build them
	 */
	protected static final String[][] BORDERS = { { "Button.border", "getButtonBorder" },
		{ "TextField.border", "getTextFieldBorder" }, { "PopupMenu.border", "getPopupMenuBorder" },
		{ "ProgressBar.border", "getProgressBarBorder" }, { "MenuItem.border", "getMenuItemBorder" },
		{ "ToolTip.border", "getTooltipBorder" }, { "RootPane.frameBorder", "getFrameBorder" },
		{ "RootPane.plainDialogBorder", "getDialogBorder" } };

	protected SkinManager skinManager;

	public SkinLookAndFeel(final SkinManager skinManager)
	{
		this.skinManager = skinManager;
	}

	public String getID()
	{
		return "Skinable";
	}

	public String getName()
	{
		return "Skinable";
	}

	public String getDescription()
	{
		return "Skinnable look and feel";
	}

	protected void initClassDefaults(final UIDefaults table)
	{
		super.initClassDefaults(table);
		for (String id : UI_CLASSES)
		{
			table.put(id + "UI", Contants.PACKAGE + "Skin" + id + "UI");
		}
	}

	protected void initComponentDefaults(final UIDefaults table)
	{
		super.initComponentDefaults(table);

		// defaults for what the skin may lack
		table.put("Focus.color", new ColorUIResource(Color.GRAY));
		table.put("Focus.pixelsToDraw", 1);
		table.put("Focus.pixelsNotToDraw", 1);
		for (String key : new String[] { "Button.margin", "PopupMenu.margin", "ProgressBar.margin", "MenuItem.margin",
			"ToolTip.margin", "Frame.titleMargin", "Frame.contentMargin", "Dialog.titleMargin", "Dialog.contentMargin" })
		{
			table.put(key, new InsetsUIResource(2, 4, 2, 4));
		}
		table.put("ToolTip.borderColor", new ColorUIResource(Color.GRAY));

		// the skins' values: later skins do not override earlier ones
		for (int i = skinManager.getLocations().getLocations().size() - 1; i >= 0; i--)
		{
			SkinLocationFileImpl location = skinManager.getLocations().getLocations().get(i);
			Properties properties = location.getProperties();
			for (String key : properties.stringPropertyNames())
			{
				table.put(key, parseValue(location, key, properties.getProperty(key).trim()));
			}
		}

		for (String[] border : BORDERS)
		{
			table.put(border[0], new LazyValueImpl(Contants.PACKAGE + "Borders", border[1]));
		}
	}

	/**
	 * A value of the skin: an image file (.png, .gif, .jpg), a colour (#RRGGBB), insets
	 * (top,left,bottom,right), a whole number or else a string.
	 */
	protected Object parseValue(final SkinLocationFileImpl location, final String key, final String value)
	{
		try
		{
			if (value.matches("(?i).*\\.(png|gif|jpg)"))
			{
				ImageIcon icon = location.getIcon(value);
				return icon == null ? null : new IconUIResource(icon);
			}
			if (value.matches("#[0-9a-fA-F]{6}"))
			{
				return new ColorUIResource(Integer.parseInt(value.substring(1), 16));
			}
			if (value.matches("-?\\d+( *, *-?\\d+){3}"))
			{
				String[] v = value.split(" *, *");
				return new InsetsUIResource(Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]),
						Integer.parseInt(v[3]));
			}
			if (value.matches("-?\\d+"))
			{
				return Integer.valueOf(value);
			}
		}
		catch (NumberFormatException e)
		{
			logger.warning("Invalid skin value: " + key + " = " + value);
		}
		return value;
	}

}
