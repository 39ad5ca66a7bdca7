/*
 * Holds one linear condition, aVector * X compared with b by =, <= or >=; each enum constant's
 * toString returns the spaced operator that toString places between the vector and b.
 */
package bt.math.opresearch.lp.task.general;

import bt.math.algebra.Vector;

/**
 * Task condition.
 * aVector * X (= or <= or >=) b
 *
 */
public class Condition {
	public Vector aVector;
	public TYPE type;
	public double b;
	
	public enum TYPE {
		EQUALS {
			public String toString() {
				return " = ";
			}
		},
		LESSEQUALS {
			public String toString() {
				return " <= ";
			}
		},
		GREATEREQUALS {
			public String toString() {
				return " >= ";
			}
		};
	};
	
	/**
	 * The vector's size is checked only later, by Task.addCondition.
	 */
	public Condition(Vector aVector, TYPE type, double b) {
		this.aVector = aVector;
		this.type = type;
		this.b = b;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(aVector.toString());
		sb.append(" * X");
		sb.append(type.toString());
		sb.append(b);
		
		return sb.toString();
	}
}
