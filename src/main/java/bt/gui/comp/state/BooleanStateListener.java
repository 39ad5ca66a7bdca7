/*
 * Receives the new value after a click toggles a BooleanStateComp.
 */
package bt.gui.comp.state;

public interface BooleanStateListener {
	
	public void stateChanged(BooleanStateComp component, boolean stateTrue);
	
}
