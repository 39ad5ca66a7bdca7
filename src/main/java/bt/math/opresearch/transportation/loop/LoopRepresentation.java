/*
 * Sets up the search for a cycle of base cells from an entering cell (newI, newJ): the start is an
 * empty loop, each base variable yields one operator, and this object is its own finish checker.
 */
package bt.math.opresearch.transportation.loop;

import bt.ai.staterep.FinishStateChecker;
import bt.ai.staterep.Representation;
import bt.datastruct.dynamicarray.DynamicArray;
import bt.math.opresearch.transportation.BaseSolution;

public class LoopRepresentation implements Representation<LoopOperator, LoopState>, FinishStateChecker<LoopState> {

	protected BaseSolution baseSolution;
	protected int newI;
	protected int newJ;
	
	public LoopRepresentation(BaseSolution baseSolution, int newI, int newJ) {
		this.baseSolution = baseSolution;
		this.newI = newI;
		this.newJ = newJ;
	}

	@Override
	public FinishStateChecker<LoopState> getFinishStateChecker() {
		return this;
	}

	@Override
	public LoopState getInitialState() {
		return new LoopState(baseSolution.getLength());
	}

	@Override
	public DynamicArray<LoopOperator> getOperators() {
		int length = baseSolution.getLength();
		DynamicArray<LoopOperator> operators = new DynamicArray<>(length);
		
		for (int i=0; i<length; i++) {
			operators.addElement(new LoopOperator(i, this));
		}
		
		return operators;
	}

	@Override
	public boolean isFinishState(LoopState state) {
		if (state.size() < 2) {
			return false;
		}
		
		if (baseSolution.baseVariables[state.getLastIndex()].j == newJ) {
			return true;
		}
		
		return false;
	}
	
}
