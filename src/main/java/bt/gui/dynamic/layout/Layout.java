/*
 * Describes one kind of arrangement by its name, and that name alone drives the preview image
 * lookup, equality, hashing and text form. Subclasses supply the name and build the Swing
 * component that shows the arrangement from a LayoutComponents list.
 */
package bt.gui.dynamic.layout;

import bt.gui.dynamic.layout.component.AbstractLayoutComponent;
import bt.gui.dynamic.layout.tree.LayoutComponents;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public abstract class Layout {
	public abstract String getName();

	public BufferedImage getImage() throws IOException {
		// The image path is built from the name, so a layout named "grid" would load
		// bt/gui/dynamic/resources/layout_grid.png through the class loader; a missing resource
		// becomes an IOException.
		String imageResourceName = "bt/gui/dynamic/resources/layout_" + getName() + ".png";
		InputStream is = getClass().getClassLoader().getResourceAsStream(imageResourceName);
		if (is == null) throw new IOException("Missing resource: " + imageResourceName);
		BufferedImage image = ImageIO.read(is);
		is.close();
		return image;
	}

	public abstract AbstractLayoutComponent createComponent(LayoutComponents components, boolean editable);

	/**
	 * Equality and hashCode both use only the name and ignore the concrete class, so two layouts
	 * with the same name are interchangeable.
	 */
	public boolean equals(Object o) {
		if (o == null) return false;
		if (!(o instanceof Layout)) return false;
		Layout l = (Layout) o;
		return getName().equals(l.getName());
	}

	public int hashCode() {
		return getName().hashCode();
	}

	public String toString() {
		return getName();
	}
}
