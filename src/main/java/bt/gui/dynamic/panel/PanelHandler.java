/*
 * Groups added panels by category id and registers each non-null category with a Categories
 * instance built from the given bundle name and locale. Panels without a category go to a separate
 * collection.
 */
package bt.gui.dynamic.panel;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

public final class PanelHandler {

	protected Locale locale;
	
	protected Categories categories;
	
	protected Map<String,Collection<Panel>> panelsForCategories = new HashMap<String,Collection<Panel>>();
	
	protected Collection<Panel> panelsForNullCategory = new LinkedList<Panel>();
	
	
	public PanelHandler(String categoriesResourceBundleName, Locale locale) {
		this.locale = locale;
		this.categories = new Categories(categoriesResourceBundleName, locale);
	}
	
	public Categories getCategories() {
		return categories;
	}
	
	public void addPanel(Panel panel) {
		
		String category = panel.getCategoryId();
		
		if(category != null) {
			categories.registerCategory(category);
		}
		
		getPanelsForCategory(category).add(panel);
		
	}
	
	/**
	 * The first lookup of a category creates and stores an empty set, so even a lookup adds a map
	 * entry; the null category uses a list, which keeps duplicates that the sets drop.
	 */
	public Collection<Panel> getPanelsForCategory(String category) {
		
		if(category == null) {
			return this.panelsForNullCategory;
		}
		
		Collection<Panel> panels = this.panelsForCategories.get(category);
		
		if(panels == null) {
			panels = new HashSet<Panel>();
			this.panelsForCategories.put(category, panels);
		}
		
		return panels;
	}
	
}
