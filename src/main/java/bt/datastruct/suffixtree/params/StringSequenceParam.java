/*
 * Presents a String as a suffix tree sequence whose items are its chars, indexed directly without
 * any offset, with endChar as the end marker.
 */
package bt.datastruct.suffixtree.params;

import bt.datastruct.suffixtree.SequenceParam;

public class StringSequenceParam implements SequenceParam {
	public static char END_CHAR = '$';

	protected String s;
	protected char endChar = END_CHAR;

	public StringSequenceParam(String s) {
		// The text is kept exactly as given, so an end marker is present only if the caller
		// included one.
		this.s = s;
	}

	public StringSequenceParam(String s, char endChar) {
		this.s = s + endChar;
		this.endChar = endChar;
	}

	/**
	 * Changes only which char isEndItem matches; the stored text keeps whatever end char it
	 * already has.
	 */
	public void setEndChar(char c) {
		endChar = c;
	}

	@Override
	public int getSize() {
		return this.s.length();
	}

	@Override
	public boolean itemsEqual(int index1, int index2) {
		if (this.s.charAt(index1) == this.s.charAt(index2)) {
			return true;
		}

		return false;
	}

	@Override
	public String itemsToString(int index1, int index2) {
		// index2 is inclusive, hence the + 1: for "abc$", indices 1 and 2 give "bc".
		return this.s.substring(index1, index2 + 1);
	}

	@Override
	public int getItemHashcode(int index) {
		return this.s.charAt(index);
	}

	@Override
	public boolean isEndItem(int index) {
		if (this.s.charAt(index) == this.endChar) {
			return true;
		}

		return false;
	}

	@Override
	public boolean sequencesEqual(int offset1, SequenceParam seq2, int offset2,
			int length) {
		String s1 = this.s.substring(offset1, offset1 + length);
		String s2 = ((StringSequenceParam) seq2).s.substring(offset2, offset2
				+ length);

		return s1.equals(s2);
	}

}
