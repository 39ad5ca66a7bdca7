/*
 * Stores a fixed-size grid of objects addressed by column x and row y. Reads check both indices,
 * writes index the array directly, and toString prints the grid one row per line.
 */
package bt.common.collection.matrix;

public class ObjectMatrix2d<T> {

	protected int w;
	protected int h;
	protected Object[][] values;

	/**
	 * Creates a W * H matrix with the given default value.
	 */
	public ObjectMatrix2d(int width, int height, T defaultValue) {
		this.w = width;
		this.h = height;
		// The array is indexed column-first as values[x][y], so the outer array has width entries,
		// each holding height cells.
		this.values = new Object[width][height];

		// A null default skips the fill because a new Object array already holds null in every
		// cell.
		if (defaultValue != null) {
			for (int x = 0; x < width; ++x) {
				for (int y = 0; y < height; ++y) {
					this.values[x][y] = defaultValue;
				}
			}
		}
	}

	/**
	 * Returns width.
	 */
	public int getWidth() {
		return this.w;
	}

	/**
	 * Returns height.
	 */
	public int getHeight() {
		return this.h;
	}

	@SuppressWarnings("unchecked")
	public T getValue(int x, int y) {
		// A read outside the bounds throws IllegalStateException naming the dimension; for
		// example, width 3 and x=3 gives "Width is 3, x=3".
		if (x < 0 || x >= this.w) {
			throw new IllegalStateException("Width is " + this.w + ", x=" + x);
		}
		if (y < 0 || y >= this.h) {
			throw new IllegalStateException("Height is " + this.h + ", y=" + y);
		}
		return (T)this.values[x][y];
	}

	public void setValue(int x, int y, T value) {
		// Writes rely on plain array indexing, so an out-of-range index raises
		// ArrayIndexOutOfBoundsException.
		this.values[x][y] = value;
	}
	
	/**
	 * Returns the content of the matrix as a two-dimensional string.
	 */
	public String toString() {
		final StringBuilder s = new StringBuilder();
		// The outer loop runs over y, so each output line is one row; a 2x2 matrix filled with 1
		// prints "1 1 \n1 1 \n".
		for (int y=0; y<this.h; ++y) {
			for (int x=0; x<this.w; ++x) {
				s.append(getValue(x, y)).append(" ");
			}
			s.append("\n");
		}
		return s.toString();
	}
}
