/*
 * Wraps a window of a long array as a suffix tree sequence, reading index i at offset + i and
 * treating an item equal to endValue as the end marker.
 */
package bt.datastruct.suffixtree.params;

import bt.datastruct.suffixtree.SequenceParam;

public class LongSequenceParam implements SequenceParam {
	/**
	 * Not final, so a change affects only instances created afterwards, since each one copies it
	 * into endValue when constructed.
	 */
	public static long END_VALUE = Long.MIN_VALUE;

	protected long[] s;
	protected int offset;
	protected int length;

	protected long endValue = END_VALUE;

	public LongSequenceParam(long[] s) {
		this(s, 0, s.length);
	}

	public LongSequenceParam(long[] s, int offset, int length) {
		this.s = s;
		this.offset = offset;
		this.length = length;
	}

	public void setEndValue(long endValue) {
		this.endValue = endValue;
	}

	@Override
	public int getSize() {
		return length;
	}

	@Override
	public boolean itemsEqual(int index1, int index2) {
		if (this.s[this.offset + index1] == this.s[this.offset + index2]) {
			return true;
		}
		return false;
	}

	@Override
	public String itemsToString(int index1, int index2) {
		StringBuilder sb = new StringBuilder();
		for (int i = index1; i <= index2; i++) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(this.s[this.offset + i]);
		}

		return sb.toString();
	}

	@Override
	public int getItemHashcode(int index) {
		// Folds the long into int range by remainder, keeping its sign: 2147483648 gives 1, and
		// negative items give negative or zero codes.
		return (int) (this.s[this.offset + index] % Integer.MAX_VALUE);
	}

	@Override
	public boolean isEndItem(int index) {
		if (this.s[this.offset + index] == this.endValue) {
			return true;
		}
		return false;
	}

	@Override
	public boolean sequencesEqual(int offset1, SequenceParam seq2, int offset2,
			int length) {
		// The cast requires seq2 to be a LongSequenceParam; raw values are compared one by one,
		// with no special handling of end markers.
		LongSequenceParam lsp2 = (LongSequenceParam) seq2;
		for (int i = 0; i < length; i++) {
			if (this.s[this.offset + offset1 + i] != lsp2.s[lsp2.offset
					+ offset2 + i]) {
				return false;
			}
		}

		return true;
	}

}
