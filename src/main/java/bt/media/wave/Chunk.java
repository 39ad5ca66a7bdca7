/*
 * Abstract base for RIFF chunks. writeChunk emits the four-character id, then the body length from
 * calculateDataLength, then the body from writeData. Subclasses must therefore keep those two
 * methods consistent. Static helpers read an id and a size for parsers.
 */
package bt.media.wave;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class Chunk implements Cloneable {

	protected String id;
	
	protected Chunk(String id) {
		this.id = id;
	}

//------------CHUNK-----

	protected String getID() {
		return id;
	}
	
	protected abstract int calculateDataLength();
	
	protected abstract void writeData(DataOutputStream dos) throws IOException;
	
	protected void writeChunk(DataOutputStream dos) throws IOException{
		writeID(dos, id);
		int size = calculateDataLength();
		Wave.writeLong(dos, size);
		writeData(dos);			
	}
	
	protected static void writeID(DataOutputStream dos, String id) throws IOException{
		// getBytes uses the platform default charset, and ids are expected to be four ASCII
		// characters.
		dos.write(id.getBytes());
	}
	
	protected static String readChunkID(DataInputStream dis) throws IOException{
		byte[] id = new byte[4];
		dis.read(id);
		return new String(id);
	}
	
	protected static long readChunkSize(DataInputStream dis) throws IOException {
		return Wave.readLong(dis);
	}
	
//------------------CLONE----------------
	
	
	@Override
	public  Chunk clone() {
		try {
			// Shallow copy; subclasses that hold arrays copy them themselves.
			return (Chunk) super.clone();
		} catch (CloneNotSupportedException e){
			throw new RuntimeException(e);  // cannot occur
		}
	}
	
}
