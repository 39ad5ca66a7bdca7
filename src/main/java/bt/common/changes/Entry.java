package bt.common.changes;

/**
 * One change in the change list.
 */
public abstract class Entry implements Cloneable {

	@Override
	public Entry clone() {
		try {
			return (Entry) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
