/*
 * Blurs one pixel per channel with a 3x3 kernel: centre weight 1/4, the four edge neighbours 1/8
 * each and the four corners 1/16 each. The weights sum to 1, so a flat area keeps its value, and
 * neighbours outside the image are clamped to the edge.
 */
package bt.media.image.filter;

import static bt.media.image.ImageUtils.*;

import java.awt.image.BufferedImage;

public class AntialiasingFilter extends FilterHelper {
	public AntialiasingFilter() {
	}

	@Override
	public int applyFilter(int x, int y, int rgb, BufferedImage image) {
		int newRgb = 0;
		for (RGB c : RGB.values()) {
			int v = Math.round(getValue(image, x, y, c) / 4f + 
					(getValue(image, x - 1, y, c) +
					 getValue(image, x + 1, y, c) +
					 getValue(image, x, y - 1, c) +
					 getValue(image, x, y + 1, c)) / 8f +
					(getValue(image, x - 1, y - 1, c) +
					 getValue(image, x + 1, y + 1, c) +
					 getValue(image, x - 1, y + 1, c) +
					 getValue(image, x + 1, y - 1, c)) / 16f);
			newRgb = c.setValue(newRgb, v);
		}
		return newRgb;
	}
}
