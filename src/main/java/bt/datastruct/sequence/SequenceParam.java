package bt.datastruct.sequence;

/**
 * Általános interface a keresendő szekvencia(1)egyes elemeire.
 * A keresendő szekvencia m eleme indexelhető feltetelve, hogy 0-tól m-1-ig futnak az indexek.
 * Az ellenőrzendő szekvencia(2)egyes elemei indexelhetők feltételve, hogy 0-tól n-1-ig futnak az indexek.
 *
 * Két elemet úgy tekintünk egyenlőnek, ha indexeikre az itemsEqual metódussal lekérdezve igazat kapunk.
 * Több módon is definiálhatjuk azonban az egyenlőséget. 
 * Ha pl. a szekvenciaoperátor mindkét argumentuma int típusú számokból áll, akkor
 * egyenlőnek tekinthetjük ezeket, ha a maradékuk 5-el osztva ugyanannyi.
 */
public interface SequenceParam {

	/**
	 * Length of sequence 1; index1 runs from 0 to m-1.
	 */
	public int getM();
	
	/**
	 * Length of sequence 2; index2 runs from 0 to n-1.
	 */
	public int getN();
	
	/**
	 * Both LCS methods call this once per index pair, m*n times in all.
	 */
	public boolean itemsEqual(int index1, int index2);
	
}
