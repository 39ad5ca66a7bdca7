/*
 * Static helpers for loading, copying and comparing images and for packing and unpacking the 8-bit
 * red, green and blue channels of int ARGB pixels. The RGB enum lets filters read or replace one
 * channel without knowing which one it is. getValue samples pixels with edge clamping, either at
 * integer positions or by bilinear interpolation between them. Every pixel these helpers pack goes
 * through getRgb, which masks each component to 8 bits and uses alpha 255 unless one is given.
 */
package bt.media.image;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageUtils {
	/**
	 * Each constant reads or replaces its own channel; setValue rebuilds the pixel through the
	 * three-argument getRgb, so the result is always opaque whatever alpha the input had.
	 */
	public static enum RGB {
		R {
			@Override
			public int setValue(int rgb, int value) {
				return getRgb(value, getGreen(rgb), getBlue(rgb));
			}
			@Override
			public int getValue(int rgb) {
				return getRed(rgb);
			}
		},
		G {
			@Override
			public int setValue(int rgb, int value) {
				return getRgb(getRed(rgb), value, getBlue(rgb));
			}
			@Override
			public int getValue(int rgb) {
				return getGreen(rgb);
			}
		},
		B {
			@Override
			public int setValue(int rgb, int value) {
				return getRgb(getRed(rgb), getGreen(rgb), value);
			}
			@Override
			public int getValue(int rgb) {
				return getBlue(rgb);
			}
		};
		public abstract int setValue(int rgb, int value);
		public abstract int getValue(int rgb);
	}
	public static BufferedImage loadImage(File file) throws IOException {
		return ImageIO.read(file);
	}
	/**
	 * The copy is always TYPE_INT_RGB at the source size; with copyPixels false it stays all
	 * black, otherwise every pixel moves in one bulk getRGB/setRGB call using row stride w.
	 */
	public static BufferedImage cloneImage(BufferedImage image, boolean copyPixels) {
		int w = image.getWidth();
		int h = image.getHeight();
		BufferedImage newImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		if (copyPixels) {
			newImage.setRGB(0, 0, w, h, image.getRGB(0, 0, w, h, null, 0, w), 0, w);
		}
		return newImage;
	}
	/**
	 * The w by h rectangle must lie inside both images, since the block is read and written with
	 * row stride w and no clamping.
	 */
	public static void copyImagePart(BufferedImage source, int srcX, int srcY, int w, int h, BufferedImage dest, int destX, int destY) {
		dest.setRGB(destX, destY, w, h, source.getRGB(srcX, srcY, w, h, null, 0, w), 0, w);
	}
	/**
	 * Takes the per-channel absolute difference over image1's size; image2 is read with clamping,
	 * so a smaller image2 repeats its edge pixels, e.g. (200,10,50) against (100,30,50) gives
	 * (100,20,0).
	 */
	public static BufferedImage getDifferenceImage(BufferedImage image1, BufferedImage image2) {
		BufferedImage deltaI = cloneImage(image1, false);
		for (int x = 0; x < image1.getWidth(); x++) {
			for (int y = 0; y < image1.getHeight(); y++) {
				int rgb1 = getValue(image1, x, y, null);
				int rgb2 = getValue(image2, x, y, null);
				
				int r1 = getRed(rgb1);
				int r2 = getRed(rgb2);
				int rd = r1 - r2;
				
				int g1 = getGreen(rgb1);
				int g2 = getGreen(rgb2);
				int gd = g1 - g2;
				
				int b1 = getBlue(rgb1);
				int b2 = getBlue(rgb2);
				int bd = b1 - b2;
				
				deltaI.setRGB(x, y, getRgb(Math.abs(rd), Math.abs(gd), Math.abs(bd)));
			}
		}
		return deltaI;
	}
	public static int getValue(BufferedImage image, int x, int y, RGB c) {
		// coordinates outside the image are clamped to the nearest edge pixel
		if (x < 0) x = 0;
		if (x >= image.getWidth()) x = image.getWidth() - 1;
		if (y < 0) y = 0;
		if (y >= image.getHeight()) y = image.getHeight() - 1;
		int rgb = image.getRGB(x, y);
		return (c == null)? rgb : c.getValue(rgb);
	}
	/**
	 * With no channel given, each channel is interpolated on its own and the three results are
	 * packed into one opaque pixel.
	 */
	public static int getValue(BufferedImage image, double x, double y, RGB c) {
		if (c == null) {
			int r = getValue(image, x, y, RGB.R);
			int g = getValue(image, x, y, RGB.G);
			int b = getValue(image, x, y, RGB.B);
			return getRgb(r, g, b);
		} else {
			// bilinear interpolation between the four surrounding pixels
			int x0 = (int) Math.floor(x);
			int y0 = (int) Math.floor(y);
			// ax and ay lie in [0,1) and weight the right and lower neighbours; for x = 2.25, x0 =
			// 2 and ax = 0.25, so columns 2 and 3 count 75% and 25%; negative positions floor
			// below zero and are clamped to column 0.
			double ax = x - x0;
			double ay = y - y0;
			double v = (1 - ax) * (1 - ay) * getValue(image, x0, y0, c) +
					   ax * (1 - ay) * getValue(image, x0 + 1, y0, c) +
					   (1 - ax) * ay * getValue(image, x0, y0 + 1, c) +
					   ax * ay * getValue(image, x0 + 1, y0 + 1, c);
			return (int) Math.round(v);
		}
	}
	public static int getRed(int rgb) {
		return ((rgb >> 16) & 0xff);
	}
	public static int getGreen(int rgb) {
		return ((rgb >> 8) & 0xff);
	}
	public static int getBlue(int rgb) {
		return ((rgb >> 0) & 0xff);
	}
	public static int getRgb(int r, int g, int b) {
		return getRgb(r, g, b, 255);
	}
	/**
	 * Components are masked rather than clamped, so a value of 256 becomes 0; callers must keep r,
	 * g, b and a within 0 to 255.
	 */
	public static int getRgb(int r, int g, int b, int a) {
		return (((a & 0xff) << 24) |
                ((r & 0xff) << 16) |
                ((g & 0xff) << 8) |
                ((b & 0xff) << 0));
	}
	/**
	 * Weighted luma; the weights sum to 0.9999, so white gives round(254.97) = 255 and stays in
	 * range.
	 */
	public static Color convertToGrayscale(Color color) {
		int grayscale = Math.round(0.2989f * color.getRed() + 0.5870f * color.getGreen() + 0.1140f * color.getBlue());
		return new Color(grayscale, grayscale, grayscale);
	}
	/**
	 * The HSB brightness is the largest channel divided by 255, so mid gray (128,128,128) gives
	 * about 0.502.
	 */
	public static float getBrightness(int rgb) {
		return Color.RGBtoHSB(getRed(rgb), getGreen(rgb), getBlue(rgb), null)[2];
	}
	public static void main(String[] args) {
		System.out.println(getBrightness(Color.gray.getRGB()));
	}
}
