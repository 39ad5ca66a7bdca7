package bt.datastruct.suffixtree;

/**
 * Egy szekvencia a szuffixfához: az elemei 0-tól getSize()-1-ig indexelhetők.
 */
public interface SequenceParam {

	/**
	 * Both indices refer to this sequence; sequencesEqual is the method that compares against
	 * another sequence.
	 */
	public int getSize();

	public boolean itemsEqual(int index1, int index2);

	public String itemsToString(int index1, int index2);

	public int getItemHashcode(int index);

	/**
	 * Igaz, ha az elem a szekvencia végét jelzi.
	 */
	public boolean isEndItem(int index);

	/**
	 * Igaz, ha a két szekvencia length hosszú szakaszai megegyeznek.
	 */
	public boolean sequencesEqual(int offset1, SequenceParam seq2, int offset2, int length);
}
