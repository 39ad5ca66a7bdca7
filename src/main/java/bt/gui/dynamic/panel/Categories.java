package bt.gui.dynamic.panel;

import java.util.HashSet;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Keeps the set of known category ids and resolves each id to a display name from a resource
 * bundle loaded for the given locale.
 */
public class Categories {

	protected Set<String> categoryIds = new HashSet<String>();
	
	protected ResourceBundle rb;
	
	public Categories(String resourceBundleName, Locale locale) {
		this.rb = ResourceBundle.getBundle(resourceBundleName, locale);
	}

	public void registerCategory(String id) {
		categoryIds.add(id);
	}
	
	public Set<String> getCategoryIds() {
		return categoryIds;
	}
	
	/**
	 * Falls back to the id itself when the bundle has no key for it, so a missing translation
	 * shows the raw id instead of throwing.
	 */
	public String getName(String categoryId) {
		try {
			return rb.getString(categoryId);
		} catch(MissingResourceException e) {
			return categoryId;
		}
	}
	
}
