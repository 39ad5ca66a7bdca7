package bt.datastruct.sequence.params;

import bt.datastruct.sequence.SequenceParam;

/**
 * Két sztring karaktereinek összehasonlítása.
 */
public class StringParam implements SequenceParam {

	protected String s1;
	protected String s2;

	public StringParam(String s1, String s2) {
		this.s1 = s1;
		this.s2 = s2;
	}

	public int getM() {
		return s1.length();
	}

	public int getN() {
		return s2.length();
	}

	public boolean itemsEqual(int index1, int index2) {
		return s1.charAt(index1) == s2.charAt(index2);
	}
}
