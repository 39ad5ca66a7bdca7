package bt.math.opresearch.transportation.task;

import bt.math.opresearch.transportation.BaseSolution;

import java.util.Vector;

/**
 * Класс, описывающий простейшую транспортную задачу с перевалками.
 * Пусть есть m пунктов поставки (поставщиков) с объёмами поставок s1, s2, ..., sm
 * и n отдельных пунктов с потребителями (потребителей) с запросами d1, d2, ..., dn.
 * Также пусть существует k точек, которые могут
 * потреблять и распределять продукцию (к примеру - оптовики),
 * таким образом k точек обладают запасами p1, p2, ..., pk и запросами q1, q2, ..., qk.
 * 
 * Тогда целевая функция задачи:
 * 
 * (1) F(X) = Xsp_tp1 + Xsp_tp2 + .. + Xsp_tpT + Xsp_d1 + Xsp_d2 + ... + Xsp_dN + 
 * + Xtp1_dp1 + Xtp1_dp2 + ... + Xtp1_dpN +
 * + Xtp2_dp1 + ... - > min
 * 
 */
public class TransshipmentTask {
	
	/**
	 * Kind of point that a flow leaves or reaches in a solution.
	 */
	public enum POINT {
		SUPPLY,
		TRANSSHIPMENT,
		DEMAND
	}
	
	public static class Variable {
		
		public int index;
		public POINT type;
		
		private Variable(int index, POINT type) {
			this.index = index;
			this.type = type;
		}

		@Override
		public String toString() {
			return type.name() + "[" + index + "]";
		}
		
	}
	
	/**
	 * One non-zero flow of the solution, between points of the problem as given.
	 */
	public static class Transshipment {
		
		public Variable from;
		public Variable to;
		public int value;
		
		public Transshipment(Variable from, Variable to, int value) {
			this.from = from;
			this.to = to;
			this.value = value;
		}

		@Override
		public String toString() {
			return from.toString() + " -> " + to.toString() + " = " + value;
		}
		
	}

	/**
	 * Число поставщиков
	 */
	protected int numberOfSupplyPoints;
	
	/**
	 * Число точек с перевалками, которые не исключают передачу груза следующим получателям.
	 */
	protected int numberOfTransshipmentPoints;
	
	/**
	 * Число пунктов потребления
	 */
	protected int numberOfDummyPoints;
	
	/**
	 * Преобразованная транспортная задача *без* ограничений
	 * класса Transportation.
	 */
	protected Task transTask;
	
	/**
	 * Надо ли как-то скомпенсировать случай, когда запасы
	 * не расходуются потребителями.
	 */
	protected boolean needDummyDemand;
	
	/**
	 * Creates transshipment points with no supply or demand of their own. The count sets how many
	 * there are.
	 */
	public TransshipmentTask(int[] supply, int[] demand, int transshipmentPoints) {
		this(supply, demand, new int[transshipmentPoints], new int[transshipmentPoints]);
	}
	
	/**
	 * @param supplyPointSupply Запасы каждого поставщика
	 * @param demandPointDemand Запросы каждого пункта потребления
	 * @param transshipmentPointSupply Размерность указывает
	 * число пунктов с перевозками, содержимое массива указывает
	 * запасы этих пунктов.
	 * @param transshipmentPointDemand Размерность указывает
	 * число пунктов с перевозками, содержимое массива указывает
	 * запросы этих пунктов.
	 */
	public TransshipmentTask(int[] supplyPointSupply, int[] demandPointDemand,
			int[] transshipmentPointSupply, int[] transshipmentPointDemand) {
		
		// Both arrays describe the same transshipment points, so their lengths must match.
		if (transshipmentPointDemand.length != transshipmentPointSupply.length) {
			throw new IllegalArgumentException("Illegal transshipment data");
		}
		
		numberOfSupplyPoints = supplyPointSupply.length;
		numberOfTransshipmentPoints = transshipmentPointDemand.length;
		numberOfDummyPoints = demandPointDemand.length;
		
		int sumOfSupply = sumArray(supplyPointSupply) + sumArray(transshipmentPointSupply);
		int sumOfDemand = sumArray(demandPointDemand) + sumArray(transshipmentPointDemand);
		
		// если суммарные запасы больше, чем запросы, то
		// надо как-то утилизировать эти излишки.
		// создаём простой фиктивный пункт с мусором
		needDummyDemand = sumOfSupply > sumOfDemand;	
		// Surplus goes to an extra demand point placed last. Its column is opened at cost 0 below.
		if (needDummyDemand) {
			int[] temp = new int[numberOfDummyPoints+1];
			System.arraycopy(demandPointDemand, 0, temp, 0, numberOfDummyPoints);
			temp[numberOfDummyPoints] = sumOfSupply - sumOfDemand;
			numberOfDummyPoints++;
			
			demandPointDemand = temp;
		}
		
		// Every transshipment point gets maxSum extra on both supply and demand, so any amount can
		// pass through it. The unused part goes from the point to itself, and getSolution drops
		// that flow. Example: supply {30}, demand {20}, one transshipment point with 0/0 give
		// surplus 10, maxSum 30, supply {30, 30} and demand {30, 20, 10}, both totalling 60.
		int maxSum = Math.max(sumOfDemand, sumOfSupply);
		
		// Rows are the supply points first, then the transshipment points.
		int[] supply = new int[numberOfSupplyPoints + numberOfTransshipmentPoints];
		System.arraycopy(supplyPointSupply, 0, supply, 0, numberOfSupplyPoints);
		for (int i=0; i<numberOfTransshipmentPoints; i++) {
			supply[numberOfSupplyPoints+i] = transshipmentPointSupply[i]+maxSum;
		}
		
		// Columns are the transshipment points first, then the demand points, with the dummy one
		// last.
		int[] demand = new int[numberOfDummyPoints + numberOfTransshipmentPoints];
		for (int i=0; i<numberOfTransshipmentPoints; i++) {
			demand[i] = transshipmentPointDemand[i]+maxSum;
		}
		System.arraycopy(demandPointDemand, 0, demand, numberOfTransshipmentPoints, numberOfDummyPoints);
		
		// When supply falls short, Task appends a dummy supply row with zero costs, and
		// getSolution drops its flows.
		transTask = new Task(supply, demand);
		if (needDummyDemand) {
			// The sums are balanced by now, so Task left every cell here at infinity and the dummy
			// column must be opened explicitly.
			for (int i=0; i<supply.length; i++) {
				transTask.setCost(i, demand.length-1, 0);
			}
		}
		
	}
	
