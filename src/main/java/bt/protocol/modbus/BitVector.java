/*
 * Bit view over a window of length bytes that starts at offset in a shared byte list, optionally
 * cut to fewer bits by setNumberOfBits. Bit index i reads byte i / 8 of the window and bit i % 8
 * of that byte, with the bit numbering that ByteUtils.getBit uses.
 */
package bt.protocol.modbus;

import bt.common.bytes.ByteUtils;

import java.io.Serializable;
import java.util.List;

public class BitVector implements Serializable {

	private static final long	serialVersionUID	= 7309313846409247379L;

	private List<Byte>	      data;
	private int	              offset;
	private int	              length;
	private int	              numberOfBits		= -1;

	public BitVector(final List<Byte> data, final int offset, final int length) {
		this.data = data;
		this.offset = offset;
		this.length = length;
		this.numberOfBits = -1;
	}

	public void setNumberOfBits(final int numberOfBits) {
		this.numberOfBits = numberOfBits;
	}

	/**
	 * A limit counts only when it is non-negative and below length * 8; for example, length 2 with
	 * a limit of 20 reports 16.
	 */
	public int getNumberOfBits() {
		final int bits = length * 8;
		if (numberOfBits >= 0 && numberOfBits < bits) {
			return this.numberOfBits;
		}
		return bits;
	}

	public boolean getBit(final int index) {
		// The raw limit is checked first, so a limit above length * 8 still applies here, and the
		// byte check below rejects indexes past the window; index 11 reads byte offset + 1, bit 3.
		if (this.numberOfBits >= 0 && index >= this.numberOfBits) {
			throw new IllegalArgumentException("Invalid bit index: " + index + ", size: " + numberOfBits);
		}
		final int byteindex = index / 8;
		if (byteindex >= length) {
			throw new IllegalArgumentException("Invalid bit index: " + index + ", size: " + (length * 8));
		}
		final byte value = this.data.get(this.offset + byteindex);
		final int bitIndex = index % 8;
		return ByteUtils.getBit(value, bitIndex);
	}
}
