package bt.media.image.filter;

import java.awt.image.BufferedImage;

/**
 * A filter that computes each pixel of a new image from the source, which stays as it is.
 */
public abstract class FilterHelper implements Filter {

	/**
	 * Returns the new RGB value of the pixel (x, y), whose RGB value in the source image is rgb.
	 */
	public abstract int applyFilter(int x, int y, int rgb, BufferedImage image);

	@Override
	public BufferedImage applyFilter(BufferedImage image) {
		BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				result.setRGB(x, y, applyFilter(x, y, image.getRGB(x, y), image));
			}
		}
		return result;
	}
}
