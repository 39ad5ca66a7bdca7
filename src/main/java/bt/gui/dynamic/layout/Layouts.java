/*
 * Keeps a static registry of layout kinds, held both as a list in registration order and as a map
 * by name. The static block registers six built-in singletons when the class is first initialized.
 */
package bt.gui.dynamic.layout;

import bt.gui.dynamic.layout.impl.BorderLayout;
import bt.gui.dynamic.layout.impl.HorizontalLayout;
import bt.gui.dynamic.layout.impl.HorizontalTabLayout;
import bt.gui.dynamic.layout.impl.PanelLayout;
import bt.gui.dynamic.layout.impl.VerticalLayout;
import bt.gui.dynamic.layout.impl.VerticalTabLayout;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Layouts {
	protected static List<Layout> layouts = new LinkedList<>();
	protected static Map<String, Layout> layoutsMap = new Hashtable<>();

	/**
	 * A layout whose name is already in the map is skipped, so the first one registered under a
	 * name wins and the list and map stay in step.
	 */
	public static void addLayout(Layout layout) {
		if (getLayout(layout.getName()) == null) {
			layouts.add(layout);
			layoutsMap.put(layout.getName(), layout);
		}
	}

	public static Layout getLayout(String name) {
		return layoutsMap.get(name);
	}

	/**
	 * Returns the live registry list itself, in registration order, not a copy.
	 */
	public static List<Layout> getLayouts() {
		return layouts;
	}

	static {
		addLayout(PanelLayout.INSTANCE);
		addLayout(HorizontalLayout.INSTANCE);
		addLayout(VerticalLayout.INSTANCE);
		addLayout(BorderLayout.INSTANCE);
		addLayout(HorizontalTabLayout.INSTANCE);
		addLayout(VerticalTabLayout.INSTANCE);
	}
}
