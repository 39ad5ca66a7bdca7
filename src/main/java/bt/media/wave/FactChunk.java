/*
 * Carries the single sample-count value of a WAVE fact chunk. The body is that one value, written
 * with Wave.writeLong and declared as 4 bytes long.
 */
package bt.media.wave;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FactChunk extends Chunk {

	public static String CHUNK_ID="fact";

	protected long dwSampleLength;
	
	protected FactChunk(long dwSampleLength) {
		super(CHUNK_ID);
		this.dwSampleLength = dwSampleLength;
	}

	@Override
	protected int calculateDataLength() {
		return 4;
	}
	
	@Override
	protected void writeData(DataOutputStream dos) throws IOException {
		Wave.writeLong(dos, dwSampleLength);
	}
	
	@Override
	public FactChunk clone() {
		return (FactChunk) super.clone();
	}

	public static FactChunk createChunk(DataInputStream dis, long size, boolean logParams) throws IOException, WaveException{
		// Reads exactly one value and ignores size, so any extra body bytes stay in the stream for
		// the caller to handle.
		long dwSampleLength = Wave.readLong(dis);
		if (logParams){
			System.out.println("sampleLength = "+dwSampleLength);
		}
		return new FactChunk(dwSampleLength);
	}

	public static Chunk createChunk(long dwSampleLength){
		return new FactChunk(dwSampleLength);
	}
	
	
}
