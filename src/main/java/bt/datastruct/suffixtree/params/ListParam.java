/*
 * Exposes a window of a List as a suffix tree sequence: every index passed in is relative to
 * offset, so index i reads element offset + i, and a null element marks the end of a sequence.
 */
package bt.datastruct.suffixtree.params;

import bt.common.Utils;
import bt.datastruct.suffixtree.SequenceParam;

import java.util.List;

public class ListParam<T> implements SequenceParam {
	protected List<T> s;
	protected int offset;
	protected int length;

	/**
	 * Covers the whole list, from offset 0, with length fixed at the list's size when constructed.
	 */
	public ListParam(List<T> s) {
		this(s, 0, s.size());
	}

	public ListParam(List<T> s, int offset, int length) {
		this.s = s;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public int getSize() {
		return length;
	}

	@Override
	public boolean itemsEqual(int index1, int index2) {
		if (Utils.equals(this.s.get(this.offset + index1),
				this.s.get(this.offset + index2))) {
			return true;
		}

		return false;
	}

	@Override
	public String itemsToString(int index1, int index2) {
		StringBuilder sb = new StringBuilder();
		// Both ends are inclusive: on the list [a, b, c] with offset 0, indices 0 to 2 give "a, b,
		// c".
		for (int i = index1; i <= index2; i++) {
			if (sb.length() > 0) {
				sb.append(", ");
			}

			sb.append(this.s.get(this.offset + i));
		}

		return sb.toString();
	}

	@Override
	public int getItemHashcode(int index) {
		T value = this.s.get(this.offset + index);
		return (value == null ? 0 : value.hashCode());
	}

	@Override
	public boolean isEndItem(int index) {
		if (this.s.get(this.offset + index) == null) {
			return true;
		}

		return false;
	}

	@Override
	public boolean sequencesEqual(int offset1, SequenceParam seq2,
			int offset2, int length) {
		// The other sequence must be a ListParam, otherwise the cast throws ClassCastException;
		// its own offset is added to offset2.
		@SuppressWarnings("unchecked")
		ListParam<T> lsp2 = (ListParam<T>) seq2;
		for (int i = 0; i < length; i++) {
			if (!Utils.equals(this.s.get(this.offset + offset1 + i),
					lsp2.s.get(lsp2.offset + offset2 + i))) {
				return false;
			}
		}

		return true;
	}

}
