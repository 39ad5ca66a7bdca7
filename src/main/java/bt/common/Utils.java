package bt.common;

import java.util.Collection;
import java.util.List;

/**
 * General static helpers.
 */
public class Utils {

	/**
	 * Returns the first parameter if it is not null, else the second one.
	 */
	public static <T> T coalesce(T a, T b) {
		return a != null ? a : b;
	}

	/**
	 * Null-safe equals: two nulls are equal.
	 */
	public static boolean equals(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Parses an Integer; null for null or empty string.
	 */
	public static Integer parseInt(String s) {
		return isEmpty(s) ? null : Integer.valueOf(s.trim());
	}

	/**
	 * Returns o.toString(), or ifNull when o is null.
	 */
	public static String toString(Object o, String ifNull) {
		return o == null ? ifNull : o.toString();
	}

	/**
	 * Concatenates the strings, skipping the nulls.
	 */
	public static String append(String... strings) {
		StringBuilder sb = new StringBuilder();
		for (String s : strings) {
			if (s != null) {
				sb.append(s);
			}
		}
		return sb.toString();
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean notEmpty(Collection<?> c) {
		return !isEmpty(c);
	}

	/**
	 * Returns the smallest of the values.
	 */
	public static int min(int... values) {
		int min = values[0];
		for (int v : values) {
			if (v < min) {
				min = v;
			}
		}
		return min;
	}

	/**
	 * Swaps the elements at the two indices of the list.
	 */
	public static <T> void swapElements(int index1, int index2, List<T> list) {
		T o = list.get(index1);
		list.set(index1, list.get(index2));
		list.set(index2, o);
	}
}
