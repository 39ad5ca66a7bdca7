/*
 * Holds the ordered base-variable indices chosen for a loop so far, plus a flag saying whether the
 * next cell must share the last cell's row (true) or its column; the flag starts true and flips on
 * every addition.
 */
package bt.math.opresearch.transportation.loop;

import bt.ai.staterep.State;

import java.util.Vector;

public class LoopState implements State<LoopState> {
	
	protected Vector<Integer> loopElements;
	protected boolean nextInRow;
	
	public LoopState(int initialSize) {
		loopElements = new Vector<>(initialSize);
		nextInRow = true;
	}
	
	private LoopState(Vector<Integer> loopElements, boolean nextInRow) {
		this.loopElements = loopElements;
		this.nextInRow = nextInRow;
	}
	
	public void addToLoop(int index) {
		loopElements.add(index);
		nextInRow = !nextInRow;
	}

	public int size() {
		return loopElements.size();
	}
	
	public int getLastIndex() {
		return loopElements.lastElement();
	}
	
	public boolean containsIndex(int index) {
		return loopElements.contains(index);
	}

	@Override
	public LoopState cloneState() {
		// Cloning the vector gives the copy its own list, so appends never reach the original.
		Vector<Integer> cloneLE = (Vector<Integer>) loopElements.clone();
		return new LoopState(cloneLE, nextInRow);
	}

	@Override
	public boolean equalsState(LoopState state) {
		return loopElements.equals(state.loopElements);
	}
	
	@Override
	public String toString() {
		return loopElements.toString();
	}

}
