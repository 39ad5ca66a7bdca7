package bt.math.opresearch.transportation.task;

import bt.math.algebra.Vector;
import bt.math.opresearch.lp.task.general.Condition;
import bt.math.opresearch.lp.task.general.ObjectiveFunction;
import bt.math.opresearch.transportation.BaseSolution;

import java.util.Arrays;

/**
 * Класс, описывающий простейшую транспортную задачу.
 * Пусть есть m пунктов поставки с объёмами поставок s1, s2, ..., sm
 * и n потребителей с запросами d1, d2, ..., dn. Тогда
 * целевая функция задачи:
 * 
 * (1) Сумма от 1 до n Сумма от 1 до m { Cij * Xij } -> min,
 * 
 * где Cij - число, выражающее стоимость перевозки единицы груза из i-го пункта поставки в j-й пункт назначения,
 * Xij - неотрицательное число, показывающее сколько единиц продукции из i-го пункта поставки должно
 * поступить в j-й пункт назначения.
 * 
 * При этом должны выполняться следующие ограничения:
 * 
 * (2) Сумма от 1 до m { Xij } = dj, j = 1..n (должны быть поставлены потребности j-го потребителя);
 * 
 * (3) Сумма от 1 до n { Xij } = si, i = 1..m (запасы не должны превышать возможности по поставке).
 * 
 * Если в задаче выполняется равенство (1.2) сумм объёмов запасов и потребностей, то задача называется
 * закрытой (иначе открытой).
 *
 */
public class Task {

	/**
	 * Число поставщиков
	 */
	protected int m;
	
	/**
	 * Число потребителей
	 */
	protected int n;
	
	/**
	 * Есть ли добавленый фиктивный поставщик
	 */
	protected boolean hasDummySupply;
	
	/**
	 * Массив величин поставок
	 */
	protected int[] supply;
	
	/**
	 * Есть ли добавленый фиктивный потребитель
	 */
	protected boolean hasDummyDemand;
	
	/**
	 * Массив заявок отдельных потребителей
	 */
	protected int[] demand;
	
	/**
	 * Стоимость перевозки единицы продукта из i-го поставщика к j-му потребителю
	 */
	protected double[][] costs;
	
	/**
	 * Конструктор, создающий транспортную задачу.
	 * Определяет - будет ли добавлен фиктивный поставщик или потребитель.
	 * @param supply Массив поставок (размерность определит, сколько поставщиков)
	 * @param demand Массив заявок потребителей (размерность определит, сколько потребителей)
	 */
	public Task(int[] supply, int[] demand) {
		this(supply, demand, null, null);
	}
	
