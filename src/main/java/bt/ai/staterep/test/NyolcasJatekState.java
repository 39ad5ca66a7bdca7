package bt.ai.staterep.test;

import bt.ai.staterep.State;

/**
 * A nyolcas játék egy állapota: 3x3-as tábla, az üres helyet 0 jelöli.
 */

public class NyolcasJatekState implements State<NyolcasJatekState> {

	/**
	 * A tábla, sor és oszlop szerint indexelve.
	 */
	public int[][] table;

	public NyolcasJatekState(int[][] table) {
		this.table = table;
	}

	/**
	 * Mély másolat: a másolat táblája külön tömb.
	 */
	@Override
	public NyolcasJatekState cloneState() {
		int[][] t = new int[3][];
		for (int i = 0; i < 3; i++) {
			t[i] = table[i].clone();
		}
		return new NyolcasJatekState(t);
	}

	@Override
	public boolean equalsState(NyolcasJatekState state) {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				if (table[i][j] != state.table[i][j]) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				sb.append(table[i][j] == 0 ? "*" : Integer.toString(table[i][j]));
				sb.append(j < 2 ? " " : "\n");
			}
		}
		return sb.toString();
	}
}
