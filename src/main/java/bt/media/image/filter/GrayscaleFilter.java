/*
 * Turns one pixel gray using ImageUtils' luma weights. Color(int) ignores the alpha bits, so the
 * returned pixel is always opaque.
 */
package bt.media.image.filter;

import static bt.media.image.ImageUtils.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

public class GrayscaleFilter extends FilterHelper {
	public GrayscaleFilter() {
	}

	@Override
	public int applyFilter(int x, int y, int rgb, BufferedImage image) {
		Color color = convertToGrayscale(new Color(rgb));
		return color.getRGB();
	}
}
