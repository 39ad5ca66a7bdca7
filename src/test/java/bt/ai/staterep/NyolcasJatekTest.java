package bt.ai.staterep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;

import bt.ai.staterep.algorithms.Backtrack;
import bt.ai.staterep.algorithms.Simple;
import bt.ai.staterep.algorithms.Szelessegi;
import bt.ai.staterep.test.NyolcasJatek;
import bt.ai.staterep.test.NyolcasJatekOperator;
import bt.ai.staterep.test.NyolcasJatekState;
import bt.datastruct.linkedlist.LinkedList;

/**
 * Checks each search algorithm by replaying the operators it returns on NyolcasJatek.
 */
public class NyolcasJatekTest
{
	protected NyolcasJatek game = new NyolcasJatek();

	/** Executes the operators from the initial state and tells whether they end in the finish state. */
	protected boolean solves(LinkedList<NyolcasJatekOperator> operators)
	{
		NyolcasJatekState state = game.getInitialState();
		for (Iterator<NyolcasJatekOperator> it = operators.iterator(); it.hasNext();) {
			NyolcasJatekOperator operator = it.next();
			// Every step must be applicable in the state reached so far, not just the final state
			// be right.
			assertTrue(operator.isAdjustableFor(state));
			state = operator.execute(state);
		}
		return game.getFinishStateChecker().isFinishState(state);
	}

	@Test
	public void backtrackFindsTheOptimum()
	{
		Backtrack<NyolcasJatekOperator, NyolcasJatekState> bt = new Backtrack<>(game, false);
		// A limit of 6 leaves room for the optimal cost 4 asserted below.
		bt.setCostLimit(6.0);
		assertTrue(solves(bt.solute(true)));
		assertEquals(4.0, bt.getOptimalCost(), 0);
	}

	@Test
	public void breadthFirstFindsTheShortestSolution()
	{
		LinkedList<NyolcasJatekOperator> operators = new Szelessegi<NyolcasJatekOperator, NyolcasJatekState>(game, false).solute();
		assertTrue(solves(operators));
		// toString prints class names with an '@hash' suffix; the regexes strip everything up to
		// '$' and the hash, leaving bare operator names.
		assertEquals("(UresLE, UresBAL, UresLE, UresJOBB)", operators.toString().replaceAll("bt\\S*\\$", "").replaceAll("@\\w+", ""));
	}

	@Test
	public void heuristicSimpleTakesTheBestOperator()
	{
		Simple.HeuristicOperatorSelector<NyolcasJatekOperator, NyolcasJatekState> manhattan = new Simple.HeuristicOperatorSelector<NyolcasJatekOperator, NyolcasJatekState>() {
			@Override
			public double getDistanceToFinish(NyolcasJatekState state)
			{
				// twice the tiles' Manhattan distances plus the blank's
				int d = 0;
				for (int i = 0; i < 9; i++) {
					int tile = state.table[i / 3][i % 3];
					// Tile t belongs at cell t-1 and the blank at cell 8. For example, tile 4 at
					// cell 0 targets cell 3: one row off, adding 2*1=2.
					int target = tile == 0 ? 8 : tile - 1;
					d += (tile == 0 ? 1 : 2) * (Math.abs(i / 3 - target / 3) + Math.abs(i % 3 - target % 3));
				}
				return d;
			}
		};
		LinkedList<NyolcasJatekOperator> operators = new Simple<NyolcasJatekOperator, NyolcasJatekState>(game, manhattan, false).solute();
		assertTrue(solves(operators));
	}

	@Test
	public void clonedStateIsADeepCopy()
	{
		NyolcasJatekState state = game.getInitialState();
		NyolcasJatekState clone = state.cloneState();
		// 9 is no tile value, so the clone differs; the original keeps 1 only if the table was
		// copied, not shared.
		clone.table[0][0] = 9;
		assertEquals(1, state.table[0][0]);
		assertEquals(false, state.equalsState(clone));
	}
}