	/**
	 * Конвертировать *эту* транспортную задачу с перевалками в
	 * транспортную задачу *без* ограничений класса Transportation.
	 * @return Транспортная задача без ограничений
	 */
	public Task convertToTransportationTask() {
		return transTask;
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
	
	public void setSPtoTPCost(int supplyPointIndex, int transshipmentPointIndex, double cost) {
		transTask.setCost(supplyPointIndex, transshipmentPointIndex, cost);
	}
	
	/**
	 * Fills from column 0, where the first numberOfTransshipmentPoints columns are transshipment
	 * points.
	 */
	public void setSPtoTPCosts(int supplyPointIndex, double[] costs) {
		transTask.setCosts(supplyPointIndex, costs, 0);
	}
	
	/**
	 * Transshipment points occupy the first columns, so the column index needs no offset.
	 */
	public void setTPtoTPCost(int transshipmentPointIndex1, int transshipmentPointIndex2, double cost) {
		transTask.setCost(numberOfSupplyPoints+transshipmentPointIndex1, transshipmentPointIndex2, cost);
	}
	
	public void setTPtoTPCosts(int transshipmentPointIndex1, double[] costs) {
		transTask.setCosts(numberOfSupplyPoints+transshipmentPointIndex1, costs, 0);
	}
	
	public void setSPtoDPCost(int supplyPointIndex, int demandPointIndex, double cost) {
		transTask.setCost(supplyPointIndex, numberOfTransshipmentPoints + demandPointIndex, cost);
	}
	
	public void setSPtoDPCosts(int supplyPointIndex, double[] costs) {
		transTask.setCosts(supplyPointIndex, costs, numberOfTransshipmentPoints);
	}
	
	public void setTPtoDPCost(int transshipmentPointIndex, int demandPointIndex, double cost) {
		transTask.setCost(numberOfSupplyPoints+transshipmentPointIndex, numberOfTransshipmentPoints + demandPointIndex, cost);
	}
	
	public void setTPtoDPCosts(int transshipmentPointIndex, double[] costs) {
		transTask.setCosts(numberOfSupplyPoints+transshipmentPointIndex, costs, numberOfTransshipmentPoints);
	}
	
	/**
	 * Maps base cells of transTask back to flows between the given points. Example with 2 supply
	 * points and 1 transshipment point: cell (2, 1) becomes TRANSSHIPMENT[0] -> DEMAND[0].
	 */
	public Vector<Transshipment> getSolution(BaseSolution.Variable[] solution) {
		Vector<Transshipment> v = new Vector<>(solution.length);
		for (BaseSolution.Variable variable : solution) {
			if (variable.value == 0) {
				continue;
			}
			
			/// откуда 
			POINT fromType = variable.i < numberOfSupplyPoints ? POINT.SUPPLY : POINT.TRANSSHIPMENT;
			int fromIndex = variable.i < numberOfSupplyPoints ? variable.i : variable.i - numberOfSupplyPoints;
			/// куда
			POINT toType = variable.j < numberOfTransshipmentPoints ? POINT.TRANSSHIPMENT : POINT.DEMAND;
			int toIndex = variable.j < numberOfTransshipmentPoints ? variable.j : variable.j - numberOfTransshipmentPoints;
			
			// && binds tighter than ||. Skipped are the dummy demand column (only when it exists),
			// rows of a dummy supply added by Task, and buffer flow from a transshipment point to
			// itself.
			if (variable.j == numberOfTransshipmentPoints+numberOfDummyPoints-1 && needDummyDemand
					|| variable.i >= numberOfSupplyPoints + numberOfTransshipmentPoints
					|| (fromType == POINT.TRANSSHIPMENT && toType == POINT.TRANSSHIPMENT && fromIndex == toIndex)) {
				continue;
			}
			
			Variable from = new Variable(fromIndex, fromType);
			Variable to = new Variable(toIndex, toType);
			v.addElement(new Transshipment(from, to, variable.value));
		}
		return v;
	}
	   
	
	
}
