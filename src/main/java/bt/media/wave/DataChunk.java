/*
 * Holds the sample bytes of a WAVE "data" chunk and reads, writes, inserts, deletes and crops
 * samples in them. Each method takes a FormatChunk whose block alignment, bit depth and format tag
 * decide where a sample sits and how it is coded. Sample index i starts at byte i*nBlockAlign, and
 * only the first one or two bytes of each block are read or written. Edits build a new array and
 * swap it in rather than resizing in place.
 */
package bt.media.wave;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DataChunk extends Chunk {

	public static String CHUNK_ID="data";

	/*
	 * Data array
	 */
	protected byte[] sampledData;

	protected DataChunk(byte[] sampledData) {
		super(CHUNK_ID);
		this.sampledData = sampledData;
	}
	
	
//----------------DATA MANAGEMENT --------
	
	
	public int getNumberOfSamples(FormatChunk wfc) {
		int blockAlign = wfc.getDataGroup1().nBlockAlign;
		// Integer division drops a trailing partial block, e.g. 10 bytes with nBlockAlign 4 gives
		// 2 samples.
		return sampledData.length/blockAlign;
	}
	
	public int getSampleValue(FormatChunk wfc, int index){
		FormatChunk.DataGroup1 g1 = wfc.getDataGroup1();	
		int byteIndex = index*g1.nBlockAlign;
		int value = 0;
		if (g1.wBitsPerSample == 8){
			value = Wave.oneByteToInt(sampledData[byteIndex]);
		} else if (g1.wBitsPerSample == 16){
			value = Wave.twoBytesToInt(sampledData, byteIndex);
		} else {
			throw new RuntimeException("Invalid bits per sample:"+g1.wBitsPerSample);
		}	
		// Format tag 1 is linear PCM and 6 is A-law; any other tag is rejected after the bytes are
		// read.
		if (g1.wFormatTag == 1){
			// 8-bit PCM samples are unsigned, 128 is the zero
			return g1.wBitsPerSample == 8 ? (value & 0xFF) - 128 : value;
		} else if (g1.wFormatTag == 6){
			return ALAWCodec.alaw2linear(value);
		} else {
			throw new RuntimeException("Invalid wave format: "+FormatChunk.DataGroup1.getFormatString(g1.wFormatTag));
		}
	}

	public int[] getSampleValues(FormatChunk wfc){
		return getSampleValues(wfc, 0, getNumberOfSamples(wfc));
	}
	
	public int[] getSampleValues(FormatChunk wfc, int startIndex, int length){
		int[] values = new int[length];
		for (int i=0; i<length; i++){
			values[i] = getSampleValue(wfc, startIndex+i);
		}
		return values;
	}

	public int getSampleMaxValue(FormatChunk wfc){
		FormatChunk.DataGroup1 g1 = wfc.getDataGroup1();
		// For example, 16 bits gives 2^15-1 = 32767 and 8 bits gives 127.
		return (int) (Math.pow(2.0, g1.wBitsPerSample-1) - 1);
	}
	
	
	
	
	
	public void setSampleValue(FormatChunk wfc, int index, int newValue){
		setSampleValue(wfc, sampledData, index, newValue);
	}
	
	public static void setSampleValue(FormatChunk wfc, byte[] sampledData, int index, int newValue){
		FormatChunk.DataGroup1 g1 = wfc.getDataGroup1();
		
		int value = 0;
		if (g1.wFormatTag == 1) {
			// This undoes the read-side shift, so a signed 8-bit value of -128 is stored as 0 and
			// 0 as 128.
			value = g1.wBitsPerSample == 8 ? newValue + 128 : newValue;
		} else if (g1.wFormatTag == 6){
			value = ALAWCodec.linear2alaw(newValue); 
		} else {
			throw new RuntimeException("Invalid wave format: "+FormatChunk.DataGroup1.getFormatString(g1.wFormatTag));
		}
		
		// The coded value is written after format handling, so an unknown format fails before any
		// byte changes.
		int byteIndex = index*g1.nBlockAlign;
		if (g1.wBitsPerSample == 8){
			sampledData[byteIndex] = Wave.intToOneByte(value);
		} else if (g1.wBitsPerSample == 16){
			byte[] array =  Wave.intToTwoBytes(value);
			System.arraycopy(array, 0, sampledData, byteIndex, array.length);
		} else {
			throw new RuntimeException("Invalid bits per sample: "+g1.wBitsPerSample);
		}	
	}
	
	
	
	
	
	public void deleteSample(FormatChunk wfc, int index){
		deleteSample(wfc, index, 1);
	}
	
	public void deleteSample(FormatChunk wfc, int startIndex, int length){
		FormatChunk.DataGroup1 g1 = wfc.getDataGroup1();
		int blockAlign = g1.nBlockAlign;
			
		// For example, blockAlign 4, startIndex 2 and length 3 drop 12 bytes from offset 8: bytes
		// 0-7 are kept and bytes from 20 onward move down to 8.
		int skipBytes = blockAlign*length;
		
		byte[] newSampledData = new byte[sampledData.length - skipBytes];
			
		int byteIndex = blockAlign*startIndex;

		System.arraycopy(sampledData, 0, newSampledData, 0, byteIndex);
		System.arraycopy(sampledData, byteIndex+skipBytes, newSampledData, byteIndex, sampledData.length - byteIndex - skipBytes);
		
		sampledData = newSampledData;
	}
	
	public void appendSample(FormatChunk wfc, int[] values){
		insertSample(wfc, getNumberOfSamples(wfc), values);
	}
	
	public void insertSample(FormatChunk wfc, int index, int[] values){
		FormatChunk.DataGroup1 g1 = wfc.getDataGroup1();
		int newBytesSize = g1.nBlockAlign * values.length;
		byte[] newSampledData = new byte[sampledData.length + newBytesSize];

		int insertIndex = g1.nBlockAlign * index;
		int remainLength = sampledData.length - insertIndex;
		
		System.arraycopy(sampledData, 0, newSampledData, 0, insertIndex);
		// The tail goes to the end of the new array, leaving a gap of newBytesSize bytes at
		// insertIndex that the loop fills. The old array is kept until the swap, so a failing
		// value leaves the chunk unchanged.
		System.arraycopy(sampledData, insertIndex, newSampledData, newSampledData.length - remainLength, remainLength);

		int size = values.length;
		for (int i=0; i<size; i++){
			setSampleValue(wfc, newSampledData, index+i, values[i]);
		}
		
		sampledData = newSampledData;
	}
	
	public void createSample(FormatChunk wfc, int startIndex, int length){
		FormatChunk.DataGroup1 g1 = wfc.getDataGroup1();
		int blockAlign = g1.nBlockAlign;
		
		// Cropping keeps at most the samples left after startIndex, e.g. 100 samples, start 90 and
		// length 20 keep 10. A start past the end makes length negative, which yields an empty
		// array.
		int maxlength = sampledData.length / blockAlign - startIndex;

		if (length > maxlength) {
			length = maxlength;
		}
		
		if (length < 0) {
			length = 0;
			startIndex = 0;
		}
		
		
		byte[] newSampledData = new byte[blockAlign * length];
		System.arraycopy(sampledData, startIndex*blockAlign, newSampledData, 0, newSampledData.length);
		sampledData = newSampledData;
	}
	
	public void setSampledData(byte[] sampled) {
		this.sampledData = sampled;
	}
	
	
	
//---------DATA MANAGEMENT FINISHED------	

	@Override
	protected int calculateDataLength() {
		// it`s size of chunk without id and size
		return sampledData.length;
	}

	@Override
	protected void writeData(DataOutputStream dos) throws IOException {
		dos.write(sampledData);
		// RIFF chunk bodies are padded to an even length; the pad byte is not counted by
		// calculateDataLength.
		if (sampledData.length%2 == 1) dos.write(0);
	}

	@Override
	public DataChunk clone() {
		// The byte array is copied so edits to the clone do not reach the original.
		DataChunk chunk = (DataChunk) super.clone();
		chunk.sampledData = new byte[sampledData.length];
		System.arraycopy(sampledData,0, chunk.sampledData, 0, sampledData.length);
		return chunk;
	}


	public static DataChunk createChunk(DataInputStream dis, long size, boolean logParams) throws IOException, WaveException{
		// The whole body goes into one byte array, so its size must fit in an int.
		if (size < 0 || size > Integer.MAX_VALUE) {
			throw new IOException("Invalid data chunk size: "+size);
		}
		// The starting capacity is capped so a huge declared size does not allocate up front; the
		// stream grows as bytes arrive.
		ByteArrayOutputStream bos = new ByteArrayOutputStream((int) Math.min(size, 65536));
		byte[] buffer = new byte[8192];
		long remaining = size;
		int n;
		// The loop stops at end of stream, so a truncated chunk returns fewer bytes than size
		// without an error.
		while (remaining > 0 && (n = dis.read(buffer, 0, (int) Math.min(buffer.length, remaining))) != -1) {
			bos.write(buffer, 0, n);
			remaining -= n;
		}
		byte[] sampledData = bos.toByteArray();
		if (logParams){
			System.out.println("Data length: "+sampledData.length+" bytes");
		}
		return new DataChunk(sampledData);
	}

	public static DataChunk createChunk(){
		// An empty chunk reports zero samples, so appendSample starts filling it at index 0.
		return new DataChunk(new byte[0]);
	}


	
}
