/*
 * Appends one base variable, by its position in the base solution's array, to a copy of a loop
 * state. The step is allowed only when that cell is not yet in the loop and shares a row or column
 * with the previous cell. Row and column moves alternate through the state's flag, and the first
 * move is measured from the entering cell (newI, newJ).
 */
package bt.math.opresearch.transportation.loop;

import bt.ai.staterep.Operator;

public class LoopOperator implements Operator<LoopOperator, LoopState>{
	
	private int index;
	private LoopRepresentation representation;
	
	public LoopOperator(int index, LoopRepresentation representation) {
		this.index = index;
		this.representation = representation;
	}

	@Override
	public LoopState execute(LoopState state) {
		// Copying leaves the source state intact; addToLoop also flips the row/column flag.
		LoopState newState = state.cloneState();
		newState.addToLoop(index);
		return newState;
	}
	
	public int getIndex() {
		return index;
	}

	@Override
	public double getCost(LoopState state) {
		return 1;
	}

	@Override
	public String getName() {
		return representation.baseSolution.baseVariables[index].toString();
	}

	@Override
	public boolean isAdjustableFor(LoopState state) {
		if (state.containsIndex(index)) {
			return false;
		}
		
		int lastI;
		int lastJ;
		if (state.size() == 0) {
			lastI = representation.newI;
			lastJ = representation.newJ;
		} else {
			int lastIndex = state.getLastIndex();
			lastI = representation.baseSolution.baseVariables[lastIndex].i;
			lastJ = representation.baseSolution.baseVariables[lastIndex].j;
		}
		
		if (state.nextInRow) {
			if (lastI == representation.baseSolution.baseVariables[index].i) {
				return true;
			}
			return false;
		} else {
			if (lastJ == representation.baseSolution.baseVariables[index].j) {
				return true;
			}
			return false;
		}
	}
	
	@Override
	public String toString() {
		return getName();
	}

}
