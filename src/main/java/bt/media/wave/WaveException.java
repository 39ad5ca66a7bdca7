/*
 * Checked exception for wave input that fails id, size or format checks.
 */
package bt.media.wave;

public class WaveException extends Exception {

	private static final long serialVersionUID = 7245393279785765452L;

	public WaveException(String message) {
		super(message);
	}

	public WaveException(Throwable t) {
		super(t);
	}

}
