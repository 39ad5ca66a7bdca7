package bt.ai.staterep.test;

import bt.ai.staterep.FinishStateChecker;
import bt.ai.staterep.FinishStateCheckerSetImpl;
import bt.ai.staterep.Representation;
import bt.ai.staterep.algorithms.Backtrack;
import bt.datastruct.dynamicarray.DynamicArray;

/**
 * Reprezentálja a nyolcas játékot.
 * 9 pozícióra 8 számjegy és 1 üres hely (0) kerül. A célállapot:
 * <pre>
 * 1 2 3
 * 4 5 6
 * 7 8 *
 * </pre>
 * Az operátorok az * helyét cserélik oda ahová léphetnének.
 * Ez a négy irányban értelmezett.
 */

public class NyolcasJatek implements Representation<NyolcasJatekOperator, NyolcasJatekState> {
	
	/**
	 * Zero-based row and column in the 3x3 table; findLap returns one of these, and each value
	 * stays in 0..2.
	 */
	public static class Coord {
		
		int i;		// sor
		int j;		// oszlop
		
		public Coord(int i, int j) {
			this.i = i;
			this.j = j;
		}
		
	}
	
	/**
	 * A végállapot.
	 * Az Állapot objektum konstruktorával alakítjuk át a tomb adatot
	 * állapot objektummá, amellyel könnyebb számolni.
	 */
	
	private static int[][]finishState = new int[][] { new int[] { 1, 2, 3 }, new int[] { 4, 5, 6 }, new int[] { 7, 8, 0 } };
	
	/**
	 * Visszaadja a kezdő állapotot.
	 * @return kezdőállapot
	 */
	
	@Override
	public NyolcasJatekState getInitialState() {
		// The blank starts at (0,2). Down, left, down, right (four moves) reaches the finish
		// state.
		return new NyolcasJatekState(
			new int[][] {
				{ 1, 2, 0 },
				{ 4, 6, 3 },
				{ 7, 5, 8 }
			}
		);
	}
	
	/**
	 * Visszaadja a végállapot ellenőrzőjét.
	 * @return végállapot ellenőrző
	 */
	
	@Override
	public FinishStateChecker<NyolcasJatekState> getFinishStateChecker() {
		NyolcasJatekState nyj = new NyolcasJatekState(finishState); 
		return new FinishStateCheckerSetImpl<>(nyj);
	}
	
	/**
	 * Visszaadja a játékra vonatkozó operátorok listáját.
	 * @return operátorok.
	 */
	
	@Override
	public DynamicArray<NyolcasJatekOperator> getOperators() {
		// Capacity 4 matches the four directions. The list holds the operators in this order: up,
		// down, left, right.
		DynamicArray<NyolcasJatekOperator> operatorok = new DynamicArray<>(4);
		operatorok.addElement(new NyolcasJatekOperator.UresFEL());
		operatorok.addElement(new NyolcasJatekOperator.UresLE());
		operatorok.addElement(new NyolcasJatekOperator.UresBAL());
		operatorok.addElement(new NyolcasJatekOperator.UresJOBB());
		return operatorok;
	}

	public static void main(String[] args) {
        Backtrack<NyolcasJatekOperator, NyolcasJatekState> bt = new Backtrack<>(new NyolcasJatek(), true);
        // Every move costs 1.0, so a limit of 6.0 allows paths of up to six moves. The initial
        // state needs only four.
        bt.setCostLimit(6.0);
        bt.solute(true);
	}
	
}
