/*
 * Result of a batch of synchronous sends: either per-message replies keyed by message id, or one
 * exception covering the whole batch when sending failed.
 */
package bt.network.synch;

import bt.common.collection.NullHashMap;

public class SynchMessagesResponse<RECEIVE extends Synchronous, SEND extends Synchronous> {
	protected NullHashMap<Integer, Object> responses;
	protected Exception exception;
	
	public SynchMessagesResponse() {
		responses = new NullHashMap<Integer, Object>();
		exception = null;
	}
	
	public SynchMessagesResponse(Exception e) {
		responses = new NullHashMap<Integer, Object>();
		exception = e;
	}
	
	public void setResponse(SEND message, Object response) {
		responses.put(message.getMessageID(), response);
	}
	
	/**
	 * A batch-wide exception is thrown first. A stored exception, such as a timeout or a closed
	 * socket, is rethrown. An id with no stored value returns null.
	 */
	public RECEIVE getResponse(SEND message) throws TimeoutException, Exception {
		if (exception != null) {
			throw exception;
		}
		Object result = responses.get(message.getMessageID());
		if (result == null) {
			return null;
		}
		else if (result instanceof Exception) {
			throw (Exception)result;
		}
		else {
			return (RECEIVE) result;
		}
	}
	
	public void clear() {
		responses.clear();
	}
}
