/*
 * Message that carries an integer id used to pair a request with its response.
 */
package bt.network.synch;

public interface Synchronous {
	public int getMessageID();
	
	public void setMessageID(int id);
}