	/**
	 * Конструктор, создающий транспортную задачу.
	 * Определяет - будет ли добавлен фиктивный поставщик или потребитель.
	 * @param supply Массив поставок (размерность определит, сколько поставщиков)
	 * @param demand Массив заявок потребителей (размерность определит, сколько потребителей)
	 * @param fineSupply Штраф, назначаемый, если поставщик не должен поставлять единицу продукта.
	 * null, если поставщик не должен платить штраф за нехватку продуктов
	 * @param fineDemand Штраф, назначаемый, если потребитель не принимает единицу продукта.
	 * null, если потребитель не должен платить штраф за излишек продуктов
	 */
	public Task(int[] supply, int[] demand, int[] fineSupply, int[] fineDemand) {
		// Unequal sums are balanced by one dummy point that holds the difference. With equal sums
		// the caller's arrays are kept, not copied.
		int sumSupply = sumArray(supply);
		int sumDemand = sumArray(demand);
		
		if (sumSupply == sumDemand) {
			this.supply = supply;
			this.demand = demand;
		} else if (sumSupply > sumDemand) { // добавляем фиктивного потребителя	
			this.supply = supply;
			this.demand = new int[demand.length + 1];
			System.arraycopy(demand, 0, this.demand, 0, demand.length);
			// Example: supply {30, 20} and demand {25} give demand {25, 25} and n = 2.
			this.demand[demand.length] = sumSupply - sumDemand;
			hasDummyDemand = true;
		} else { // добавляем фиктивного поставщика
			this.demand = demand;
			this.supply = new int[supply.length+1];
			System.arraycopy(supply, 0, this.supply, 0, supply.length);
			this.supply[supply.length] = sumDemand - sumSupply;
			hasDummySupply = true;
		}
		
		m = this.supply.length;
		n = this.demand.length;
		
		// Cells outside a dummy row or column start at positive infinity. This marks the route as
		// unavailable until setCost or setCosts gives it a cost.
		costs = new double[m][];
		for (int i=0; i<m; i++) {
			costs[i] = new double[n];
			for (int j=0; j<n; j++) {
				if (hasDummyDemand && (j == n-1)) { // Добавлен фиктивный потребитель
					// fineSupply is read by row i, so when given it needs at least m entries.
					// Without fines the dummy column costs 0.
					costs[i][j] = (fineSupply == null) ? 0 : fineSupply[i];
				} else if (hasDummySupply && (i == m-1)) { // Добавлен фиктивный поставщик
					// fineDemand is read by column j, so it needs at least n entries. Only one
					// dummy flag is ever set, so this branch never meets a dummy column.
					costs[i][j] = (fineDemand == null) ? 0 : fineDemand[j];
				} else {
					costs[i][j] = Double.POSITIVE_INFINITY;
				}
			}
		}
	}
	
	/**
	 * Узнать число поставок
	 * @return Число пунктов поставки
	 */
	public int getSupplyNumber() {
		return m;
	}
	
	/**
	 * Узнать число потребителей
	 * @return Число назначения (потребителей)
	 */
	public int getDemandNumber() {
		return n;
	}
	
	/**
	 * Подсчитать сумму элементов массива
	 * @param array
	 * @return Сумма
	 */
	private static int sumArray(int[] array) {
		int sum = 0;
		for (int element : array) {
			sum += element;
		}
		return sum;
	}
	
	/**
	 * Задание стоимости транспортировки единицы товара из i-го пункта поставки в j-й пункт потребления
	 * @param supplyIndex Номер поставщика
	 * @param demandIndex Номер потребителя
	 * @param cost Стоимость транспортировки единицы товара из supplyIndex-го поставщика в demandIndex-й пункт потребления
	 */
	public void setCost(int supplyIndex, int demandIndex, double cost) {
		// Indices count the dummy row or column too, so a dummy can be repriced here.
		costs[supplyIndex][demandIndex] = cost;
	}
	
	/**
	 * Установка стоимостей транспортировки единицы товара из i-го пункта поставки в различные пункты потребления.
	 * @param supplyIndex Индекс поставщика
	 * @param costs Массив стоимостей транспортировки единицы товара из supplyIndex-го поставщика в различные пункты потребления
	 */
	public void setCosts(int supplyIndex, double[] costs) {
		// Writes costs.length entries starting at column 0 and keeps the rest of the row.
		System.arraycopy(costs, 0, this.costs[supplyIndex], 0, costs.length);
	}
	
	/**
	 * Установка стоимостей транспортировки единицы товара из i-го пункта поставки в различные пункты потребления.
	 * @param supplyIndex Индекс поставщика
	 * @param costs Массив стоимостей транспортировки единицы товара из supplyIndex-го поставщика в различные пункты потребления
	 * @param offset Индекс потребителя, начиная с которого записываются стоимости из массива costs
	 */
	public void setCosts(int supplyIndex, double[] costs, int offset) {
		// Writes costs.length entries starting at column offset, so offset + costs.length must not
		// exceed n.
		System.arraycopy(costs, 0, this.costs[supplyIndex], offset, costs.length);
	}
	
