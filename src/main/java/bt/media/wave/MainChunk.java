/*
 * Parses and writes the outer RIFF container of a wave file, which holds a WAVE id followed by
 * format, fact and data sub-chunks. createChunk(dis, logParams) checks the RIFF id and passes the
 * declared size to createChunk(dis, size, logParams). That method reads each sub-chunk's data into
 * its own buffer and gives it to the matching chunk class's factory. Writing goes the other way:
 * calculateDataLength sums the id and each present sub-chunk with its 8-byte header, and writeData
 * emits them in format, fact, data order.
 */
package bt.media.wave;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MainChunk extends Chunk{
	
	public static String CHUNK_ID = "RIFF";
	public static String WAVE_ID = "WAVE";
	
	/**
	 * Each slot holds at most one sub-chunk; a later chunk with the same id replaces an earlier
	 * one, and null slots are skipped when computing length, writing and cloning.
	 */
	protected FormatChunk formatChunk = null;
	protected FactChunk factChunk = null;
	protected DataChunk dataChunk = null;
	
	protected MainChunk(){
		super(CHUNK_ID);
	}
	
	protected void setChunk(FormatChunk chunk){
		this.formatChunk = chunk;
	}
	
	protected void setChunk(FactChunk chunk){
		this.factChunk = chunk;
	}
	
	protected void setChunk(DataChunk chunk){
		this.dataChunk = chunk;
	}
	
	
	/**
	 * Example: a 16-byte format chunk and a 100-byte data chunk give 4 + (8+16) + (8+100) = 136.
	 */
	protected int calculateDataLength() {
		int length = WAVE_ID.length();
		if (formatChunk != null){
			length += 8 + formatChunk.calculateDataLength();
		}
		if (factChunk != null){
			length += 8 + factChunk.calculateDataLength();
		}
		if (dataChunk != null){
			length += 8 + dataChunk.calculateDataLength();
		}
		return length;
	}
	
	protected void writeData(DataOutputStream dos)
			throws IOException{
		writeID(dos, WAVE_ID);
		if (formatChunk != null){
			formatChunk.writeChunk(dos);
		}
		if (factChunk != null){
			factChunk.writeChunk(dos);
		}
		if (dataChunk != null){
			dataChunk.writeChunk(dos);
		}
	}
	
	/**
	 * After the Chunk copy, each present sub-chunk is replaced with its own clone.
	 */
	public MainChunk clone(){
		MainChunk chunk = (MainChunk)super.clone();
		if (this.formatChunk != null){
			chunk.setChunk(this.formatChunk.clone());
		}
		if (this.factChunk != null){
			chunk.setChunk(this.factChunk.clone());
		}
		if (this.dataChunk != null){
			chunk.setChunk(this.dataChunk.clone());
		}
		return chunk;
	}
	
	protected static String readWaveID(DataInputStream dis)
			throws IOException {
		byte[] WAVEID = new byte[4];
		dis.read(WAVEID);
		return new String(WAVEID);
	}
	
	/**
	 * Loops because read may return fewer bytes than asked; the initial buffer is capped at 8192,
	 * so a large declared size does not reserve memory before the data arrives.
	 */
	private static byte[] readChunkData(DataInputStream dis, int size)
			throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(Math.min(size, 8192));
		byte[] buffer = new byte[8192];
		int remaining = size;
		while (remaining > 0) {
			int n = dis.read(buffer, 0, Math.min(buffer.length, remaining));
			if (n < 0) {
				throw new IOException("EOF");
			}
			baos.write(buffer, 0, n);
			remaining -= n;
		}
		return baos.toByteArray();
	}
	
	public static MainChunk createChunk(DataInputStream dis, long size, boolean logParams)
			throws IOException, WaveException {
		// remainSize counts the bytes left in the RIFF body, starting with the 4-byte WAVE id.
		long remainSize = size;
		String waveID = readWaveID(dis);
		if (!waveID.equalsIgnoreCase(WAVE_ID)){
			throw new WaveException("Invalid WAVE ID: " + waveID);
		}
		remainSize -= waveID.length();
		MainChunk wmc = new MainChunk();
		while (remainSize > 0){
			String id = readChunkID(dis);
			long actSize = readChunkSize(dis);
			// Rejects negative sizes, sizes that would not fit the int cast below, and sizes
			// beyond what is left after this 8-byte header; e.g. with 100 bytes left, at most 92
			// is accepted.
			if (actSize < 0 || actSize > Integer.MAX_VALUE || actSize > remainSize - 8){
				throw new WaveException("Invalid chunk size: " + actSize);
			}
			// Buffering the whole chunk keeps the outer stream aligned even when a factory reads
			// fewer bytes than actSize.
			byte[] data = readChunkData(dis, (int)actSize);
			if (id.equals(FormatChunk.CHUNK_ID)){
				DataInputStream dis2 = new DataInputStream(new ByteArrayInputStream(data));
				FormatChunk wfc = FormatChunk.createChunk(dis2, actSize, logParams);
				wmc.setChunk(wfc);
				dis2.close();
			}else if (id.equals(FactChunk.CHUNK_ID)){
				DataInputStream dis2 = new DataInputStream(new ByteArrayInputStream(data));
				FactChunk wfc = FactChunk.createChunk(dis2, actSize, logParams);
				wmc.setChunk(wfc);
				dis2.close();
			}else if (id.equals(DataChunk.CHUNK_ID)){
				DataInputStream dis2 = new DataInputStream(new ByteArrayInputStream(data));
				DataChunk wdc = DataChunk.createChunk(dis2, actSize, logParams);
				wmc.setChunk(wdc);
				dis2.close();
			}else{
				// Unknown chunks are reported but not fatal; their data was already consumed
				// above.
				System.out.println("Invalid chunk ID: " + id);
			}
			// RIFF pads odd-sized chunks to an even length, so the pad byte is skipped when body
			// bytes remain; e.g. a 5-byte chunk uses 8 + 5 + 1 = 14.
			remainSize -= actSize+4+4;
			if ((actSize & 1) != 0 && remainSize > 0){
				dis.skipBytes(1);
				remainSize--;
			}
		}
		return wmc;
	}
	
	/**
	 * This id comparison is case-sensitive, while the WAVE id is compared ignoring case.
	 */
	public static MainChunk createChunk(DataInputStream dis, boolean logParams)
			throws IOException, WaveException {
		String id = readChunkID(dis);
		if (id.equals(CHUNK_ID)){
			long size = readChunkSize(dis);
			return createChunk(dis, size, logParams);
		}else{
			throw new WaveException("Not a wave file");
		}
	}
	
	/**
	 * Builds a new container with a format chunk and the chunk from DataChunk.createChunk(); no
	 * fact chunk is added.
	 */
	public static MainChunk createChunk(int wFormatTag, int nChannels, long nSamplesPerSec, long nAvgBytesPerSec, 
			int wBitsPerSample)
			throws WaveException{
		MainChunk wmc = new MainChunk();
		wmc.setChunk(FormatChunk.createChunk(wFormatTag, nChannels, nSamplesPerSec, nAvgBytesPerSec, wBitsPerSample));
		wmc.setChunk(DataChunk.createChunk());
		return wmc;
	}

}
