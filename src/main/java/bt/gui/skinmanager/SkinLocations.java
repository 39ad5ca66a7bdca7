package bt.gui.skinmanager;

import java.util.LinkedList;
import java.util.List;

/**
 * The skins that a SkinManager looks values up in, in the order they were added.
 */
public class SkinLocations {

	protected List<SkinLocationFileImpl> locations = new LinkedList<SkinLocationFileImpl>();

	public void addLocation(SkinLocationFileImpl location) {
		locations.add(location);
	}

	public List<SkinLocationFileImpl> getLocations() {
		return locations;
	}
}
