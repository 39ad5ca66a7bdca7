package bt.common.collection.matrix;

public class FloatMatrix2d extends ObjectMatrix2d<Float> {

	/**
	 * Creates a W * H matrix with the given default value.
	 */
	public FloatMatrix2d(int width, int height, float defaultValue) {
		super(width, height, defaultValue);
	}
}
