/*
 * Darkens each pixel by one factor shared by all three channels. The factor comes from a sum of
 * Perlin noise terms at several scales, some passed through a cosine, then squared and capped at
 * 1.
 */
package bt.media.image.filter;

import static bt.media.image.ImageUtils.*;

import bt.media.image.noise.PerlinNoise;

import java.awt.image.BufferedImage;

public class NoiseFilter extends FilterHelper {
	@Override
	public int applyFilter(int x, int y, int rgb, BufferedImage image) {
		float div = 42;
		float div2 = 25;
		float div3 = 115;
		float val = (float) (0.4 * noise(x / div, y / div) +
							 0.4 * noise(x / div2, y / div2) +
							 0.4 * Math.cos(Math.PI * noise(x / div3, y / div3)) +
							 0.4 * Math.cos(Math.PI * noise(x / 150, y / 100)) +
							 0.4 * Math.cos(Math.PI * noise(x / 25, y / 55)));
		// Squaring makes the factor non-negative, and the cap keeps scaled channels at or below
		// their input, e.g. a sum of 1.2 becomes 1.44 and then 1.
		val *= val;
		if (val > 1) val = 1;
		return getRgb(Math.round(getRed(rgb) * val), Math.round(getGreen(rgb) * val), Math.round(getBlue(rgb) * val));
	}
	private double noise(double x, double y) {
		return PerlinNoise.noise(x, y, 0);
	}
}
