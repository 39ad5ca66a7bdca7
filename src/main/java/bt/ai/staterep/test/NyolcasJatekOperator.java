/*
 * Each nested operator slides the empty cell, marked 0, one step in a single direction, and the
 * four differ only in the neighbour they use. isAdjustableFor and execute both locate the empty
 * cell with findLap. isAdjustableFor rejects a move that would leave the 3×3 grid, so execute may
 * index the neighbour without bounds checks only after it has returned true. execute copies the
 * state with cloneState and writes the swap into the copy, so the state passed in is not modified
 * by these lines.
 */
package bt.ai.staterep.test;

import bt.ai.staterep.Operator;

/**
 * Az üres mozgatásának algoritmusa. Az üres helyet 0 jelöli a <code>table</code> tömbben.
 */

public abstract class NyolcasJatekOperator implements Operator<NyolcasJatekOperator, NyolcasJatekState> {

	/**
	 * Az üres balra mozgása.
	 */
	
	public static class UresBAL extends NyolcasJatekOperator {

		@Override
		public String getName() {
			return "UresBAL";
		}

		@Override
		public boolean isAdjustableFor(NyolcasJatekState state) {
			// Only the column matters here: with the empty cell at (0,2), as in the initial state,
			// a left move is allowed.
			NyolcasJatek.Coord coord = findLap(state, 0);
			if (coord.j != 0) {		// nem a bal szélső oszlopban áll
				return true;
			}
			return false;
		}

		@Override
		public double getCost(NyolcasJatekState state) {
			// Every direction has the same cost of 1.0, so no move is preferred by cost.
			return 1.0;
		}
		
		@Override
		public NyolcasJatekState execute(NyolcasJatekState state) {
			NyolcasJatek.Coord coord = findLap(state, 0);
			// The neighbouring tile is read from the original state before cloning; both writes
			// below then go to the copy only.
			int lap = state.table[coord.i][coord.j - 1];
			NyolcasJatekState newState = state.cloneState();
			newState.table[coord.i][coord.j] = lap;
			newState.table[coord.i][coord.j - 1] = 0;
			return newState;
		}
		
	}
	
	/**
	 * Az üres fel mozgatása.
	 */
	
	public static class UresFEL extends NyolcasJatekOperator {

		@Override
		public String getName() {
			return "UresFEL";
		}

		@Override
		public boolean isAdjustableFor(NyolcasJatekState state) {
			NyolcasJatek.Coord coord = findLap(state, 0);
			if (coord.i != 0) {		// nem a legfelső sorban áll
				return true;
			}
			return false;
		}

		@Override
		public double getCost(NyolcasJatekState state) {
			return 1.0;
		}
		
		@Override
		public NyolcasJatekState execute(NyolcasJatekState state) {
			NyolcasJatek.Coord coord = findLap(state, 0);
			int lap = state.table[coord.i - 1][coord.j];
			NyolcasJatekState newState = state.cloneState();
			newState.table[coord.i][coord.j] = lap;
			newState.table[coord.i - 1][coord.j] = 0;
			return newState;
		}
		
	}
	
	/**
	 * Az üres jobbra mozgatása.
	 */
	
	public static class UresJOBB extends NyolcasJatekOperator {

		@Override
		public String getName() {
			return "UresJOBB";
		}

		@Override
		public boolean isAdjustableFor(NyolcasJatekState state) {
			NyolcasJatek.Coord coord = findLap(state, 0);
			if (coord.j != 2) {		// nem a jobb szélső oszlopban áll
				return true;
			}
			return false;
		}

		@Override
		public double getCost(NyolcasJatekState state) {
			return 1.0;
		}
		
		@Override
		public NyolcasJatekState execute(NyolcasJatekState state) {
			NyolcasJatek.Coord coord = findLap(state, 0);
			int lap = state.table[coord.i][coord.j + 1];
			NyolcasJatekState newState = state.cloneState();
			newState.table[coord.i][coord.j] = lap;
			newState.table[coord.i][coord.j + 1] = 0;
			return newState;
		}
		
	}
	
	/**
	 * Az üres le mozgatása.
	 */
	
	public static class UresLE extends NyolcasJatekOperator {

		@Override
		public String getName() {
			return "UresLE";
		}

		@Override
		public boolean isAdjustableFor(NyolcasJatekState state) {
			NyolcasJatek.Coord coord = findLap(state, 0);
			if (coord.i != 2) {		// nem a legalsó sorban áll
				return true;
			}
			return false;
		}

		@Override
		public double getCost(NyolcasJatekState state) {
			return 1.0;
		}
		
		@Override
		public NyolcasJatekState execute(NyolcasJatekState state) {
			NyolcasJatek.Coord coord = findLap(state, 0);
			// With the initial state {1,2,0},{4,6,3},{7,5,8}, the empty cell is at (0,2), so lap
			// is 3 and the result is {1,2,3},{4,6,0},{7,5,8}.
			int lap = state.table[coord.i + 1][coord.j];
			NyolcasJatekState newState = state.cloneState();
			newState.table[coord.i][coord.j] = lap;
			newState.table[coord.i + 1][coord.j] = 0;
			return newState;
		}
		
	}
	
	/**
	 * Találja meg a lap koordinátáit
	 * @param lap A lap száma (0..8)
	 * @return A koordináták. Null, ha nem található.
	 */
	
	public NyolcasJatek.Coord findLap(NyolcasJatekState state, int lap) {
		// The grid is scanned row by row and the first match is returned. The operators
		// dereference the result at once, so their states must contain a 0.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				int value = state.table[i][j];
				if (value == lap) {
					return new NyolcasJatek.Coord(i, j);
				}
			}
		}
		return null;
	}
	
}