	/**
	 * Получение транспортной матрицы стоимостей.
	 * Стоимость доставки единицы продукта из i-ого поставщика к j-ому потребителю указывается на позиции
	 * [i][j] в матрице.
	 * @return Двумерный массив стоимостей, размерность которого зависит от размерности поставок и запросов.
	 */
	public double[][] getCosts() {
		// Returns the live matrix, so changes to it change the task.
		return costs;
	}
	
	/**
	 * Узнать количество (объём) поставляемой продукции для всех поставщиков.
	 * @return Массив поставок. Размерность массива определяет число поставщиков.
	 */
	public int[] getSupply() {
		// The array includes the dummy supplier if one was added. getDemand behaves the same way
		// for a dummy consumer.
		return supply;
	}
	
	/**
	 * Узнать поставки (заявки) всех потребителей.
	 * @return Массив запросов потребителей. Каждый запрос - объём продукции,
	 * который хотят получить 1, 2, ..., n потребители.
	 */
	public int[] getDemand() {
		return demand;
	}
	
	/**
	 * Расчитать стоимость транспотировки груза.
	 * Вычисляется по формуле (1): {сумма от 1 до n {сумма от 1 до m {Xij * Cij}}},
	 * где Xij - количество груза для перевозки i-го поставщика к j-му потребителю,
	 * Cij - стоимость перевозки единицы груза от i-го поставщика к j-му потребителю
	 * @param baseSolution Базисное решение
	 * @return Стоимость транспортировки продукции
	 */
	public double getCost(BaseSolution baseSolution) {
		double cost = 0;
		
		for (BaseSolution.Variable coord : baseSolution.baseVariables) {
			// Only base variables are summed, since non-base cells carry zero.
			cost += coord.value * costs[coord.i][coord.j];
		}
		
		return cost;
	}
					
	/**
	 * Преобразование данной транспортной задачи без дополнительных требований в простоую общую задачу.
	 * @return Задача линейного программирования.
	 */
	public bt.math.opresearch.lp.task.general.Task convertToLPTask() {
		// F - целевая функция
		Vector profitVector = new Vector(m*n);
		// Variable X(i,j) gets index i*n + j. With m = 2 and n = 3, X(1,2) is index 5.
		for (int i=0; i<m; i++) {
			for (int j=0; j<n; j++) {
				profitVector.setElement(i*n+j, costs[i][j]);
			}
		}
			
		// минимизируем
		ObjectiveFunction objectiveFunction = new ObjectiveFunction(profitVector, false);
		// m + n conditions are added below, one per supplier and one per consumer.
		bt.math.opresearch.lp.task.general.Task lpTask = new bt.math.opresearch.lp.task.general.Task(objectiveFunction, m+n);

		// условии вида (3)	
		for (int i=0; i<m; i++) {
			Vector aVector = new Vector(m*n);
			for (int j=0; j<n; j++) {
				aVector.setElement(i*n+j, 1);
			}

			// Supply rows are bounded from above, while the demand rows below must be met exactly.
			Condition condition = new Condition(aVector, Condition.TYPE.LESSEQUALS, supply[i]);
			lpTask.addCondition(condition);
		}	

		// условии вида (2)
		for (int j=0; j<n; j++) {
			Vector aVector = new Vector(m*n);
			for (int i=0; i<m; i++) {
				aVector.setElement(i*n+j, 1);
			}

			Condition condition = new Condition(aVector, Condition.TYPE.EQUALS, demand[j]);
			lpTask.addCondition(condition);
		}
		
		return lpTask;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		// At most one dummy can exist, so these branches are exclusive.
		if (hasDummySupply) {
			sb.append("Has dummy supply!\n\n");
		} else if (hasDummyDemand) {
			sb.append("Has dummy demand!\n\n");
		}
		
		sb.append("Supply: ").append(Arrays.toString(supply)).append("\n");
		sb.append("Demand: ").append(Arrays.toString(demand)).append("\n");
		sb.append("\nCosts:\n");
		for (double[] row : costs) {
			sb.append(Arrays.toString(row)).append("\n");
		}
		
		return sb.toString();
	}
	
}
