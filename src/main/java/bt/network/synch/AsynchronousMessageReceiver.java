package bt.network.synch;

/**
 * Callback for incoming messages that no pending synchronous request is waiting for.
 */
public interface AsynchronousMessageReceiver<RECEIVE> {
	public void asynchMessageReceived(RECEIVE message);
}
