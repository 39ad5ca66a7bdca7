/*
 * Vertical derivative per channel: half the absolute difference of the lower and upper neighbours,
 * e.g. 40 and 100 give 30. At the edges the clamped pixel repeats.
 */
package bt.media.image.filter;

import static bt.media.image.ImageUtils.*;

import java.awt.image.BufferedImage;

public class DerivateYFilter extends FilterHelper {
	public DerivateYFilter() {
	}

	@Override
	public int applyFilter(int x, int y, int rgb, BufferedImage image) {
		int newRgb = 0;
		for (RGB c : RGB.values()) {
			int v = Math.round(Math.abs((getValue(image, x, y + 1, c) - getValue(image, x, y - 1, c)) / 2f));
			newRgb = c.setValue(newRgb, v);
		}
		return newRgb;
	}
}
