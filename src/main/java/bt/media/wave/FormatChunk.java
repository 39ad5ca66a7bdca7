/*
 * Models the format chunk of a RIFF wave file as up to three optional groups of fields, read and
 * written in a fixed order: the 16-byte basic group, the 2-byte extension size and the 22-byte
 * extensible group. createChunk decides from the declared chunk size which groups exist, and each
 * group decodes its fields through Wave's little-endian helpers. The constructor runs each present
 * group's check, so when the basic group is present it must describe mono PCM or ALAW at 8 or 16
 * bits. calculateDataLength and writeData walk the same three groups in the same order, so the
 * summed length matches the bytes written.
 */
package bt.media.wave;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FormatChunk extends Chunk {

	/**
	 * Common contract for a group: getSize must equal the bytes readData consumes and writeData
	 * emits, because the chunk length is summed from getSize.
	 */
	public abstract static class DataGroup implements Cloneable {
		public abstract int getSize();

		public abstract void readData(DataInputStream dis, boolean logParams)
				throws IOException;

		public abstract void writeData(DataOutputStream dos) throws IOException;

		public abstract void check() throws WaveException;

		/**
		 * Cloneable is implemented, so the catch only converts the checked exception into an
		 * unchecked one.
		 */
		public Object clone() {
			try {
				return super.clone();
			} catch (CloneNotSupportedException e) {
				throw new RuntimeException(e);

			}
		}
	}

	public static class DataGroup1 extends DataGroup {
		public int wFormatTag; // Format category
		public int nChannels; // Number of channels
		public long nSamplesPerSec; // Sampling rate
		public long nAvgBytesPerSec; // For buffer estimation
		public int nBlockAlign; // Block size of data = Significant Bits *
								// nChannels/8
		public int wBitsPerSample; // Number of bits per sample of mono data

		/**
		 * Empty instance for readData to fill; createChunk uses it when parsing.
		 */
		protected DataGroup1() {
			// empty
		}

		/**
		 * nBlockAlign is not taken as an argument but derived, e.g. 1 channel at 16 bits gives 2.
		 */
		public DataGroup1(int wFormatTag, int nChannels, long nSamplesPerSec,
				long nAvgBytesPerSec, int wBitsPerSample) {
			this.wFormatTag = wFormatTag;
			this.nChannels = nChannels;
			this.nSamplesPerSec = nSamplesPerSec;
			this.nAvgBytesPerSec = nAvgBytesPerSec;
			this.wBitsPerSample = wBitsPerSample;
			this.nBlockAlign = calculateBlockSize(nChannels, wBitsPerSample);
		}

		/**
		 * Feeds log lines and error messages; an unmatched tag yields its number, so the result is
		 * never null.
		 */
		protected static String getFormatString(int wFormatTag) {
			switch (wFormatTag) {
			case FORMAT_PCM:
				return "PCM";
			case FORMAT_MICROSOFT_ADPCM:
				return "Microsoft ADPCM";
			case FORMAT_IEEE_FLOAT:
				return "IEEE Float";
			case FORMAT_ALAW:
				return "ALAW";
			case FORMAT_NLAW:
				return "NLAW";
			case FORMAT_IMA_ADPCM:
				return "IMA ADPCM";
			case FORMAT_ITU_G723_ADPCM:
				return "ITU G.723 ADPCM (Yamaha)";
			case FORMAT_GSM_610:
				return "GSM 6.10";
			case FORMAT_ITU_G721_ADPCM:
				return "ITU G.721 ADPCM";
			case FORMAT_MPEG:
				return "MPEG";
			case FORMAT_EXTENSIBLE:
				return "Extensible";
			case FORMAT_EXPERIMENTAL:
				return "Experimental";
			default:
				return "Unknown: " + wFormatTag;
			}
		}

		/**
		 * Falls back to the plain count, e.g. 6 becomes "6".
		 */
		protected static String getChannelString(int nChannels) {
			switch (nChannels) {
			case 1:
				return "Monophonic";
			case 2:
				return "Stereo";
			case 4:
				return "Four channel sound";
			default:
				return Integer.toString(nChannels);
			}
		}

		/**
		 * 2+2+4+4+2+2 bytes for the six fields readData reads.
		 */
		public int getSize() {
			return 16;
		}

		/**
		 * Field order follows the on-disk layout; the 2-byte fields come back signed via
		 * Wave.readShort and the 4-byte fields unsigned via Wave.readLong.
		 */
		public void readData(DataInputStream dis, boolean logParams)
				throws IOException {
			this.wFormatTag = Wave.readShort(dis);
			if (logParams) {
				System.out
						.println("wFormatTag = " + getFormatString(wFormatTag));
			}
			this.nChannels = Wave.readShort(dis);
			if (logParams) {
				System.out
						.println("nChannels = " + getChannelString(nChannels));
			}
			this.nSamplesPerSec = Wave.readLong(dis);
			if (logParams) {
				System.out.println("nSamplesPerSec = " + nSamplesPerSec);
			}
			this.nAvgBytesPerSec = Wave.readLong(dis);
			if (logParams) {
				System.out.println("nAvgBytesPerSec = " + nAvgBytesPerSec);
			}
			this.nBlockAlign = Wave.readShort(dis);
			if (logParams) {
				System.out.println("nBlockAlign = " + nBlockAlign);
			}
			this.wBitsPerSample = Wave.readShort(dis);
			if (logParams) {
				System.out.println("wBitsPerSample = " + wBitsPerSample);
			}
			// Example: stereo 16-bit must store nBlockAlign 4; a stored 2 fails here with an
			// IOException rather than a WaveException.
			int calculated = calculateBlockSize(nChannels, wBitsPerSample);
			if (this.nBlockAlign != calculated) {
				throw new IOException("Invalid block size: " + nBlockAlign
						+ " instead of " + calculated);
			}
		}

		/**
		 * Writes the stored nBlockAlign as is without recomputing it; the order mirrors readData.
		 */
		public void writeData(DataOutputStream dos) throws IOException {
			Wave.writeShort(dos, wFormatTag);
			Wave.writeShort(dos, nChannels);
			Wave.writeLong(dos, nSamplesPerSec);
			Wave.writeLong(dos, nAvgBytesPerSec);
			Wave.writeShort(dos, nBlockAlign);
			Wave.writeShort(dos, wBitsPerSample);
		}

		/**
		 * Rejects anything but mono PCM or ALAW at 8 or 16 bits; the FormatChunk constructor calls
		 * it.
		 */
		public void check() throws WaveException {
			if (wFormatTag != FORMAT_PCM && wFormatTag != FORMAT_ALAW) {
				throw new WaveException("Wave format isn't supported: "
						+ getFormatString(wFormatTag));
			}
			if (nChannels != 1) {
				throw new WaveException("Channels number isn't supported: "
						+ getChannelString(nChannels));
			}
			if (wBitsPerSample != 8 && wBitsPerSample != 16) {
				throw new WaveException("Bits per sample isn't supported: "
						+ wBitsPerSample);
			}
		}
	}

	/**
	 * The extension size sits between the basic and extensible groups; its value is kept as read,
	 * and createChunk does not use it to decide whether DataGroup3 is read.
	 */
	public static class DataGroup2 extends DataGroup {
		public int cbSize; // Size of extension

		protected DataGroup2() {
			// empty
		}

		public DataGroup2(int cbSize) {
			this.cbSize = cbSize;
		}

		public int getSize() {
			return 2;
		}

		public void readData(DataInputStream dis, boolean logParams)
				throws IOException {
			this.cbSize = Wave.readShort(dis);
			if (logParams) {
				System.out.println("cbSize = " + cbSize);
			}
		}

		public void writeData(DataOutputStream dos) throws IOException {
			Wave.writeShort(dos, cbSize);
		}

		/**
		 * No rule is enforced for this group.
		 */
		public void check() throws WaveException {
		}
	}

	/**
	 * Extensible-format fields: 2 + 4 + 16 = 22 bytes, matching getSize.
	 */
	public static class DataGroup3 extends DataGroup {
		public int wValidBitsPerSample; // Number of VALID bits
		public long dwChannelMask; // Speaker Position Mask
		public String GUID; // GUID

		protected DataGroup3() {
			// empty
		}

		public DataGroup3(int wValidBitsPerSample, long dwChannelMask, String GUID) {
			this.wValidBitsPerSample = wValidBitsPerSample;
			this.GUID = GUID;
			this.dwChannelMask = dwChannelMask;
		}

		public int getSize() {
			return 22;
		}

		public void readData(DataInputStream dis, boolean logParams)
				throws IOException {
			this.wValidBitsPerSample = Wave.readShort(dis);
			if (logParams) {
				System.out.println("wValidBitsPerSample = "
						+ wValidBitsPerSample);
			}
			this.dwChannelMask = Wave.readLong(dis);
			if (logParams) {
				System.out.println("dwChannelMask = " + dwChannelMask);
			}
			// The 16 GUID bytes are kept as text built with the platform default charset and are
			// not parsed.
			byte[] b = new byte[16];
			dis.read(b);
			this.GUID = new String(b);
			if (logParams) {
				System.out.println("GUID = " + GUID);
			}
		}

		public void writeData(DataOutputStream dos) throws IOException {
			Wave.writeShort(dos, wValidBitsPerSample);
			Wave.writeLong(dos, dwChannelMask);
			// Pads with spaces or cuts to 16 characters so the group keeps its fixed width, e.g. a
			// 10-character value gets 6 spaces.
			StringBuilder sb = new StringBuilder(GUID);
			while (sb.length() < 16) {
				sb.append(" ");
			}
			if (sb.length() > 16) {
				sb.setLength(16);
			}
			dos.write(sb.toString().getBytes());
		}

		public void check() throws WaveException {
		}
	}

	/**
	 * Four-character RIFF id; the trailing space belongs to it and must match exactly in
	 * MainChunk's dispatch.
	 */
	public static String CHUNK_ID = "fmt ";

	/**
	 * Values of the format tag field, mapped to names by getFormatString.
	 */
	public static final int FORMAT_PCM = 1;
	public static final int FORMAT_MICROSOFT_ADPCM = 2;
	public static final int FORMAT_IEEE_FLOAT = 3;
	public static final int FORMAT_ALAW = 6;
	public static final int FORMAT_NLAW = 7;
	public static final int FORMAT_IMA_ADPCM = 17;
	public static final int FORMAT_ITU_G723_ADPCM = 20;
	public static final int FORMAT_GSM_610 = 49;
	public static final int FORMAT_ITU_G721_ADPCM = 64;
	public static final int FORMAT_MPEG = 80;
	public static final int FORMAT_EXTENSIBLE = 65534;
	public static final int FORMAT_EXPERIMENTAL = 65535;

	/**
	 * Any of the three groups may be null; every consumer skips null ones and keeps the group1,
	 * group2, group3 order.
	 */
	protected DataGroup1 dataGroup1 = null;
	protected DataGroup2 dataGroup2 = null;
	protected DataGroup3 dataGroup3 = null;

	/**
	 * Validation happens here, so a bad format surfaces as WaveException from either factory.
	 */
	protected FormatChunk(DataGroup1 dataGroup1, DataGroup2 dataGroup2,
			DataGroup3 dataGroup3) throws WaveException {
		super(CHUNK_ID);
		this.dataGroup1 = dataGroup1;
		this.dataGroup2 = dataGroup2;
		this.dataGroup3 = dataGroup3;
		if (dataGroup1 != null) {
			dataGroup1.check();
		}
		if (dataGroup2 != null) {
			dataGroup2.check();
		}
		if (dataGroup3 != null) {
			dataGroup3.check();
		}
	}

	public DataGroup1 getDataGroup1() {
		return dataGroup1;
	}

	public DataGroup2 getDataGroup2() {
		return dataGroup2;
	}

	public DataGroup3 getDataGroup3() {
		return dataGroup3;
	}

	/**
	 * Example: a non-PCM chunk from the parameter factory has groups 1 and 2, giving 16 + 2 = 18.
	 */
	protected int calculateDataLength() {
		int length = 0;
		if (dataGroup1 != null) {
			length += dataGroup1.getSize();
		}
		if (dataGroup2 != null) {
			length += dataGroup2.getSize();
		}
		if (dataGroup3 != null) {
			length += dataGroup3.getSize();
		}
		return length;
	}

	protected void writeData(DataOutputStream dos) throws IOException {
		if (dataGroup1 != null) {
			dataGroup1.writeData(dos);
		}
		if (dataGroup2 != null) {
			dataGroup2.writeData(dos);
		}
		if (dataGroup3 != null) {
			dataGroup3.writeData(dos);
		}
	}

	/**
	 * Copies through Chunk.clone alone; this method does not clone the group objects.
	 */
	public FormatChunk clone() {
		FormatChunk forma = (FormatChunk) super.clone();
		return forma;
	}

	/**
	 * Groups are chosen by the declared size alone: below 16 nothing is read, 16 or 17 reads
	 * group1, 18 to 39 adds group2, and 40 or more adds group3 (16+2+22). Bytes past the read
	 * groups stay in the stream; MainChunk passes a separate buffer per chunk, so they do not
	 * shift later chunks.
	 */
	public static FormatChunk createChunk(DataInputStream dis, long size,
			boolean logParams) throws IOException, WaveException {
		DataGroup1 dataGroup1 = null;
		DataGroup2 dataGroup2 = null;
		DataGroup3 dataGroup3 = null;

		if (size >= 16) {
			dataGroup1 = new DataGroup1();
			dataGroup1.readData(dis, logParams);
		}

		if (size >= 18) {
			dataGroup2 = new DataGroup2();
			dataGroup2.readData(dis, logParams);
		}
		if (size >= 40) {
			dataGroup3 = new DataGroup3();
			dataGroup3.readData(dis, logParams);
		}
		return new FormatChunk(dataGroup1, dataGroup2, dataGroup3);
	}

	/**
	 * Any tag other than 1 (PCM) gets an extension group with cbSize 0, so the chunk is 18 bytes
	 * instead of 16; no extensible group is built here.
	 */
	public static FormatChunk createChunk(int wFormatTag, int nChannels,
			long nSamplesPerSec, long nAvgBytesPerSec, int wBitsPerSample)
			throws WaveException {
		DataGroup1 dataGroup1 = new DataGroup1(wFormatTag, nChannels,
				nSamplesPerSec, nAvgBytesPerSec, wBitsPerSample);
		DataGroup2 dataGroup2 = null;
		if (wFormatTag != 1) {
			dataGroup2 = new DataGroup2(0);
		}
		DataGroup3 dataGroup3 = null;
		return new FormatChunk(dataGroup1, dataGroup2, dataGroup3);
	}

	/**
	 * Integer division truncates: 1 channel at 12 bits gives 1, and 2 channels at 16 bits give 4.
	 */
	public static int calculateBlockSize(int channels, int bitsPerSample) {
		return channels * bitsPerSample / 8;
	}
}
