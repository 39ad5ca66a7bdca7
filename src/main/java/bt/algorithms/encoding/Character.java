package bt.algorithms.encoding;

/**
 * Egy karakternek a karaktert és gyakoriságát tároljuk el.
 * @see Huffmann
 */

public class Character {

	/**
	 * Inside this package this class shadows java.lang.Character.
	 */
	private char character;		// A karakter maga
	private int gyakorisag;		// A gyakoriság
	
	public Character(char character, int gyakorisag) {
		this.character = character;
		this.gyakorisag = gyakorisag;
	}

	public int gyakorisag() {
		return gyakorisag;
	}
	
	public char character() {
		return character;
	}
	
}
