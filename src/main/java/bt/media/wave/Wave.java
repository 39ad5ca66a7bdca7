/*
 * Holds a wave audio stream as a main chunk and offers sample editing, whole-signal operations and
 * format conversion on top of it. A Wave is built either by reading a stream through
 * MainChunk.createChunk or empty through createWave, and write serialises it back. The instance
 * methods reach the samples through the data chunk's per-index accessors, each paired with the
 * format chunk. The static helpers read and write 32-bit and 16-bit values in little-endian byte
 * order and sign-extend 8- and 16-bit samples.
 */
package bt.media.wave;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Wave implements Cloneable {
	protected MainChunk mainChunk;
	/**
	 * Percentage of the sample max value at or below which tail treats a sample as silent;
	 * convertTo copies it to the new Wave.
	 */
	protected int zerolimit_percentage = 0;

	/**
	 * Leaves mainChunk null, so it is only reached through createWave, which sets the chunk right
	 * after.
	 */
	private Wave() {
		// empty
	}

	public Wave(InputStream in, boolean logParams) throws IOException,
			WaveException {
		DataInputStream dis = new DataInputStream(in);
		mainChunk = MainChunk.createChunk(dis, logParams);
	}

	public void write(OutputStream out) throws IOException {
		DataOutputStream dos = new DataOutputStream(out);
		mainChunk.writeChunk(dos);
		// Flushes the wrapper so buffered bytes reach the caller's stream, which is left open.
		dos.flush();
	}

	public void setZeroLimitPercentage(int percentage) {
		this.zerolimit_percentage = percentage;
	}

	public int getZeroLimitPercentage() {
		return this.zerolimit_percentage;
	}

	public DataChunk getDataChunk() {
		return mainChunk.dataChunk;
	}

	public FormatChunk getFormatChunk() {
		return mainChunk.formatChunk;
	}

	public float normalize() {
		DataChunk wdc = getDataChunk();
		FormatChunk wfc = getFormatChunk();

		int max = 0;
		float maxvalue = wdc.getSampleMaxValue(wfc);
		int samples = wdc.getNumberOfSamples(wfc);
		for (int i = 0; i < samples; i++) {
			int value = Math.abs(wdc.getSampleValue(wfc, i));
			if (value > max)
				max = value;
		}
		// Gain that lifts the largest absolute sample to full scale, e.g. a max value of 32767 and
		// a peak of 16000 give about 2.048.
		float arany = maxvalue / (float) max;
		// Already at full scale: returns without rewriting any sample.
		if (arany == 1) {
			return 1;
		}

		for (int i = 0; i < samples; i++) {
			int value = wdc.getSampleValue(wfc, i);
			// The product is truncated toward zero by the int cast.
			int newvalue = (int) (((float) value) * arany);
			wdc.setSampleValue(wfc, i, newvalue);
		}

		return arany;
	}

	public int tail() {
		DataChunk wdc = getDataChunk();
		FormatChunk wfc = getFormatChunk();
		float maxvalue = wdc.getSampleMaxValue(wfc);

		// With a max value of 32767 and 10 percent, the limit is (int) 3276.7 = 3276; samples
		// equal to it are trimmed too.
		int zerolimit = (int) (((float) zerolimit_percentage) * maxvalue / 100f);
		int szam = 0;
		// Leading silent samples go first, always deleting index 0 until a louder sample or an
		// empty chunk is reached.
		while (wdc.getNumberOfSamples(wfc) > 0
				&& Math.abs(wdc.getSampleValue(wfc, 0)) <= zerolimit) {
			wdc.deleteSample(wfc, 0);
			szam++;
		}

		// Then trailing samples are deleted from the end; the size is read again each pass because
		// every delete shortens the chunk.
		while (true) {
			int size = wdc.getNumberOfSamples(wfc);
			if (size == 0) {
				break;
			}
			int value = Math.abs(wdc.getSampleValue(wfc, size - 1));
			if (value > zerolimit) {
				break;
			}
			wdc.deleteSample(wfc, size - 1);
			szam++;
		}

		// Count of samples removed from both ends together.
		return szam;
	}

	public int getNumberOfSamples() {
		return mainChunk.dataChunk.getNumberOfSamples(mainChunk.formatChunk);
	}

	public int getSampleValue(int index) {
		return mainChunk.dataChunk.getSampleValue(mainChunk.formatChunk, index);
	}

	public int[] getSampleValues() {
		return mainChunk.dataChunk.getSampleValues(mainChunk.formatChunk);
	}

	public int[] getSampleValues(int startIndex, int length) {
		return mainChunk.dataChunk.getSampleValues(mainChunk.formatChunk,
				startIndex, length);
	}

	public int getSampleMaxValue() {
		return mainChunk.dataChunk.getSampleMaxValue(mainChunk.formatChunk);
	}

	public void setSampleValue(int index, int newValue) {
		mainChunk.dataChunk.setSampleValue(mainChunk.formatChunk, index,
				newValue);
	}

	public void deleteSample(int index) {
		mainChunk.dataChunk.deleteSample(mainChunk.formatChunk, index);
	}

	public void deleteSample(int startIndex, int length) {
		mainChunk.dataChunk.deleteSample(mainChunk.formatChunk, startIndex,
				length);
	}

	public void appendSample(int[] values) {
		mainChunk.dataChunk.appendSample(mainChunk.formatChunk, values);
	}

	public void insertSample(int index, int[] values) {
		mainChunk.dataChunk.insertSample(mainChunk.formatChunk, index, values);
	}

	public void createSample(int startIndex, int length) {
		mainChunk.dataChunk.createSample(mainChunk.formatChunk, startIndex,
				length);
	}

	public Wave convertToMono16PCM8000khz() throws WaveException {
		return convertTo(1, 1, 8000, 16000, 16);
	}

	public Wave convertTo(int wFormatTag, int nChannels, long nSamplesPerSec,
			long nAvgBytesPerSec, int wBitsPerSample) throws WaveException {
		Wave wave = createWave(wFormatTag, nChannels, nSamplesPerSec,
				nAvgBytesPerSec, wBitsPerSample);
		wave.setZeroLimitPercentage(this.zerolimit_percentage);
		// samples scaled to the new bits per sample, taken at the new sampling rate
		FormatChunk.DataGroup1 source = getFormatChunk().getDataGroup1();
		// A-law is counted as 16 bits on either side; going from 8-bit to 16-bit PCM gives a shift
		// of 8, the reverse gives -8.
		int shift = (wFormatTag == FormatChunk.FORMAT_ALAW ? 16 : wBitsPerSample)
				- (source.wFormatTag == FormatChunk.FORMAT_ALAW ? 16 : source.wBitsPerSample);
		// The long sample rate makes the product long before division, e.g. 16000 samples at 16000
		// to 8000 gives 8000 values.
		int[] values = new int[(int) (getNumberOfSamples() * nSamplesPerSec / source.nSamplesPerSec)];
		for (int i = 0; i < values.length; i++) {
			// Picks the source sample at the scaled-down index without filtering: from 16000 to
			// 8000 each value i takes source sample 2i.
			int value = getSampleValue((int) (i * source.nSamplesPerSec / nSamplesPerSec));
			values[i] = shift >= 0 ? value << shift : value >> -shift;
		}
		wave.appendSample(values);
		return wave;
	}

	public static Wave createWave(int wFormatTag, int nChannels,
			long nSamplesPerSec, long nAvgBytesPerSec, int wBitsPerSample)
			throws WaveException {
		Wave wave = new Wave();
		wave.mainChunk = MainChunk.createChunk(wFormatTag, nChannels,
				nSamplesPerSec, nAvgBytesPerSec, wBitsPerSample);
		return wave;
	}

	public int getWaveLengthInMillis() {
		// The 1000L keeps the product long, e.g. 8000 samples at 8000 per second give 1000 ms.
		int length = (int) (1000L * getNumberOfSamples() / getFormatChunk()
				.getDataGroup1().nSamplesPerSec);
		return length;
	}

	public Wave clone() {
		try {
			Wave wave = (Wave) super.clone();
			// super.clone copies the field references; replacing mainChunk with its clone keeps
			// the copy from sharing the original's chunk object.
			wave.mainChunk = mainChunk.clone();
			return wave;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads four little-endian bytes as an unsigned 32-bit value: reversing them lets readInt
	 * decode big-endian, and the mask drops the sign, so FF FF FF FF gives 4294967295.
	 */
	public static long readLong(DataInputStream dis) throws IOException {
		byte[] longarray = new byte[4];
		int l = dis.read(longarray);
		if (l != 4) {
			throw new IOException("EOF");
		}
		byte[] newlongarray = new byte[4];
		for (int i = 0; i < 4; i++) {
			newlongarray[i] = longarray[3 - i];
		}
		DataInputStream dis2 = new DataInputStream(new ByteArrayInputStream(
				newlongarray));
		long longv = (((long) dis2.readInt()) & 0xFFFFFFFFL);
		return longv;
	}

	/**
	 * Writes the low 32 bits in little-endian order, so 1 becomes 01 00 00 00.
	 */
	public static void writeLong(DataOutputStream dos, long value)
			throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos2 = new DataOutputStream(baos);
		dos2.writeInt((int) value);
		dos2.close();
		byte[] longarray = baos.toByteArray();

		byte[] newlongarray = new byte[4];
		for (int i = 0; i < 4; i++) {
			newlongarray[i] = longarray[3 - i];
		}
		dos.write(newlongarray);
	}

	public static byte[] readShortBytes(DataInputStream dis)
			throws IOException {
		byte[] shortarray = new byte[2];
		int l = dis.read(shortarray);
		if (l != 2) {
			throw new IOException("EOF");
		}
		return shortarray;
	}

	/**
	 * Little-endian signed 16-bit decode: {0x34, 0x12} gives 4660, and {0xFF, 0xFF} gives 0xFFFF
	 * with the upper bits set, which is -1; the sum binds before the OR.
	 */
	public static int twoBytesToInt(byte[] bytes, int offset) {
		boolean neg = (bytes[offset + 1] & 0x80) != 0;
		int mi = (neg ? 0xFFFF0000 : 0x00000000);
		return mi | (0xFF & bytes[offset + 1]) * 256 + (0xFF & bytes[offset]);
	}

	/**
	 * Sign-extends one byte, so 0x80 gives -128.
	 */
	public static int oneByteToInt(byte b) {
		boolean neg = (b & 0x80) != 0;
		int mi = (neg ? 0xFFFFFF00 : 0x00000000);
		return mi | (0xFF & b);
	}

	/**
	 * Low byte first, matching twoBytesToInt; bits above 16 are dropped.
	 */
	public static byte[] intToTwoBytes(int value) {
		byte also = (byte) (value & 0xFF);
		byte felso = (byte) ((value >> 8) & 0xFF);
		return new byte[] { also, felso };
	}

	public static byte intToOneByte(int value) {
		return (byte) (value & 0xFF);
	}

	public static int readShort(DataInputStream dis) throws IOException {
		byte[] shortarray = readShortBytes(dis);
		return twoBytesToInt(shortarray, 0);
	}

	public static void writeShortBytes(DataOutputStream dos, byte[] shortbytes)
			throws IOException {
		dos.write(shortbytes);
	}

	public static void writeShort(DataOutputStream dos, int value)
			throws IOException {
		writeShortBytes(dos, intToTwoBytes(value));
	}

	/**
	 * Parses the given file with logging on and discards the result; exits with status 1 when no
	 * path is given.
	 */
	public static void main(String[] arg) throws Exception {
		if (arg.length < 1) {
			System.out.println("Usage: java Wave wavefile");
			System.exit(1);
		}
		FileInputStream fis = new FileInputStream(arg[0]);
		new Wave(fis, true);
		fis.close();
	}
}
