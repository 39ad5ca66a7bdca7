/*
 * Whole-image filter contract: returns the filtered image, which CompoundFilter passes to the next
 * filter.
 */
package bt.media.image.filter;

import java.awt.image.BufferedImage;

public interface Filter {
	BufferedImage applyFilter(BufferedImage image);
}
