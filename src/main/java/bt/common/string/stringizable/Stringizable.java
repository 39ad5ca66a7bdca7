/*
 * Contract for turning an object's state into a string and back.
 */
package bt.common.string.stringizable;

public interface Stringizable {
	public String toStateString();
	public void fromStateString(String s);
}
