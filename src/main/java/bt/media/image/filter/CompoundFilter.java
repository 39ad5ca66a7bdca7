/*
 * Chains filters: each one's output image is the next one's input, in list order, and an empty
 * list returns the input unchanged.
 */
package bt.media.image.filter;

import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;

public class CompoundFilter implements Filter {
	protected List<Filter> filters = new LinkedList<Filter>();
	
	/**
	 * Keeps the caller's list itself, so later changes to that list change what applyFilter runs.
	 */
	public CompoundFilter(List<Filter> filters) {
		this.filters = filters;
	}
	
	public CompoundFilter(Filter... filters) {
		for (Filter filter : filters) {
			this.filters.add(filter);
		}
	}
	
	@Override
	public BufferedImage applyFilter(BufferedImage image) {
		for (Filter filter : filters) {
			image = filter.applyFilter(image);
		}
		return image;
	}
}
