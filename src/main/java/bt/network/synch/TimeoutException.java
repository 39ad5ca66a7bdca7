package bt.network.synch;

/**
 * Unchecked exception raised when a synchronous reply does not arrive in time.
 */
public class TimeoutException extends RuntimeException {
	private static final long serialVersionUID = 6836648432014203472L;
}
