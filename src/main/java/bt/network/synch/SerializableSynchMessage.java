/*
 * Message that carries an integer id and one payload object, written as the id followed by the
 * payload. createRequest starts with id 0, and the sending side stamps the real id. createResponse
 * copies the request's id so the reply reaches the thread waiting on it.
 */
package bt.network.synch;

import bt.common.annotation.DontUse;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public class SerializableSynchMessage implements Synchronous, Externalizable {
	private static final long serialVersionUID = 2346324567842349088L;
	
	protected int id;
	protected Object data;

	/**
	 * Externalizable deserialization needs this public no-argument constructor. readExternal then
	 * fills the fields.
	 */
	@DontUse
	public SerializableSynchMessage() {
	}
	
	public SerializableSynchMessage(int id, Object data) {
		this.id = id;
		this.data = data;
	}
	
	@Override
	public int getMessageID() {
		return id;
	}

	@Override
	public void setMessageID(int id) {
		this.id = id;
	}
	
	public Object getData() {
		return data;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[").append(id).append("] ").append(data);
		return sb.toString();
	}

	public static SerializableSynchMessage createRequest(Serializable data) {
		return new SerializableSynchMessage(0, data);
	}
	
	public SerializableSynchMessage createResponse(Serializable data) {
		return new SerializableSynchMessage(id, data);
	}
	
	@Override
	public void writeExternal(ObjectOutput oo) throws IOException {
		oo.writeInt(id);
		oo.writeObject(data);
	}
	
	/**
	 * Reads in the same order writeExternal writes: the int id first, then the payload.
	 */
	public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
		id = oi.readInt();
		data = oi.readObject();
	}

}
