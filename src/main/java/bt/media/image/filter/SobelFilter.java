/*
 * Edge-strength filter based on HSB brightness. The static applyFilter computes horizontal and
 * vertical Sobel gradients over the 3x3 brightness neighbourhood, each divided by 8, plus their
 * magnitude. The instance method picks one of these by its two flags and writes it as a gray
 * level. Border pixels always get 0, and with both flags off every pixel is black.
 */
package bt.media.image.filter;

import static bt.media.image.ImageUtils.*;

import java.awt.image.BufferedImage;

public class SobelFilter extends FilterHelper {
	protected boolean applyX;
	protected boolean applyY;
	
	public SobelFilter(boolean applyX, boolean applyY) {
		this.applyX = applyX;
		this.applyY = applyY;
	}

	@Override
	public int applyFilter(int x, int y, int rgb, BufferedImage image) {
		float[] values = applyFilter(x, y, image);
		float sobel;
		if (applyX && applyY) {
			sobel = values[2];
		} else if (applyX) {
			sobel = values[0];
		} else if (applyY) {
			sobel = values[1];
		} else {
			sobel = 0;
		}
		// Brightness lies in [0,1], so each gradient lies in [-0.5,0.5] and the magnitude peaks
		// near 0.707, giving at most about 180 here.
		int v = Math.round(255f * sobel);
		return getRgb(v, v, v);
		
	}
	/**
	 * Returns {sobelX, sobelY, magnitude}, the order the instance method indexes.
	 */
	public static float[] applyFilter(int x, int y, BufferedImage image) {
		// border pixels lack a full 3x3 neighbourhood
		boolean border = (x == 0 || y == 0 || x == image.getWidth() - 1 || y == image.getHeight() - 1);
		if (border) {
			return new float[]{0, 0, 0};
		}
		float b00 = getBrightness(image.getRGB(x - 1, y - 1));
		float b10 = getBrightness(image.getRGB(x, y - 1));
		float b20 = getBrightness(image.getRGB(x + 1, y - 1));
		
		float b01 = getBrightness(image.getRGB(x - 1, y));
		float b21 = getBrightness(image.getRGB(x + 1, y));
		
		float b02 = getBrightness(image.getRGB(x - 1, y + 1));
		float b12 = getBrightness(image.getRGB(x, y + 1));
		float b22 = getBrightness(image.getRGB(x + 1, y + 1));
		
		// sobelX is the left column minus the right column with the middle row weighted 2; sobelY
		// is the top row minus the bottom row with the middle column weighted 2.
		float sobelX = (  b00 + 2 * b01 + b02 - b20 - 2 * b21 - b22) / 8f;
		float sobelY = (  b00 + 2 * b10 + b20 - b02 - 2 * b12 - b22) / 8f;
		float sobel = (float) Math.sqrt(sobelX * sobelX + sobelY * sobelY);
		return new float[]{sobelX, sobelY, sobel};
	}
}
