package bt.gui.skinmanager;

import javax.swing.ImageIcon;

/**
 * Gives the values and images of the skins by component and key.
 */
public class SkinManager {

	protected SkinLocations locations;

	public SkinManager(SkinLocations locations) {
		this.locations = locations;
	}

	public SkinLocations getLocations() {
		return locations;
	}

	/**
	 * Returns the image that the first skin having the key "component.name" names,
	 * or the default when no skin has it or its file is missing.
	 */
	public ImageIcon getSimpleIcon(String component, String name, ImageIcon defaultIcon) {
		String key = component + "." + name;
		for (SkinLocationFileImpl location : locations.getLocations()) {
			String value = location.getProperties().getProperty(key);
			ImageIcon icon = value == null ? null : location.getIcon(value.trim());
			if (icon != null) {
				return icon;
			}
		}
		return defaultIcon;
	}
}
